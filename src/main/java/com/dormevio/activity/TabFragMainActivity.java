/*
 * Main screen that hosts four tab fragments in a ViewPager driven by a RadioGroup. onCreate loads
 * the stored user id and token into static fields and wires the radio group, a page-change
 * listener and a receiver for the "broadcast" action. It then builds the tabs and starts a version
 * check whose result can open an update dialog. The first tab comes from the "CurrentTab" intent
 * extra, or else from the saved preference, and onResume reapplies the saved tab once when
 * "CurrentTab_Service" is set.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.FragmentTabAdapter;
import com.dormevio.model.VersionInfo;
import com.dormevio.task.SingleItemByIdTask;

import java.util.ArrayList;

public class TabFragMainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
	
    private RadioGroup tabGroup;
    RadioButton manageTabButton;
    RadioButton publishTabButton;
    RadioButton recommendTabButton;
    RadioButton mineTabButton;
    ViewPager pager;
    /**
     * Static, so other classes can reach the fragment list; each initTabs call replaces it.
     */
    public static ArrayList<Fragment> fragments;
	/**
	 * Index of the selected page, 0 to 3, matching the order in which initTabs adds the fragments.
	 */
	int currentTab = 0;
	
	/**
	 * Static copies of the stored login, reloaded in onCreate and on every onResume; each is ""
	 * when absent.
	 */
	public static String userId;
	public static String token;
	
    private Toast toast;
    private long lastBackPressTime = 0;
    Context context;
    private SharedPreferences prefs;
    /**
     * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver receiver = new TabSwitchReceiver(this);
    
    /**
     * Must run after pager is found. The order of the adds fixes the index mapping that currentTab
     * and onCheckedChanged rely on.
     */
    private void initTabs() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new MenuFragment(this,1));
		fragments.add(new PublishMenuFragment(this,2));
		fragments.add(new RecommendEntryFragment(this,3));
		fragments.add(new MineFragment(this,4));
		pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),fragments));
        //接收intent传过来的当前tab项
		Intent intent = getIntent();
		if (intent != null){
			String whereFrom=intent.getStringExtra("CurrentTab");
	        // The intent extra wins over the saved preference; an unrecognised value leaves
	        // currentTab at its current value.
	        if(whereFrom!=null){
				if (whereFrom.equals("ManageTab")) {

					currentTab = 0;
				} else if (whereFrom.equals("PublishTab")) {

					currentTab = 1;					
				} else if (whereFrom.equals("RecommendTab")) {

					currentTab = 2;
				} else if (whereFrom.equals("MineTab")) {

					currentTab = 3;
				}
	        } else {
	        	// Uses context, so onCreate must assign it first; a missing key defaults to
	        	// "ManageTab", which is tab 0.
	        	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				String tabTag = prefs.getString("CurrentTab", "ManageTab");
				if (tabTag != null) {
					if (tabTag.equals("ManageTab")) {
						currentTab = 0;
					} else if (tabTag.equals("PublishTab")) {
						currentTab = 1;						
					} else if (tabTag.equals("RecommendTab")) {
						currentTab = 2;
					} else if (tabTag.equals("MineTab")) {
						currentTab = 3;
					}
				}
	        }
        }
		pager.setCurrentItem(currentTab);
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_fragments);
		
		// context is set before prefs and initTabs read it.
		context = this;

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// 获取UID
		userId = prefs.getString("UID", "");
		token = prefs.getString("TOKEN", "");
		
        tabGroup=(RadioGroup)findViewById(R.id.tabGroup);
        manageTabButton=(RadioButton)findViewById(R.id.manageTab);
        publishTabButton=(RadioButton)findViewById(R.id.publishTab);
        recommendTabButton=(RadioButton)findViewById(R.id.recommendTab);
        mineTabButton=(RadioButton)findViewById(R.id.mineTab);
        pager = (ViewPager)findViewById(R.id.viewpager);
  
        tabGroup.setOnCheckedChangeListener(this);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));        
        registerReceiver(receiver, new IntentFilter("broadcast"));

 		// initTabs follows the findViewById calls because it needs pager.
 		initTabs();
 		
 		versionInfo = new VersionInfo();
		
		checkVersion();

	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press, or any press more than 2000 ms after the last one, only shows a
			// hint and records the time; a press within 2000 ms finishes. Presses at 0 and 1500 ms
			// exit, while presses at 0 and 2500 ms show the hint twice.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				showToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				//退出程序
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
	protected void onResume() {
		super.onResume();

		// 获取UID
		userId = prefs.getString("UID", "");
		token = prefs.getString("TOKEN", "");

    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	// One-shot flag: it is cleared with commit before the tab is applied, so later resumes
    	// leave the user's current tab alone.
    	if (preferences.getBoolean("CurrentTab_Service", false)){
        	preferences.edit().putBoolean("CurrentTab_Service", false).commit();
			String tabTag = preferences.getString("CurrentTab", "ManageTab");
			if (tabTag != null) {
				if (tabTag.equals("ManageTab")) {

					currentTab = 0;
				} else if (tabTag.equals("PublishTab")) {

					currentTab = 1;					
				} else if (tabTag.equals("RecommendTab")) {

					currentTab = 2;
				} else if (tabTag.equals("MineTab")) {

					currentTab = 3;
				}
			}
			pager.setCurrentItem(currentTab);
    	}
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

    // 释放资源
	@Override
	protected void onStop() {
		// 释放资源
		super.onStop();
		// The toast and progress dialog are closed when the activity stops, so neither stays on
		// screen after it.
		if (toast != null) { 
			toast.cancel();
		}
		
		// 关闭对话框
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
    
    private ProgressDialog progressDialog = null;
	VersionInfo versionInfo;

	/**
	 * "立即更新" sits on the negative button and hands the version to UpdateDialogListener, while
	 * "下次再说" uses TabDialogDismissListener. The dialog is shown only while the activity is not
	 * finishing.
	 */
	void showUpdateDialog(VersionInfo version) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本号:" + version.getVersion());
		builder.setMessage(version.getDescription());
		builder.setNegativeButton("立即更新", new UpdateDialogListener(this, version));
		builder.setPositiveButton("下次再说", new TabDialogDismissListener(this));
		// 创建Dialog对象
		Dialog dialog = builder.create();
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Reuses one Toast, so each new message replaces the text on screen instead of queueing
	 * another toast.
	 */
	void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}

		toast.setText(text);
		toast.show();
	}

	/**
	 * Reads this app's own package info and returns its versionName.
	 */
	private String getVersionName() {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}
	
	/**
	 * Sends the installed version name to SingleItemByIdTask; TabTaskCallback handles the reply.
	 */
	void checkVersion() {

		String versionName = getVersionName();

		SingleItemByIdTask task = new SingleItemByIdTask(new TabTaskCallback(this));
		task.execute(versionName);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps radio ids to pager indices in the same order as the fragment list.
		if (checkedId == R.id.manageTab) {
			pager.setCurrentItem(0);
			currentTab = 0;
		} else if (checkedId == R.id.publishTab) {
			pager.setCurrentItem(1);
			currentTab = 1;	
		} else if (checkedId == R.id.recommendTab) {
			pager.setCurrentItem(2);
			currentTab = 2;
		} else if (checkedId == R.id.mineTab) {
			pager.setCurrentItem(3);
			currentTab = 3;
		}
	}
}
