/*
 * Routes the photo-source dialog choice: item 0 picks from the gallery, item 1 takes a photo, and
 * any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class BusinessCardPhotoChoiceListener implements DialogInterface.OnClickListener {
	private final PublishBusinesscardActivity owner;

	BusinessCardPhotoChoiceListener(PublishBusinesscardActivity owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.pickFromGallery();
		} else if (which == 1) {
			owner.takePhoto();
		}
	}
}
