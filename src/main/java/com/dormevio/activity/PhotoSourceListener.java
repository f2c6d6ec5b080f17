/*
 * Routes a choice from a two-item dialog list to the edit activity: item 0 picks an image from the
 * gallery, item 1 takes a photo, and any other index does nothing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class PhotoSourceListener implements DialogInterface.OnClickListener {

	final ManageBusinesscardEditActivity activity;
	
	PhotoSourceListener(ManageBusinesscardEditActivity manageBusinesscardEditActivity) {
		activity = manageBusinesscardEditActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {
				activity.pickImageFromGallery();
			} else if (which == 1) {
				activity.takePhoto();
			}			
	}

}
