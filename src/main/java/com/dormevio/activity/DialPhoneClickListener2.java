/*
 * Dialog button handler that opens the phone dialer with the phone number of the customer the
 * activity has selected.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.dormevio.model.Customer;

class DialPhoneClickListener2 implements DialogInterface.OnClickListener {

    final ManageLeafletDingdanCustomerListActivity activity;

    DialPhoneClickListener2(ManageLeafletDingdanCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedPosition must be a valid index into customers when the button is pressed. The
        // number is appended to "tel:" as it is, and ACTION_DIAL only fills in the dialer without
        // placing the call.
        Uri uri = Uri.parse("tel:"+((Customer) activity.customers.get(activity.selectedPosition)).getPhone());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
