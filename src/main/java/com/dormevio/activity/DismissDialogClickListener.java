/*
 * Dialog button handler that closes its dialog unless the owning activity is already finishing.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final ManageLeafletDingdanCustomerListActivity activity;

    DismissDialogClickListener(ManageLeafletDingdanCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // While the activity is finishing, the click is ignored and the dialog is not dismissed
        // here.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
