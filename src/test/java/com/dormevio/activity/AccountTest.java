/*
 * Drives the account screens end to end under Robolectric against the server held by AppTest, and
 * checks three kinds of result: what the UI shows (toasts, dialogs, the selected tab), what lands
 * in shared preferences, and what the server stores. typeLogin is the shared UI path: it fills the
 * login form, taps login, waits for the screen to finish and hands back the main tabs it opened.
 * loginResult skips the UI and calls the login API directly, so a test can check credentials or
 * start a second session. A test that changes a server-wide setting restores it in a finally block
 * so later tests see the default.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;

/** Account jobs: log in, browse without an account, register, reset password, update, relogin, push bind. */
public class AccountTest extends AppTest {

	private LoginActivity loginScreen() {
		return start(LoginActivity.class, new Intent());
	}

	/**
	 * Fills both fields before tapping login, then waits for the login screen to finish before
	 * taking the activity it started. A login that fails never finishes the screen, so next cannot
	 * find the main tabs.
	 */
	private static TabFragMainActivity typeLogin(LoginActivity login, String user, String password) {
		type(login, R.id.username, user);
		type(login, R.id.password, password);
		click(login, R.id.login);
		waitForFinish(login);
		return next(login, TabFragMainActivity.class);
	}

	/**
	 * Calls the same login API the app uses and returns only the "result" field of the JSON reply.
	 * The tests read "1" as a successful login. A successful call also opens a fresh server
	 * session, which newerLoginElsewhereAsksToLogInAgain relies on.
	 */
	private static String loginResult(String phone, String password) {
		return JsonParser.parseString(new ServerApiClient().login(phone, password, "", "", "1")).getAsJsonObject()
				.get("result").getAsString();
	}

	@Test
	public void logInStoresLoginAndOpensManageTab() {
		String phone = newAccount("secret1");
		TabFragMainActivity tabs = typeLogin(loginScreen(), phone, "secret 1");
		// A successful login stores four values. The password is saved as the MD5 of the plain
		// text, the UID matches the server's id for this phone, and the token is non-empty.
		assertEquals(phone, prefs().getString("username", ""));
		assertEquals(ServerApiClient.md5("secret1"), prefs().getString("password", ""));
		assertEquals(server.uidOf(phone), prefs().getString("UID", ""));
		assertTrue(prefs().getString("TOKEN", "").length() > 0);
		// Page 0 of the view pager is the Manage tab, which a plain login lands on.
		assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void logInRefusesEmptyFieldsAndWrongPassword() {
		String phone = newAccount("secret1");
		LoginActivity login = loginScreen();
		// A key the screen does not handle, here volume up, must not be consumed, so onKeyDown
		// returns false.
		assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The username is still empty here, so the toast checked next is the one for a missing
		// username, even though a password was typed.
		type(login, R.id.password, "secret1");
		click(login, R.id.login);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, phone);
		// A lone space counts as no password and gives the missing-password toast, not a server
		// call.
		type(login, R.id.password, " ");
		click(login, R.id.login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.password, "secret2");
		click(login, R.id.login);
		waitForToast("用户名或密码错误");
		// After a refused login no token is stored, so the default "" comes back.
		assertEquals("", prefs().getString("TOKEN", ""));
	}

