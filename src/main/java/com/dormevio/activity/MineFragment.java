/*
 * Builds the "mine" page from R.layout.mine and routes its rows. Notices, feedback and logout need
 * a stored username; without one they start LoginActivity with tag "unlog" for request 112. Alert
 * settings open without that check, version update goes to TabFragMainActivity, and about shows a
 * dialog. Logout runs SingleRequestTask with LogoutCallback, which has package-private helpers
 * here for progress, toasts and finish.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.task.SingleRequestTask;

/**
 * “我的”页：系统通知、消息提醒设置、版本更新、意见反馈、关于我们、退出登录。
 * TabFragMainActivity 的第4页，也由 MineActivity（TabMainActivity 用）承载
 */
@SuppressLint("ValidFragment")
public class MineFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	FragmentActivity activity;

	Context context;

	SharedPreferences prefs;

	private Toast toast;

	private ProgressDialog progressDialog;

	/**
	 * Empty constructor for when the system re-creates the fragment; onAttach then supplies
	 * activity and context.
	 */
	public MineFragment() {
	}

	/**
	 * Sets the fields up front; onAttach sets them again to whichever activity the fragment
	 * attaches to.
	 */
	public MineFragment(FragmentActivity activity, int index) {
		this.activity = activity;
		this.context = activity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
		this.context = activity;
	}

	private void initViews() {
		rootView.findViewById(R.id.notice_lay).setOnClickListener(this);
		rootView.findViewById(R.id.alertsetting_lay).setOnClickListener(this);
		rootView.findViewById(R.id.versionupdate_lay).setOnClickListener(this);
		rootView.findViewById(R.id.feedback_lay).setOnClickListener(this);
		rootView.findViewById(R.id.aboutus_lay).setOnClickListener(this);
		rootView.findViewById(R.id.exit_btn).setOnClickListener(this);
	}

	final void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	void showProgress() {
		// Built once and reused for later requests.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("请稍候...");
		}
		progressDialog.show();
	}

	void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 退出登录后关闭主界面
	 */
	void finish() {
		activity.finish();
	}

	/**
	 * Logged in means a non-empty stored username, which LoginCallback writes on success.
	 */
	private boolean isLogin() {
		return prefs.getString("username", null) != null
				&& prefs.getString("username", null).length() > 0;
	}

	private void toLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("tag", "unlog");
		// "unlog" is one of the tags LoginCallback checks to finish with result 900 instead of
		// opening a new main screen.
		startActivityForResult(intent, 112);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.notice_lay:
			if (isLogin()) {
				startActivity(new Intent(context, MineNoticeActivity.class));
			} else {
				toLogin();
			}
			break;
		case R.id.alertsetting_lay:
			startActivity(new Intent(context, MineAlertSettingNewActivity.class));
			break;
		// When the host is MineActivity rather than TabFragMainActivity, this row does nothing.
		case R.id.versionupdate_lay:
			// 版本检查由主界面 TabFragMainActivity 完成
			if (activity instanceof TabFragMainActivity) {
				((TabFragMainActivity) activity).checkVersion();
			}
			break;
		case R.id.feedback_lay:
			if (isLogin()) {
				startActivity(new Intent(context, MineFeedbackActivity.class));
			} else {
				toLogin();
			}
			break;
		case R.id.aboutus_lay:
			new AlertDialog.Builder(context).setTitle(R.string.mine_aboutus)
					.setView(LayoutInflater.from(context).inflate(R.layout.mine_aboutus, null))
					.setPositiveButton("确定", null).show();
			break;
		case R.id.exit_btn:
			if (isLogin()) {
				// Sends the stored UID; the callback, not this click, decides what happens next.
				new SingleRequestTask(new LogoutCallback(this)).execute(prefs.getString("UID", ""));
			} else {
				toLogin();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mine, container, false);
		// Needs context, which onAttach sets before onCreateView, so this works with either
		// constructor.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		initViews();
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (toast != null) {
			toast.cancel();
		}
	}

}
