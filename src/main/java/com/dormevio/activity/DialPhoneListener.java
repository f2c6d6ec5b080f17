/*
 * Opens the phone dialer for the contact at the activity's selectedIndex; used as a dialog button
 * handler.
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {

	final ManageLeafletBaomingActivity activity;
	
	DialPhoneListener(ManageLeafletBaomingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedIndex must point inside items, or get throws; ACTION_DIAL only fills in the
		// number and leaves placing the call to the user.
		Uri uri = Uri.parse("" + activity.items.get(activity.selectedIndex).getTel());
	    Intent it = new Intent(Intent.ACTION_DIAL, uri);
	    activity.startActivity(it);
	}

}
