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
		// lockState is set before enableLock or disableLock runs, so they see the new value.
		if (checkState) {
			activity.lockState = "1";
			activity.enableLock();
		} else {
			activity.lockState = "0";
			activity.disableLock();
		}
	}
}
