package com.dormevio.activity;

import android.content.DialogInterface;

/**
 * Item 0 picks from the gallery and item 1 takes a photo; this order must match the dialog's
 * items.
 */
class DialogChoiceListener implements DialogInterface.OnClickListener {

	final PublishLeafletEditActivity activity;

	DialogChoiceListener(PublishLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.pickFromGallery();
		} else if (which == 1) {
			activity.takePhoto();
		}
	}
}
