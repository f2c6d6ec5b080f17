package com.dormevio.activity;

import com.dormevio.view.SlipButton;
import com.dormevio.view.SlipButtonListener;

class LeafletEditSwitchListener implements SlipButtonListener {

	final ManageLeafletEditActivity activity;

	LeafletEditSwitchListener(final ManageLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(final SlipButton checkedBtn,
			final boolean isChecked) {
		// enabledFlag is kept as the string "1" or "0". It is set before the matching callback
		// runs.
		if (isChecked) {
			activity.enabledFlag = "1";
			activity.onEnabled();
		} else {
			activity.enabledFlag = "0";
			activity.onDisabled();
		}
	}
}
