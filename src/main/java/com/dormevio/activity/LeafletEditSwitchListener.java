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
		// code is kept as the string "1" or "0". It is set before the matching callback
		// runs.
		if (isChecked) {
			activity.code = "1";
			activity.showTwoFieldDialog();
		} else {
			activity.code = "0";
			activity.showOneFieldDialog();
		}
	}
}
