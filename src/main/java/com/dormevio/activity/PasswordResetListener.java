package com.dormevio.activity;

import android.view.View;

/**
 * Cancels setting a password. It clears the password and turns the switch off to match lockState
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
		activity.passwordDialog.cancel();
		activity.lockState = "0";
		activity.lockPassword = "";
		activity.password = "";
		activity.confirmPassword = "";
		activity.slipButton.setIsOpen(false);
	}
}
