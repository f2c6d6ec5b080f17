/*
 * Opens the phone dialer for the customer at activity.selectedPosition in the customer-group list.
 * ACTION_DIAL only fills in the number, and the user still places the call.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneClickListener implements DialogInterface.OnClickListener {

    final ManageCustomerGroupEditActivity activity;

    DialPhoneClickListener(ManageCustomerGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // selectedPosition must be a valid index into customerList when the button is tapped, or
        // get throws.
        Uri uri = Uri.parse("" + activity.customerList.get(activity.selectedPosition).getPhone());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
