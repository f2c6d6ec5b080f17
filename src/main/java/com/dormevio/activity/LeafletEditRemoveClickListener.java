/*
 * Removes the theme at the captured position from the static ManageLeafletEditActivity.themeList,
 * hides deleteButton and then calls refreshThemeViews. Nothing happens while deleteButton is null.
 */
package com.dormevio.activity;

import android.view.View;

class LeafletEditRemoveClickListener implements View.OnClickListener {

	final ManageLeafletEditActivity activity;

	private final int position;

	LeafletEditRemoveClickListener(final ManageLeafletEditActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if (activity.deleteButton != null) {
			activity.deleteButton.setVisibility(View.GONE);
			// The position was fixed at construction, so it must still index the intended entry at
			// the moment of the click.
			ManageLeafletEditActivity.themeList.remove(position);
			activity.refreshThemeViews();
		}
	}

}
