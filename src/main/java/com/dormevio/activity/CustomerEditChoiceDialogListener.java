/*
 * Routes a tap in the edit-customer image source dialog to the activity: index 0 picks from the
 * gallery and index 1 takes a photo.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class CustomerEditChoiceDialogListener implements DialogInterface.OnClickListener {
    final ManageCustomerEditActivity activity;

    CustomerEditChoiceDialogListener(ManageCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index, such as a negative button constant, falls through and does nothing.
        if (which == 0) {
            this.activity.pickFromGallery();
            return;
        }

        if (which == 1) {
            this.activity.takePhoto();
            return;
        }
    }
}
