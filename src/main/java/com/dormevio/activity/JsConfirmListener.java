package com.dormevio.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

	final JsDialogClient client;
	private final JsResult result;
	
	JsConfirmListener(JsDialogClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        result.confirm();
	}

	
}
