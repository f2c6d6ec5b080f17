/*
 * Sets isSingleChoice to the opposite of the toggle's state: checked makes it false and unchecked
 * makes it true, the reverse of ThemeCheckedListener.
 */
package com.dormevio.activity;

import android.widget.CompoundButton;

class ThemeUncheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final PublishLeafletAddThemeActivity activity;

	ThemeUncheckedListener(PublishLeafletAddThemeActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			activity.isSingleChoice = false;
		} else {
			activity.isSingleChoice = true;
		}
	}
}
