/*
 * Completes a login started from LoginActivity. On success it stores the credentials and token in
 * SharedPreferences and in TabFragMainActivity's static fields, then either returns to the calling
 * screen or opens the main screen. On failure, code "-1" shows a re-login dialog and other
 * messages are shown as a toast.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.model.LoginToken;
import com.dormevio.net.ServerApiClient;
import com.dormevio.task.TaskCallback;

/**
 * 登录回调：保存用户名、密码的MD5、UID、TOKEN，然后进入主界面或返回调用页
 */
class LoginCallback implements TaskCallback<LoginToken> {

	final LoginActivity activity;
	private final String username;
	private final String password;

	LoginCallback(LoginActivity activity, String username, String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onStart(AsyncTask<?, ?, ?> task) {
		activity.showProgress();
	}

	@Override
	public void onSuccess(AsyncTask<?, ?, ?> task, LoginToken result) {
		activity.hideProgress();
		// 保存登录信息，自动登录和每个请求都从这里读取
		activity.preferences.edit().putString("username", username).commit();
		// Only the digest from ServerApiClient.md5 is stored, not the typed password.
		activity.preferences.edit().putString("password", ServerApiClient.md5(password)).commit();
		activity.preferences.edit().putString("UID", result.getUid()).commit();
		activity.preferences.edit().putString("TOKEN", result.getToken()).commit();
		// Static copies that sit alongside the UID and TOKEN stored in preferences just above.
		TabFragMainActivity.userId = result.getUid();
		TabFragMainActivity.token = result.getToken();
		String fromTag = LoginActivity.fromTag;
		// These tags mark a login asked for by another screen, such as the "unlog" that
		// MineFragment passes. Such callers get result code 900 with extra web=web instead of a
		// new main screen.
		if (fromTag != null && (fromTag.equals("unlog") || fromTag.equals("unlogExt") || fromTag.equals("unlog_web"))) {
			// 从需要登录的入口进来的，登录后回到原页面
			Intent intent = new Intent();
			intent.putExtra("web", "web");
			activity.setResult(900, intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity.context, TabFragMainActivity.class);
			// CLEAR_TOP removes any screens above an existing main screen; CurrentTab is also
			// saved, so the manage tab is the one shown.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("CurrentTab", "ManageTab");
			activity.preferences.edit().putString("CurrentTab", "ManageTab").commit();
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(AsyncTask<?, ?, ?> task, Throwable error,
			String message, String errorCode) {
		activity.hideProgress();
		if (errorCode != null && errorCode.equals("-1")) {
			new AlertDialog.Builder(activity.context).setTitle("请重新登录")
					.setCancelable(false).setPositiveButton("确定",
							new BusinessCardLoginConflictRelogin(this)).show();
		} else if (message != null && message.length() > 0) {
			activity.showToast(message);
		}
	}
}