	@Test
	public void browseWithoutAccountClearsLoginAndOpensRecommendTab() {
		login(newAccount("secret1"), "secret1");
		LoginActivity login = loginScreen();
		click(login, R.id.logout);
		// Every getString has the default "x", so the joined string is "" only if all four keys
		// are still present and set to "". A key that was removed would add an "x".
		assertEquals("", prefs().getString("username", "x") + prefs().getString("password", "x")
				+ prefs().getString("UID", "x") + prefs().getString("TOKEN", "x"));
		TabFragMainActivity tabs = next(login, TabFragMainActivity.class);
		// Browsing without an account opens page 2 of the pager, not page 0 as after a login.
		assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
		waitForTasks();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void registerWithCodeThenLogIn() {
		LoginActivity login = loginScreen();
		click(login, R.id.register);
		RegistFirstActivity first = next(login, RegistFirstActivity.class);
		// The phone number is "137" followed by the current time in milliseconds from the sixth
		// digit on. A 13-digit millisecond count leaves 8 digits, which gives an 11-digit number
		// that differs from run to run.
		String phone = "137" + String.valueOf(System.currentTimeMillis()).substring(5);
		type(first, R.id.phone_input, phone);
		assertEquals("获取验证码", ((Button) first.findViewById(R.id.send_code_button)).getText().toString());
		click(first, R.id.send_code_button);
		waitForToast("获取验证码成功");
		// Putting "x" in front of the server's code makes it wrong on purpose, so the next step
		// must show the wrong-code toast.
		type(first, R.id.code_input, "x" + server.lastCode(phone));
		click(first, R.id.next_step_button);
		waitForToast("验证码错误");
		type(first, R.id.code_input, server.lastCode(phone));
		click(first, R.id.next_step_button);
		waitForToast("\u4e0b\u4e00\u6b65\u9a8c\u8bc1\u6210\u529f");
		RegistNextActivity second = next(first, RegistNextActivity.class);
		type(second, R.id.nickname_input, "新用户" + phone);
		type(second, R.id.password_input, "12345");
		type(second, R.id.password_input_again, "12345");
		click(second, R.id.register_done_button);
		// "12345" is five characters, one short of the minimum, so the form is refused and the
		// second screen stays open.
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		type(second, R.id.password_input, "123456");
		type(second, R.id.password_input_again, "123456");
		click(second, R.id.register_done_button);
		// The second screen's result goes back to the first, which must then finish itself. Only
		// after that is the new account tried on a fresh login screen.
		returnResult(first, second);
		assertTrue(first.isFinishing());
		typeLogin(loginScreen(), phone, "123456");
		assertEquals(server.uidOf(phone), prefs().getString("UID", ""));
	}

	@Test
	public void resetForgottenPassword() {
		String phone = newAccount("secret1");
		LoginActivity login = loginScreen();
		click(login, R.id.forget_password);
		final ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		type(forget, R.id.forget_phone_field, phone);
		click(forget, R.id.forget_send_sms_code_button);
		waitForToast("获取验证码成功");
		type(forget, R.id.forget_sms_code_field, server.lastCode(phone));
		type(forget, R.id.password, "newpass1");
		type(forget, R.id.forget_confirm_password_field, "newpass2");
		// The two password fields differ ("newpass1" and "newpass2"), so the reset is refused with
		// the mismatch toast and nothing is sent.
		click(forget, R.id.forget_reset_password_button);
		assertEquals("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.forget_confirm_password_field, "newpass1");
		click(forget, R.id.forget_reset_password_button);
		waitForToast("找回密码成功");
		assertTrue(forget.isFinishing());
		// After the reset, the old password no longer gives result "1" and the new one does. Both
		// are checked on the server through the login API.
		assertFalse("1".equals(loginResult(phone, "secret1")));
		assertEquals("1", loginResult(phone, "newpass1"));
	}

	@Test
	public void newerVersionOffersUpdateAndInstallsDownload() throws Exception {
		// The default version is "1.0", so "9.9" is newer and the main tabs must offer an update.
		// The finally block puts "1.0" back even if an assertion fails.
		server.setLatestVersion("9.9");
		try {
			TabFragMainActivity tabs = start(TabFragMainActivity.class, new Intent());
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return latestDialog() != null && latestDialog().isShowing();
				}
			});
			AlertDialog dialog = latestDialog();
			assertEquals("版本号:9.9", shadowOf(dialog).getTitle().toString());
			// The update action is on the negative button of this dialog, not the positive one.
			assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Running the main looper lets the click handler run, so the service start is recorded
			// before it is read.
			ShadowLooper.idleMainLooper();
			Intent service = shadowOf(tabs).getNextStartedService();
			assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
			// The service is built from the exact intent the tabs sent and started with flags 0
			// and start id 1. It downloads on its own and then starts the installer.
			final UpdateService update = Robolectric.buildService(UpdateService.class, service).create()
					.startCommand(0, 1).get();
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(update).peekNextStartedActivity() != null;
				}
			});
			Intent install = shadowOf(update).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The installer intent's data URI points to the downloaded file. Its first line must
			// be the body the server serves for version 9.9.
			Scanner in = new Scanner(new File(install.getData().getPath()), "UTF-8");
			assertEquals("stand-in package, version 9.9", in.nextLine());
			in.close();
		} finally {
			server.setLatestVersion("1.0");
		}
	}

	@Test
	public void sameVersionShowsNoUpdateDialog() {
		// With the version at its default "1.0", startup must end without any dialog, so none may
		// be recorded after the tasks settle.
		start(TabFragMainActivity.class, new Intent());
		waitForTasks();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void newerLoginElsewhereAsksToLogInAgain() {
		String phone = newAccount("secret1");
		login(phone, "secret1");
		ActivityController<TabFragMainActivity> tabs = Robolectric.buildActivity(TabFragMainActivity.class,
				new Intent()).setup();
		waitForTasks();
		assertNull(ShadowDialog.getLatestDialog());
		// Logging in again through the API opens a second session, so the token this app holds is
		// no longer the latest. Only the pause and resume that follow make the tabs check again.
		loginResult(phone, "secret1");
		tabs.pause().resume();
		assertAsksToLogInAgain(tabs.get());
	}

	@Test
	public void pushBindIdsGoWithTheNextLogin() {
		String phone = newAccount("secret1");
		start(ADormeVioFirstActivity.class, new Intent());
		// Starting the first screen sets up push registration, which writes channel_id
		// asynchronously and also sets receive_tag.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return prefs().getString("channel_id", "").length() > 0;
			}
		});
		assertTrue(prefs().getBoolean("receive_tag", false));
		typeLogin(loginScreen(), phone, "secret1");
		// The next login sends the stored push user_id and channel_id, so the server's user record
		// must match the preferences. A non-empty user_id confirms there was an id to send.
		JsonObject user = record("users", "tel", phone);
		assertEquals(prefs().getString("user_id", ""), user.get("user_id").getAsString());
		assertEquals(prefs().getString("channel_id", ""), user.get("channel_id").getAsString());
		assertTrue(user.get("user_id").getAsString().length() > 0);
	}
}
