/*
 * Keeps the content, length and counter label of ManageLeafletMsgmanagePubActivity in step with
 * commentEdit on every text change. The before and after hooks do nothing.
 */
package com.dormevio.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MsgPubTextWatcher implements TextWatcher {

	final ManageLeafletMsgmanagePubActivity activity;

	MsgPubTextWatcher(final ManageLeafletMsgmanagePubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(final Editable edit) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// The whole editable text is read, not only the changed span, so length is the full count.
		// For example, 12 characters display as "12/140".
		activity.content = activity.commentEdit.getEditableText()
				.toString();
		activity.length = activity.content.length();
		activity.lengthCounter.setText(new StringBuilder(
				String.valueOf(activity.length)).append("/140").toString());
	}

}
