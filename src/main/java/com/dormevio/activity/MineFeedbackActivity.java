/*
 * Sends the text from feedback_edt, together with the stored UID, to ActionTask, and
 * FeedbackCallback handles the reply. Blank input is stopped on the device with a toast.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.ActionTask;

/**
 * 意见反馈：提交一段文字，成功后关闭
 */
public class MineFeedbackActivity extends NetBaseActivity implements
		View.OnClickListener {

	Context context;

	private EditText feedbackEdit;

	private Toast toast;

	SharedPreferences prefs;

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		feedbackEdit = (EditText) findViewById(R.id.feedback_edt);
	}

	final void showToast(String text) {
		// One Toast is reused, so a new message replaces the old one instead of queueing behind
		// it.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	/**
	 * 提交反馈意见
	 */
	private void submitFeedback() {
		String content = feedbackEdit.getText().toString();
		// Text that is only whitespace counts as empty, but non-blank text is sent untrimmed.
		if (content.trim().length() == 0) {
			showToast("请输入反馈内容");
			return;
		}
		// UID falls back to an empty string when none is stored.
		new ActionTask(new FeedbackCallback(this)).execute(prefs.getString("UID", ""), content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_confirm:
			submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_feedback);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling on stop keeps the last message from lingering after the user leaves.
		if (toast != null) {
			toast.cancel();
		}
	}
}
