/*
 * Handles the button of the login dialog shown by BaomingSaveCallback by starting LoginActivity
 * from the activity, with the extra "tag" set to "log_conflict".
 */
package com.dormevio.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BaomingSaveLoginListener implements DialogInterface.OnClickListener {

	final BaomingSaveCallback parent;
	
	BaomingSaveLoginListener(BaomingSaveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.setClass(parent.activity.context, LoginActivity.class);
        i.putExtra("tag", "log_conflict");
        parent.activity.startActivity(i);
	}
	
}
