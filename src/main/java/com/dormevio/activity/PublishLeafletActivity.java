/*
 * Lists leaflet topics for the user to choose from and opens the leaflet editor for the chosen
 * one. onCreate reads "UID" from the default preferences, builds a pull-down list whose
 * SingleTextAdapter is given the items list, and then starts TopicListFetchTask with that uid. The
 * task's result goes to LeafletListCallback2, which is built with this activity. Tapping a row
 * sends that topic's image and id to PublishLeafletEditActivity. Pull-to-refresh and load-more do
 * nothing.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.SingleTextAdapter;
import com.dormevio.model.Category;
import com.dormevio.task.TopicListFetchTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class PublishLeafletActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, PullDownListener{
	private ImageView backView;
	//列表视图
	PullDownView pullDownView;
    private ListView listView;
	SingleTextAdapter adapter;
	//存放所有主题的内容
	ArrayList<Category> items;
	
	Context context;
	private SharedPreferences prefs;
	private Toast toast;  
	
	private String uid;
	
	/**
	 * Reuses a single Toast, so a new message replaces the text of the one showing instead of
	 * queuing behind it; duration 1 is Toast.LENGTH_LONG.
	 */
	final void showToast(String text) {  
		if (toast == null) {  
			toast = Toast.makeText(getApplicationContext(), "", 1); 
		}  
        toast.setText(text);  
        toast.show();  
	} 
	
	private void initTitleBar(){
		backView = (ImageView)findViewById(R.id.comment_back);
		backView.setOnClickListener(this);
		
		initListView();
	}
	private void initListView() {
		pullDownView = (PullDownView)findViewById(R.id.leaflet_topic_list_view);
		pullDownView.setOnPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setSelector(R.color.null_selector);
        listView.setDivider(getResources().getDrawable(R.color.null_selector));
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
        // context and items must already be set, which is why onCreate assigns both before calling
        // initTitleBar.
        adapter = new SingleTextAdapter(context,items);
        listView.setAdapter(adapter);
        
        pullDownView.setLoadState(true, 1);
        pullDownView.hideFooter();
        pullDownView.enableOverScroll();
	}
	private void loadData(){
		// uid is "" when no UID is stored, and it is passed to the task as its only parameter.
		new TopicListFetchTask(new LeafletListCallback2(this)).execute(new String[] { uid });
	}
	/**
	 * Pull gestures trigger no reload; the list is filled only by the fetch started in onCreate.
	 */
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			finish();
			break;
		default:
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_leaflet_list);
        items = new ArrayList<Category>();
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        uid = prefs.getString("UID", "");
        
        initTitleBar();
        loadData();
    }
    

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//先转向编辑传单页面
		Intent intent = new Intent();
	    intent.setClass(context, PublishLeafletEditActivity.class);
	    // The tapped position is read one back in items, so a tap at position 1 uses items.get(0).
	    intent.putExtra("tag_url", items.get(position-1).getSortImage());
	    intent.putExtra("tag", items.get(position-1).getSortId());
	    startActivity(intent);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any toast still on screen so it does not linger after the screen is left.
		if(toast!=null) toast.cancel();
	}
	
}
