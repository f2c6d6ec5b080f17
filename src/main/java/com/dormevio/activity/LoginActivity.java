/*
 * Login screen. A valid username and password go through SearchTask2 together with the push user
 * id, channel id and login type "1", and the result goes to LoginCallback. Logging out blanks the
 * stored username, password, UID and TOKEN and returns to TabFragMainActivity on "RecommendTab".
 * Back-key behavior depends on the static fromTag, which is taken from the launch intent's "tag"
 * extra.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.push.example.UtilsPush;
import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.task.SearchTask2;

public class LoginActivity extends NetBaseActivity implements View.OnClickListener{

	private EditText usernameField;
	private EditText passwordField;
	private Button loginButton;
	private Button logoutButton;
	private TextView registerLink;
	private TextView forgetPasswordLink;
	
	private String userId, channelId;
	private InputMethodManager inputMethodManager;
	private Toast toast;
	Context context;
	SharedPreferences preferences;
	/**
	 * Starting at 0 means the first back press always shows the hint toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Static, so other classes can read it. onCreate resets it to "" so a tag from an earlier
	 * launch does not carry over.
	 */
	public static String fromTag = "";
	/**
	 * Sent to the server as the fifth task argument.
	 */
	private String loginType = "1";
	
	private void initViews(){
		usernameField = (EditText)findViewById(R.id.username);
		passwordField = (EditText)findViewById(R.id.password);
		loginButton = (Button)findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		logoutButton = (Button)findViewById(R.id.logout);
		logoutButton.setOnClickListener(this);
		registerLink = (TextView)findViewById(R.id.register);
		registerLink.setOnClickListener(this);
		forgetPasswordLink = (TextView)findViewById(R.id.forget_password);
		forgetPasswordLink.setOnClickListener(this);
	}
	
	final void showToast(String message){
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	private void login(String username, String password){
		SearchTask2 loginTask = new SearchTask2(new LoginCallback(this, username, password));
		loginTask.execute(username, password, userId, channelId, loginType);
	}

	private void attemptLogin(){
		String usernameString = usernameField.getEditableText().toString();
		String passwordString = passwordField.getEditableText().toString();
		// Only the password has its spaces removed; the username is sent exactly as typed.
		if (passwordString!=null) {
			passwordString = passwordString.replaceAll(" ", "");
		}
		// The push ids are read again on every attempt, so the latest binding values are sent.
		userId = UtilsPush.getUserId(context);
		channelId = UtilsPush.getChannelId(context);
		if (usernameString!=null&&usernameString.length()!=0) {
			if (passwordString!=null&&passwordString.length()!=0) {
				login(usernameString, passwordString);
			}else {
				showToast(getResources().getString(R.string.login_please_input_password));
			}
		}else {
			showToast(getResources().getString(R.string.login_please_input_username));
		}
	}
	
	private void hideKeyboard(){
		if (inputMethodManager != null&&getCurrentFocus()!=null&&getCurrentFocus().getApplicationWindowToken()!=null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getApplicationWindowToken(),
					0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No request code is handled, so every result is ignored here.
		switch (requestCode) {
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register:
			hideKeyboard();
			Intent intent = new Intent(LoginActivity.this, RegistFirstActivity.class);
			startActivity(intent);
			break;
		case R.id.logout:
			hideKeyboard();
			// Each value is committed separately, and all four keys are blanked.
			preferences.edit().putString("username", "").commit();
			preferences.edit().putString("password", "").commit();
			preferences.edit().putString("UID", "").commit();
			preferences.edit().putString("TOKEN", "").commit();
			Intent intent1 = new Intent(LoginActivity.this, TabFragMainActivity.class);
			// If TabFragMainActivity is already in the task, the activities above it are cleared
			// and it is brought forward.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.putExtra("CurrentTab", "RecommendTab");
			startActivity(intent1);
			finish();
			break;
		case R.id.forget_password:
			hideKeyboard();
			Intent intent2 = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
			startActivity(intent2);
			break;
		case R.id.login:
			hideKeyboard();
			attemptLogin();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		fromTag = "";
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (getIntent()!=null && getIntent().getStringExtra("tag")!=null) {
			fromTag = getIntent().getStringExtra("tag");
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For the three "unlog" tags, returns to the caller with result code 900 and a "web"
			// extra instead of exiting.
			if (fromTag!=null && (fromTag.equals("unlog") || fromTag.equals("unlogExt") || fromTag.equals("unlog_web"))) {
				Intent intent = new Intent();
				intent.putExtra("web", "web");
				setResult(900, intent);
				finish();
			}else if (fromTag!=null && fromTag.equals("log_conflict")) {
				preferences.edit().putString("username", "").commit();
				preferences.edit().putString("password", "").commit();
				preferences.edit().putString("UID", "").commit();
				preferences.edit().putString("TOKEN", "").commit();
				Intent intent = new Intent(LoginActivity.this, TabFragMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("CurrentTab", "RecommendTab");
				startActivity(intent);
				finish();
			}else {
				long currentTime = System.currentTimeMillis();
				// Two presses are needed to exit. Presses at t=0 and t=1500 ms finish the screen,
				// while presses at t=0 and t=2500 ms show the toast again and restart the window.
				if (currentTime - lastBackPressTime > 2000) {
					this.showToast(getResources().getString(R.string.login_back));
					lastBackPressTime = currentTime;
				} else {
					finish();
				}
			}
			// Consumes the back key in every branch, so the default finish never runs.
			return true;
		}
		// Other keys go to default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the keyboard and cancels any toast when the screen stops.
		hideKeyboard();
		if (toast!=null) {
			toast.cancel();
		}
	}
}
