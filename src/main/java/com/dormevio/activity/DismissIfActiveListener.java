/*
 * Dialog button handler that dismisses the dialog only while ManageCustomerGroupEditActivity is
 * not finishing, so no dismiss is attempted on a closing screen.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

class DismissIfActiveListener implements DialogInterface.OnClickListener{

    final ManageCustomerGroupEditActivity activity;

    DismissIfActiveListener(ManageCustomerGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
