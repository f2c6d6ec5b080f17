/*
 * Lets the user pick one vote theme from ManageLeafletToupiaoActivity.votes, which this screen
 * uses directly through its static field. The index in the "tag" extra is marked enabled on open.
 * A row tap moves the enabled flag to the tapped item, refreshes the adapter, returns the new
 * index with result 117 and finishes. Because the VoteSheet objects are shared, flags set here
 * remain on them after this screen closes.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.R;
import com.dormevio.model.VoteSheet;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * 主题投票传单列表界面
 *
 */
public class ManageLeafletThemeChooseLeafletActivity extends Activity implements
	View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * 返回
	 */
	private ImageView backButton;
	
	private TextView titleView;
	
	private PullDownView pullDownView;
	
	private ListView listView;
	
	private ThemeChooseAdapter adapter;
	
	private Context context;
	
	public static ArrayList<VoteSheet> leaflets;
	
	private int selectedIndex = 0;
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.black_title_textview);
		// When the caller sets manage to true, the title is replaced with a string resource.
		if (getIntent() != null && getIntent().getBooleanExtra("manage", false))
			titleView.setText(getResources().getString(R.string.mybaby_about));
		
		adapter = new ThemeChooseAdapter(ManageLeafletThemeChooseLeafletActivity.this, context, leaflets);

		initList();
	}
	
	/**
	 * 初始化列表
	 */
	private void initList() {
		// No pull-down listener is set and over-scroll is disabled, so the list has no refresh
		// gesture.
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
    	listView = pullDownView.getListView();
    	
    	listView.setSelector(R.color.transparent);
    	listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
    	listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		
		adapter = new ThemeChooseAdapter(ManageLeafletThemeChooseLeafletActivity.this, context, leaflets);
		listView.setAdapter(adapter);
    	
    	pullDownView.setLoadState(false, 1);
    	pullDownView.hideFooter();
    	pullDownView.disableOverScroll();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_choose);
		
		context = ManageLeafletThemeChooseLeafletActivity.this;
		
		leaflets = new ArrayList<VoteSheet>();
		
		// This makes leaflets the same list object as the caller's votes.
		leaflets = ManageLeafletToupiaoActivity.votes;
		
		if (getIntent() != null) {
			selectedIndex = getIntent().getIntExtra("tag", 0);
		}
		
		// The starting selection is marked only when the shared list has items.
		if (leaflets != null && !leaflets.isEmpty() && leaflets.size() > 0) {
			leaflets.get(selectedIndex).setEnabled(true);
		}
		
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The old choice is unmarked before the new one is marked, and the adapter redraws both
		// rows.
		leaflets.get(selectedIndex).setEnabled(false);
		// Position 1 maps to index 0, so the list position is shifted down by one.
		selectedIndex = position - 1;
		leaflets.get(selectedIndex).setEnabled(true);
		adapter.notifyDataSetChanged();
		
		Intent intent = new Intent();
		intent.putExtra("tag", selectedIndex);
		// The caller reads the chosen index from the "tag" extra.
		this.setResult(117, intent);
		finish();
	}

}
