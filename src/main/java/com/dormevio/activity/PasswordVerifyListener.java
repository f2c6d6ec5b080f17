/*
 * Checks the typed password against codeNum before the lock is turned off. An empty input or a
 * mismatch shows a toast and keeps the dialog. Success closes it, sets code to "0" and clears
 * codeNum.
 */
package com.dormevio.activity;

import android.view.View;
import android.widget.EditText;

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
			activity.showToast("请输入密码");
		} else if (activity.codeNum != null && !activity.codeNum.equals(activity.verifyPassword)) {
			activity.showToast("输入密码错误");
		} else {
			activity.hideKeyboard();
			activity.dialog.cancel();
			// Clearing codeNum means a later lock must go through the set dialog again.
			activity.code = "0";
			activity.codeNum = "";
		}
	}
}
