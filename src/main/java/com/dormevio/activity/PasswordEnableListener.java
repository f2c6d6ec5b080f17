package com.dormevio.activity;

import android.view.View;

/**
 * Turns the lock back on and opens the switch; codeNum is left unchanged.
 */
class PasswordEnableListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	PasswordEnableListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		activity.dialog.cancel();
		activity.code = "1";
		activity.slipButton.setIsOpen(true);
	}
}
