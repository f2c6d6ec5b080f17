package com.dormevio.activity;

import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

class SlipChangeListener implements SlipButtonListener {

	final PublishLeafletEditActivity activity;

	SlipChangeListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(SlipButton slipButton, boolean checkState) {
		// code is set before showPasswordSetDialog or showPasswordVerifyDialog runs, so they see the
		// new value.
		if (checkState) {
			activity.code = "1";
			activity.showPasswordSetDialog();
		} else {
			activity.code = "0";
			activity.showPasswordVerifyDialog();
		}
	}
}
