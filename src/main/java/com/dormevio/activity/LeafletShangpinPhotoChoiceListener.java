/*
 * Maps the photo-source dialog choice for the add-product screen: index 0 opens the gallery
 * picker, index 1 the camera, and other indices are ignored.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class LeafletShangpinPhotoChoiceListener implements DialogInterface.OnClickListener {
	private final PublishLeafletAddShangpinActivity activity;

	LeafletShangpinPhotoChoiceListener(PublishLeafletAddShangpinActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.pickFromGallery();
		} else if (which == 1) {
			activity.takePhoto();
		}
	}
}
