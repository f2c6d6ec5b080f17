/*
 * Mirrors a toggle into isSingleChoice: checked sets it true and unchecked sets it false, the
 * inverse of ThemeUncheckedListener.
 */
package com.dormevio.activity;

import android.widget.CompoundButton;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final PublishLeafletAddThemeActivity activity;

	ThemeCheckedListener(PublishLeafletAddThemeActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			activity.isSingleChoice = true;
		} else {
			activity.isSingleChoice = false;
		}
	}
}
