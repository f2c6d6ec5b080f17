package com.dormevio.activity;

import android.content.DialogInterface;

/**
 * Item 0 takes a photo and item 1 picks from the gallery; this order must match the dialog's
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
			activity.takePhoto();
		} else if (which == 1) {
			activity.pickFromGallery();
		}
	}
}
