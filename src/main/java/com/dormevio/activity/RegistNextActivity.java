/*
 * Second registration step: collects a nickname, a password and its confirmation, validates them
 * and submits. submit removes every space from both passwords, checks the rules in a fixed order
 * and shows the first failing rule as a toast. When all pass, register runs EntityLoadTask with
 * the phone number stored statically by RegistFirstActivity, the nickname and the password,
 * reporting through RegistSubmitCallback.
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
import com.dormevio.task.EntityLoadTask;

/**
 * 
 * 描述：注册第二步
 */
public class RegistNextActivity extends NetBaseActivity implements View.OnClickListener {
	Context context;
	
	private ImageView backButton;
	private EditText nicknameEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;
	
	private Toast toast;
	private InputMethodManager inputManager;
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		nicknameEdit = (EditText) findViewById(R.id.nickname_input);
		passwordEdit = (EditText) findViewById(R.id.password_input);
		confirmPasswordEdit = (EditText) findViewById(R.id.password_input_again);
		
		submitButton = (Button) findViewById(R.id.register_done_button);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 描述：显示Toast
	 */
	final void showToast(String text) {
		// The Toast is created once and reused, and onStop cancels it.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}
	
	/**
	 * 描述：注册
	 */
	private void register(String nickname, String password) {
		RegistSubmitCallback callback = new RegistSubmitCallback(this);
		// RegistFirstActivity.phone is still null if no code was requested in this process.
		new EntityLoadTask(callback).execute(RegistFirstActivity.phone, nickname, password);
	}
	
	/**
	 * 描述：提交
	 */
	private void submit() {
		String nickname = nicknameEdit.getEditableText().toString();
		
		String password = passwordEdit.getEditableText().toString();
		if (password != null) {
			// Every space is removed, not only those at the ends. For example, "a b c" becomes
			// "abc", 3 characters, which then fails the six-character rule.
			password = password.replaceAll(" ", "");
		}

		String confirmPassword = confirmPasswordEdit.getEditableText().toString();
		if (confirmPassword != null) {
			confirmPassword = confirmPassword.replaceAll(" ", "");
		}
		
		//验证信息
		if (nickname == null || nickname.length() == 0) {
			showToast(getResources().getString(R.string.register_step2_error1));
		} else if (password == null || password.length() == 0) {
			showToast(getResources().getString(R.string.register_step2_error2));
		} else if (password.length() < 6) {
			showToast(getResources().getString(R.string.register_step2_error2_countlimit));
		} else if (confirmPassword == null || confirmPassword.length() == 0) {
			showToast(getResources().getString(R.string.register_step2_error3));
		} else if (confirmPassword.equals(password) == false) {
			showToast(getResources().getString(R.string.register_step2_error4));
		} else {
			// Only the space-stripped password is passed to register.
			register(nickname, password);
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
	 * 描述：OnClick事件监听
	 */
	public void onClick(View v) {
		// Both handled buttons hide the keyboard first.
		switch (v.getId()) {
		case R.id.back_button:
			hideKeyboard();
			finish();
			break;
		case R.id.register_done_button:
			hideKeyboard();
			submit();
			break;
		default:
			break;
		}
	}
	
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_step2);
		
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		context = this;
		initViews();
	}
	
	/**
	 * Stopping hides the keyboard and cancels any pending toast.
	 */
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
