/*
 * Older tab screen built on TabHost: each of the four tags ManageTab, PublishTab, RecommendTab and
 * MineTab hosts its own activity, and four radio buttons select tabs by tag. onCreate stores the
 * activity in Value.appContext, builds the intents, hooks the buttons, adds the tabs and then
 * selects the tab named in the "CurrentTab" extra. Every button change hides the soft keyboard. A
 * second back press within two seconds finishes the activity and ends the process.
 */
package com.dormevio.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.Value;

public class TabMainActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {
	
	private TabHost tabHost;
	private Intent manageIntent;
	private Intent publishIntent;
	private Intent recommendIntent;
	private Intent mineIntent;
    private Toast toast;
    private long lastBackPressTime = 0;
	
	/**
	 * Builds a spec with label, icon and content intent; tabs are later addressed only by the tag
	 * given here.
	 */
	private TabHost.TabSpec newTab(String tag, String label, int icon_id, Intent intent) {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(label,
				getResources().getDrawable(icon_id)).setContent(intent);
		return tabSpec;
	}
	
	/**
	 * Must run before any setChecked call, so that checking a button reaches switchTab.
	 */
	private void bindRadioListeners() {
		((RadioButton) (findViewById(R.id.manageTab)))
				.setOnCheckedChangeListener(this);
		((RadioButton) (findViewById(R.id.publishTab)))
				.setOnCheckedChangeListener(this);
		((RadioButton) (findViewById(R.id.recommendTab)))
				.setOnCheckedChangeListener(this);
		((RadioButton) (findViewById(R.id.mineTab)))
				.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Maps a radio id to its tag; any other id, including -1 for no checked button, leaves the tab
	 * unchanged.
	 */
	private void switchTab(int id) {
		switch (id) {
		case R.id.manageTab:
			tabHost.setCurrentTabByTag("ManageTab");
			break;
		case R.id.publishTab:
			tabHost.setCurrentTabByTag("PublishTab");
			break;
		case R.id.recommendTab:
			tabHost.setCurrentTabByTag("RecommendTab");
			break;
		case R.id.mineTab:
			tabHost.setCurrentTabByTag("MineTab");
			break;
		default:
			break;
		}
	}
	
	//自定义显示toast的方法
	private void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}

		toast.setText(text);
		toast.show();
	}
	
	/**
	 * Assigns tabHost, which switchTab needs; the order of the adds fixes the tab indices.
	 */
	private void addTabs() {
		tabHost = getTabHost();
		tabHost
				.addTab(newTab("ManageTab", getResources().getString(
						R.string.page3_title), R.drawable.a, manageIntent));
		tabHost
				.addTab(newTab("PublishTab", getResources().getString(
						R.string.manage_title), R.drawable.a, publishIntent));
		tabHost
				.addTab(newTab("RecommendTab", getResources().getString(
						R.string.newpublish_title), R.drawable.a, recommendIntent));
		tabHost
				.addTab(newTab("MineTab", getResources().getString(
						R.string.briefcase_title), R.drawable.a, mineIntent));

	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 隐藏输入法
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }


		// Unchecking the previous button also fires this callback, so only the newly checked one
		// switches tabs, while the keyboard is hidden on both calls.
		if (isChecked) {
			switchTab(buttonView.getId());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabpanel);
		Value.appContext = this;
		manageIntent = new Intent(this, ManageActivity.class);
		publishIntent = new Intent(this, PublishActivity.class);
		recommendIntent = new Intent(this, RecommendActivity.class);
		mineIntent = new Intent(this, MineActivity.class);
        // Listeners are bound before addTabs, and the setChecked calls below come after it, so the
        // resulting switchTab calls find tabHost set.
        bindRadioListeners();
		addTabs();
		
        //接收intent传过来的当前tab项
		Intent intent = getIntent();
		if (intent != null){
			String whereFrom=intent.getStringExtra("CurrentTab");
	        if(whereFrom!=null){
		
				if (whereFrom.equals("ManageTab")) {
					((RadioButton) (findViewById(R.id.manageTab)))
					.setChecked(true);
				} else if (whereFrom.equals("PublishTab")) {
					((RadioButton) (findViewById(R.id.publishTab)))
					.setChecked(true);
				} else if (whereFrom.equals("RecommendTab")) {
					((RadioButton) (findViewById(R.id.recommendTab)))
					.setChecked(true);
				} else if (whereFrom.equals("MineTab")) {
					((RadioButton) (findViewById(R.id.mineTab)))
					.setChecked(true);
				}
				// Selects the tag directly as well, which covers a button that was already checked
				// and so fired no change.
				tabHost.setCurrentTabByTag(whereFrom);
	        }
        }

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				showToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish, System.exit(0) ends the whole process rather than just this
				// activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// On restart the tab is reselected from whichever radio button is currently checked.
		switchTab(((RadioGroup) this.findViewById(R.id.tabGroup))
				.getCheckedRadioButtonId());

	}
	// 释放资源
	@Override
	protected void onStop() {
		// 释放资源
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}
}
