package com.dormevio.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Turns the lock off once the entered password matches.
 */
class PasswordVerifyListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final EditText verifyInput;

	PasswordVerifyListener(PublishLeafletEditActivity activity, EditText verifyInput) {
		this.activity = activity;
		this.verifyInput = verifyInput;
	}

	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		activity.verifyPassword = verifyInput.getEditableText().toString();
		
		if (activity.verifyPassword == null || activity.verifyPassword.length() == 0) {
			PublishLeafletEditActivity.showToast(activity, "请输入密码");
		} else if (activity.lockPassword != null && !activity.lockPassword.equals(activity.verifyPassword)) {
			PublishLeafletEditActivity.showToast(activity, "输入密码错误");
		} else {
			activity.hideKeyboard();
			// On a match, both the lock and the stored password are cleared.
			activity.passwordDialog.cancel();
			activity.lockState = "0";
			activity.lockPassword = "";
		}
	}
}
