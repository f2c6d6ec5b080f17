package com.dormevio.activity;

import android.view.View;

/**
 * Cancels setting a password. It clears the password and turns the switch off to match code
 * "0".
 */
class PasswordResetListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	PasswordResetListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		activity.dialog.cancel();
		activity.code = "0";
		activity.codeNum = "";
		activity.password = "";
		activity.confirmPassword = "";
		activity.slipButton.setIsOpen(false);
	}
}
