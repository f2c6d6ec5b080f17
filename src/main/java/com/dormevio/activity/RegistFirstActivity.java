/*
 * First registration step: the user enters a phone number, requests a verification code, then
 * submits the number and the code. submitPhone stores the number in the static phone field and
 * runs PairRequestTask with it and "1" through RegistCodeCallback. submitRegistration checks both
 * inputs and runs UpdateTask with them through RegistNextStepCallback. RegistNextActivity later
 * reads the static phone when it submits. A result for request 101 whose inTag is "1" closes this
 * screen.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.PairRequestTask;
import com.dormevio.task.UpdateTask;

/**
 * 
 * 描述：注册第一步
 */
public class RegistFirstActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	
	private ImageView backButton;
	private EditText phoneEdit;
	/**
	 * Static so RegistNextActivity can read it. Only submitPhone assigns it, so it holds the
	 * number last used to request a code.
	 */
	public static String phone;
	private EditText passwordEdit;
	private Button nextButton;
	private Button codeButton;

	private Toast toast;
	private InputMethodManager inputManager;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(R.id.phone_input);
		
		// Despite the field name, this box holds the verification code that submitRegistration
		// sends.
		passwordEdit = (EditText) findViewById(R.id.code_input);
		nextButton = (Button) findViewById(R.id.next_step_button);
		nextButton.setOnClickListener(this);
		
		codeButton = (Button) findViewById(R.id.send_code_button);
		codeButton.setOnClickListener(this);
	}
	
	/**
	 * 描述：发送验证码
	 */
	private void sendCode(String phone) {
		RegistCodeCallback callback = new RegistCodeCallback(this);
		new PairRequestTask(callback).execute(phone, "1");
	}
	
	/**
	 * 描述：注册
	 */
	private void register(String phone, String code) {
		RegistNextStepCallback callback = new RegistNextStepCallback(this);
		new UpdateTask(callback).execute(phone, code);
	}
	
	/**
	 * 描述：提交手机号码（获取验证码）
	 */
	private void submitPhone() {
		// Only the length check matters here; with an empty box, error1 is shown and no request is
		// sent.
		phone = phoneEdit.getEditableText().toString();
		if (phone != null && phone.length() != 0) {
			sendCode(phone);
		} else {
			showToast(getResources().getString(R.string.register_step1_error1));
		}
	}
	
	/**
	 * 描述：显示Toast
	 */
	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 描述：提交
	 */
	private void submitRegistration() {
		// This local variable shadows the static field, so submitting does not change
		// RegistFirstActivity.phone. The phone is checked before the code, so when both are empty
		// only the phone error appears.
		String phone = phoneEdit.getEditableText().toString();
		String code = passwordEdit.getEditableText().toString();
		if (phone == null || phone.length() == 0) {
			showToast(getResources().getString(R.string.register_step1_error1));
		} else if (code == null || code.length() == 0) {
			showToast(getResources().getString(R.string.register_step1_error2));
		} else {
			register(phone, code);
		}
	}

	/** 
	 * 描述：隐藏键盘
	 */
	private void hideKeyboard() {
		if ((inputManager != null) && (getCurrentFocus() != null) && (getCurrentFocus().getApplicationWindowToken() != null)) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * For request 101, only inTag "1" finishes this step. Any other value, or a null intent, keeps
	 * the screen open.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        switch (requestCode) {
        case 101:
        	if (data != null) {
        		String inTag = data.getStringExtra("inTag");
        		if (inTag != null && inTag.equals("1")) {
        			finish();
        		}
        	}
        	break;
        }
	}
	
	/**
	 * Every handled button hides the keyboard before it acts.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			hideKeyboard();
			finish();
			break;
		case R.id.next_step_button:
			hideKeyboard();
			submitRegistration();
			break;
		case R.id.send_code_button:
			hideKeyboard();
			submitPhone();
			break;
		default:
			break;
		}

	}
	
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_step1);
		
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		context = this;
		initViews();
	}
	
	/**
	 * Leaving the screen hides the keyboard and cancels any visible toast.
	 */
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
