/*
 * Dialog button listener that only closes the dialog it was clicked in. The info page's
 * phone-number prompt uses it as its negative button.
 */
package com.dormevio.activity;

import android.content.DialogInterface;

//取消
final class DialogDismissListener2 implements android.content.DialogInterface.OnClickListener {
	final RecommendInfoWebViewClient callback;
	
	DialogDismissListener2(RecommendInfoWebViewClient callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
} ;
