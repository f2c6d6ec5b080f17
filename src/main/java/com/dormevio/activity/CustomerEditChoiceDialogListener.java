package com.dormevio.activity;

import android.content.DialogInterface;

class CustomerEditChoiceDialogListener implements DialogInterface.OnClickListener {
    final ManageCustomerEditActivity activity;

    CustomerEditChoiceDialogListener(ManageCustomerEditActivity paramManageCustomerEditActivity) {
        this.activity = paramManageCustomerEditActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Index 0 picks from the gallery and 1 takes a photo. Any other index is ignored, so the
        // dialog items must stay in this order.
        if (paramInt == 0) {
            this.activity.pickFromGallery();
            return;
        }

        if (paramInt == 1) {
            this.activity.takePhoto();
            return;
        }
    }
}
