/*
 * Writes a message for a leaflet. When opened with a name, it pre-fills the editor with a reply
 * prefix built from that name, places the cursor after it and shows the length out of 140. The
 * send button refuses input whose length is 0 or whose text equals the bare prefix. Otherwise it
 * runs SubmitTask2 with uid, leafletId, target message id, name and text, and MsgPubSubmitCallback
 * gets the result. A MsgPubTextWatcher built on this activity is attached to the editor.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.SubmitTask2;

/**
 * 传单管理--发送留言
 *
 */
public class ManageLeafletMsgmanagePubActivity extends NetBaseActivity implements
		View.OnClickListener {
	
	private Toast toast;
	
	/**
	 * Reuses one Toast and swaps its text, so repeated warnings replace each other instead of
	 * queuing.
	 */
	final void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}
	
	private ImageView backButton;
	private TextView sendButton;
	
	EditText commentEdit;
	
	TextView lengthCounter;
	
	int length;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		sendButton = (TextView) findViewById(R.id.page_analytics_tip);
		sendButton.setOnClickListener(this);
		
		lengthCounter = (TextView) findViewById(R.id.comment_item_tip);
		
		commentEdit = (EditText) findViewById(R.id.detail_comment_edit);
		
		// The prefix is the reply marker, the name and a colon; with a three-letter name the
		// content is 7 characters and the counter reads 7/140. With no name, content stays null
		// and length stays 0.
		if (name != null && name.length() > 0) {
			replyPrefix = "回复@" + getIntent().getStringExtra("name") + ":";
			commentEdit.setText(replyPrefix);
			content = commentEdit.getEditableText().toString();
			length = content.length();
			commentEdit.setSelection(length);
			lengthCounter.setText(length + "/140");
		}
		
		commentEdit.addTextChangedListener(new MsgPubTextWatcher(ManageLeafletMsgmanagePubActivity.this));
	}
	
	private SharedPreferences prefs;
	
	Context context;
	
	/**
	 * 用户UID
	 */
	private String uid;
	
	private String targetId;
	
	private String leafletId;
	
	private String name;
	
	private String replyPrefix;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_leaflet_msgmanage_pub);
		
		context = ManageLeafletMsgmanagePubActivity.this;
		// Fetched once here; hideKeyboard does nothing while it is null.
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		uid = prefs.getString("UID", "");
		
		// The leaflet id, target id and name are read before initViews, which builds the prefix
		// from name.
		if (getIntent() != null) {
			leafletId = getIntent().getStringExtra("leafletId");
			targetId = getIntent().getStringExtra("id");
			name = getIntent().getStringExtra("name");
		}
		
		initViews();
	}
	
	/**
	 * 提交留言
	 */
	private void submit() {
		SubmitTask2 submit = new SubmitTask2(new MsgPubSubmitCallback(this));
		submit.execute(uid, leafletId, targetId, name, content);
	}
	
	@Override
	public void onClick(View view) {
		// The keyboard is hidden before any button acts.
		hideKeyboard();
		
		switch (view.getId()) {
		case R.id.page_analytics_tip:
			// When length is 0, the equals call is never reached, so a null content isn't
			// compared; text equal to only the prefix counts as empty.
			if (length == 0 || content.equals(replyPrefix)) {
				showToast("请输入评论内容");
			} else {
				submit();
			}
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}
	
	private InputMethodManager inputManager;
	
	/**
	 * 隐藏系统键盘
	 */
	private void hideKeyboard() {
		// Both a focused view and its window token are needed; with no focus, nothing is hidden.
		if (inputManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
					0);
		}
	}
	
	String content;
	
	@Override
	protected void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
		// The keyboard is also hidden when the screen stops.
		hideKeyboard();  
	}
	

}
