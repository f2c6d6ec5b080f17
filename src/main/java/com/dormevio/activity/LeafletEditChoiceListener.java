/*
 * Maps a dialog item index to an image source. Index 0 calls pickFromGallery, index 1 calls
 * takePhoto, and any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class LeafletEditChoiceListener implements DialogInterface.OnClickListener {

	final ManageLeafletEditActivity activity;

	LeafletEditChoiceListener(final ManageLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (which == 0) {
			activity.pickFromGallery();
		} else if (which == 1) {
			activity.takePhoto();
		}
	}

}
