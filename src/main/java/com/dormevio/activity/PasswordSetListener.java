/*
 * Confirms a new leaflet password from two inputs. An empty first input, an empty confirmation or
 * a mismatch each shows a toast and leaves the dialog open. A match closes the dialog, sets code
 * to "1" and stores the password in codeNum.
 */
package com.dormevio.activity;

import android.view.View;
import android.widget.EditText;

class PasswordSetListener implements View.OnClickListener {

	final PublishLeafletEditActivity activity;

	private final EditText newPasswordInput;

	private final EditText confirmPasswordInput;

	PasswordSetListener(PublishLeafletEditActivity activity, EditText newPasswordInput,
			EditText confirmPasswordInput) {
		this.activity = activity;
		this.newPasswordInput = newPasswordInput;
		this.confirmPasswordInput = confirmPasswordInput;
	}

	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		// Both typed values are written to the activity before validation, so a rejected attempt
		// still leaves them there.
		activity.password = newPasswordInput.getEditableText().toString();
		activity.confirmPassword = confirmPasswordInput.getEditableText().toString();
		if (activity.password == null || activity.password.length() == 0) {
			activity.showToast("请输入密码");
		} else if (activity.confirmPassword == null || activity.confirmPassword.length() == 0) {
			activity.showToast("请输入确认密码");
		} else
		if (!activity.password.equals(activity.confirmPassword)) {
			activity.showToast("两次密码输入不一致");
		} else {
			activity.dialog.cancel();
			// Set again here so that code "1" always goes with a stored codeNum.
			activity.code = "1";
			activity.codeNum = activity.password;
		}
	}
}
