/*
 * Password reset screen. The send-code button posts the phone number with type "2" through
 * PairRequestTask, and the reset button validates the inputs, then posts phone, password and code
 * through DeleteTask. Replies go to ForgetPasswordCallback and ForgetPasswordCallback2, each of
 * which is given this activity. Both buttons hide the keyboard before acting, and onStop hides it
 * again and cancels any toast.
 */
package com.dormevio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.DeleteTask;
import com.dormevio.task.PairRequestTask;

public class ForgetPasswordActivity extends NetBaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private EditText phoneField;
	private EditText codeField;
	private Button sendCodeButton;
	private EditText newPasswordField;
	private EditText confirmPasswordField;
	private Button submitButton;
	private InputMethodManager inputMethodManager;
	private Toast toast;
	
	Context context;
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.forget_back_arrow);
		backButton.setOnClickListener(this);
		phoneField = (EditText)findViewById(R.id.forget_phone_field);
		codeField = (EditText)findViewById(R.id.forget_sms_code_field);
		sendCodeButton = (Button)findViewById(R.id.forget_send_sms_code_button);
		sendCodeButton.setOnClickListener(this);
		newPasswordField = (EditText)findViewById(R.id.password);
		confirmPasswordField = (EditText)findViewById(R.id.forget_confirm_password_field);
		submitButton = (Button)findViewById(R.id.forget_reset_password_button);
		submitButton.setOnClickListener(this);
	}
	
	//send request for SMS code
	private void requestSmsCode(String phone){
		PairRequestTask pairRequestTask = new PairRequestTask(new ForgetPasswordCallback(this));
		// The second argument "2" is sent alongside the phone number as the request type.
		pairRequestTask.execute(phone,"2");
	}
	
	//send request to reset the password
	private void resetPassword(String phone, String code, String password){
		DeleteTask deleteTask = new DeleteTask(new ForgetPasswordCallback2(this));
		// Arguments go in the order phone, password, code, which differs from this method's
		// parameter order.
		deleteTask.execute(phone, password, code);
	}
	
	private void sendCodeIfValid(){
		String phoneString = phoneField.getEditableText().toString();
		// An empty field shows a toast instead of sending a request.
		if (phoneString!=null&&phoneString.length()!=0) {
			requestSmsCode(phoneString);
		}else {
			showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
		}
	}
	
	/**
	 * Reuses a single Toast and swaps its text, so repeated messages replace one another instead
	 * of queuing. It is package-private and final, so callback classes in this package can call
	 * it.
	 */
	final void showToast(String message){
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	/**
	 * Checks run in order: phone, code, password, minimum length, confirmation present, and
	 * confirmation matching. The first failure shows its own toast and stops. Spaces are stripped
	 * from both passwords first, so "ab c123" becomes "abc123" (6 characters) and passes the
	 * length check.
	 */
	private void submitResetIfValid(){
		String phoneString = phoneField.getEditableText().toString();
		String codeString = codeField.getEditableText().toString();
		String newPassword = newPasswordField.getEditableText().toString();
		if (newPassword!=null) {
			newPassword = newPassword.replaceAll(" ", "");
		}
		String confirmPassword = confirmPasswordField.getEditableText().toString();
		if (confirmPassword!=null) {
			confirmPassword = confirmPassword.replaceAll(" ", "");
		}
		if (phoneString!=null&&phoneString.length()!=0) {
			if (codeString!=null&&codeString.length()!=0) {
				if (newPassword!=null&&newPassword.length()!=0) {
					// Only the lower bound is enforced here, so a 5-character password stops at
					// this point.
					if (newPassword.length()<6) {
						showToast("\u8bf7\u8f93\u51656-12\u4f4d\u5bc6\u7801");
					}else {
						if (confirmPassword!=null&&confirmPassword.length()!=0) {
							if (!confirmPassword.equals(newPassword)) {
								showToast("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4");
							}else {
								resetPassword(phoneString, codeString, newPassword);
							}
						}else {
							showToast("\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801");
						}
					}
				}else {
					showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
				}
			}else {
				showToast("\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801");
			}
		}else {
			showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		context = this;
		initViews();
	}
	
	private void hideKeyboard(){
		// Skips the call when no view has focus or the focused view has no window token.
		if (inputMethodManager != null&&getCurrentFocus()!=null&&getCurrentFocus().getApplicationWindowToken()!=null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(),
					0);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.forget_back_arrow:
			finish();
			break;
		case R.id.forget_send_sms_code_button:
			hideKeyboard();
			sendCodeIfValid();
			break;
		case R.id.forget_reset_password_button:
			hideKeyboard();
			submitResetIfValid();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast!=null) {
			// Cancels any toast still showing so it does not remain after this screen stops.
			toast.cancel();
		}
	}
}
