/*
 * Exercises the Mine tab in Robolectric by tapping its rows and screens with the AppTest helpers.
 * Results are checked against the test server's JSON state, shared preferences, toasts and the
 * intents each screen starts. The alert tests use the server's per-uid settings record when logged
 * in and only preferences when not. The other tests cover paged notices with slide-to-delete,
 * feedback, logging out and the about-us dialog. Waits poll with waitUntil because the screens
 * load and save in the background.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.view.SlipButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The Mine tab: alert settings, notices, feedback, log out, about us. */
public class MineTest extends AppTest {
	/**
	 * Opens the alert settings screen by tapping its row on the tabs and returns the screen that
	 * the tap starts.
	 */
	private static MineAlertSettingNewActivity alertSettings(TabFragMainActivity tabs) {
		click(tabs, R.id.alertsetting_lay);
		return next(tabs, MineAlertSettingNewActivity.class);
	}

	/** Sets the period on the time screen with its pickers, then leaves it with its back button. */
	private static void period(Activity alert, int startHour, int startMinute, int endHour, int endMinute) {
		// The start row is picked before the end row. The test's later assertions expect both
		// values saved once the time screen has finished after its back button.
		click(alert, R.id.mine_alert_btnMsgAlertPeriod);
		MineAlertSettingTimeActivity time = next(alert, MineAlertSettingTimeActivity.class);
		pick(time, R.id.mine_alert_panelStartTime, startHour, startMinute);
		pick(time, R.id.mine_alert_panelEndTime, endHour, endMinute);
		click(time, R.id.app_common_header_backBtn);
		waitForFinish(time);
	}

	/**
	 * Assumes the tapped row opens a TimePickerDialog as the latest dialog; any other dialog fails
	 * the cast. The time is updated before the positive button, so the confirmed value is the new
	 * one.
	 */
	private static void pick(Activity time, int row, int hour, int minute) {
		click(time, row);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * The server keeps settings as one object per uid. A uid with no record yields null here, and
	 * the callers' get would then fail.
	 */
	private JsonObject settings() {
		return server.state().getAsJsonObject("settings").getAsJsonObject(uid);
	}

	@Test
	public void alertSettingsSyncWithServer() {
		TabFragMainActivity tabs = loggedIn("MineTab");
		// Seeds the server with receiving on ("1") and no-disturb off ("2"). The switch assertions
		// below show that "1" reads as open and "2" as closed.
		server.call("not_disturb/upload_date", "uid", uid, "token", prefs().getString("TOKEN", ""), "is_receive", "1",
				"is_disturb", "2", "start_time", "21:30", "end_time", "06:00");
		final MineAlertSettingNewActivity alert = alertSettings(tabs);
		// The screen is ready once the server's start time has reached preferences; only then are
		// the switches read.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "21:30".equals(prefs().getString("starttime_tag", ""));
			}
		});
		assertTrue(((SlipButton) alert.findViewById(R.id.mine_alert_switchShowRecvMsg)).getIsOpen());
		assertFalse(((SlipButton) alert.findViewById(R.id.mine_alert_switchNoLarm)).getIsOpen());

		// Picking 22:00 and 7:00 must reach the server zero-padded, so 7 hours gives "07:00".
		period(alert, 22, 0, 7, 0);
		assertEquals("22:00", settings().get("start_time").getAsString());
		assertEquals("07:00", settings().get("end_time").getAsString());

		// Turning no-disturb on flips the server value from "2" to "1"; the save is asynchronous,
		// hence the poll.
		alert.findViewById(R.id.mine_alert_switchNoLarm).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return settings().get("is_disturb").getAsString().equals("1");
			}
		});
		// Turning receiving off sets "2", and this also disables the no-disturb switch.
		alert.findViewById(R.id.mine_alert_switchShowRecvMsg).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return settings().get("is_receive").getAsString().equals("2");
			}
		});
		assertFalse(alert.findViewById(R.id.mine_alert_switchNoLarm).isEnabled());
	}

	@Test
	public void alertSettingsKeptLocallyWithoutLogin() {
		// The record count is taken first so the end of the test can prove that nothing was
		// uploaded without a login.
		int stored = server.state().getAsJsonObject("settings").size();
		MineAlertSettingNewActivity alert = alertSettings(mainTabs("MineTab"));
		period(alert, 9, 0, 17, 0);
		assertEquals("09:00", prefs().getString("starttime_tag", ""));
		assertEquals("17:00", prefs().getString("endtime_tag", ""));
		alert.findViewById(R.id.mine_alert_switchNoLarm).performClick();
		// Without a login the switch state lands only in preferences, under notDisturb_tag.
		assertTrue(prefs().getBoolean("notDisturb_tag", false));
		assertEquals(stored, server.state().getAsJsonObject("settings").size());
	}

	@Test
	public void olderSettingsScreenStartsPushOnlyWhenReceiving() {
		// Runs once with receiving off and once with it on. Only the second run must broadcast the
		// push RECEIVE action.
		for (boolean receive : new boolean[] { false, true }) {
			prefs().edit().putBoolean("receive_tag", receive).putBoolean("bind_flag", false).commit();
			// Clearing earlier broadcasts keeps a start from the previous iteration from counting
			// in this one.
			shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
			Robolectric.buildActivity(MineAlertSettingActivity.class).setup();
			boolean started = false;
			for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				started |= "com.baidu.android.pushservice.action.RECEIVE".equals(sent.getAction());
			}
			assertEquals(receive, started);
		}
	}

	@Test
	public void noticesInPagesDeleteOneBySliding() {
		TabFragMainActivity tabs = loggedIn("MineTab");
		// Twenty-two notices make a first page of 20, newest first, so the first row is 通知22.
		for (int i = 1; i <= 22; i++) {
			server.call("visitor/notice", "uid", uid, "title", "通知" + i, "detail", "内容" + i);
		}
		click(tabs, R.id.notice_lay);
		final MineNoticeActivity screen = next(tabs, MineNoticeActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MineNoticeActivity.notices.size() == 20;
			}
		});
		ListView list = screen.pullDownView.getListView();
		// the first row (position 1: 0 is the pull-down header, which may or may not be laid out yet)
		assertTrue(visibleText(list.getChildAt(1 - list.getFirstVisiblePosition())).startsWith("通知22\n"));

		// a tap on a row deletes nothing; a long press slides the second row (通知21) open, and its
		// revealed delete area deletes it
		hold(list, 1, 100);
		// The long press on position 2 (通知21) slides the row open by exactly the width of its
		// holder view.
		View row = hold(list, 2, 1000);
		assertTrue(row.getScrollX() > 0);
		assertEquals(row.findViewById(R.id.holder).getWidth(), row.getScrollX());
		// Tapping the revealed area deletes 通知21 on the server, leaving 19 rows locally and 21
		// notices on the server.
		row.findViewById(R.id.hidden_linearlayout).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MineNoticeActivity.notices.size() == 19;
			}
		});
		assertFalse(visibleText(list).contains("通知21\n"));
		assertFalse(server.state().get("notices").toString().contains("\"通知21\""));
		assertTrue(server.state().get("notices").toString().contains("\"通知22\""));

		((View) screen.findViewById(R.id.footer_container).getParent()).performClick();
		// After loading more, the 19 remaining rows plus 通知1 make 20, with 通知1 last at index 19.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MineNoticeActivity.notices.size() == 20;
			}
		});
		assertEquals("通知1", MineNoticeActivity.notices.get(19).getTitle());
	}

	@Test
	public void feedbackReachesStandInAndCloses() {
		// Submitting finishes the feedback screen, shows 提交成功 and delivers the typed text to the
		// server unchanged.
		TabFragMainActivity tabs = loggedIn("MineTab");
		click(tabs, R.id.feedback_lay);
		MineFeedbackActivity feedback = next(tabs, MineFeedbackActivity.class);
		type(feedback, R.id.feedback_edt, "希望能导出客户名单");
		click(feedback, R.id.btn_confirm);
		waitForFinish(feedback);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("希望能导出客户名单", server.lastSuggestion());
	}

	@Test
	public void logoutEndsTokenClearsLoginOpensLogin() {
		TabFragMainActivity tabs = loggedIn("MineTab");
		// The token is read before logging out because logging out blanks it in preferences.
		String token = prefs().getString("TOKEN", "");
		click(tabs, R.id.exit_btn);
		waitForFinish(tabs);
		// The login intent must carry exactly FLAG_ACTIVITY_NO_HISTORY and no other flag.
		Intent login = nextIntent(tabs);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, login.getFlags());
		for (String key : new String[] { "username", "password", "UID", "TOKEN" }) {
			// A null default makes the check prove each key is stored as an empty string rather
			// than removed.
			assertEquals("", prefs().getString(key, null));
		}
		// A call with the old token returns result -1, which shows the server has ended that
		// token.
		String reply = server.call("data/have_unread_messages", "uid", uid, "token", token);
		assertEquals("-1", JsonParser.parseString(reply).getAsJsonObject().get("result").getAsString());
	}

	@Test
	public void aboutUsShowsItsLayout() {
		TabFragMainActivity tabs = mainTabs("MineTab");
		click(tabs, R.id.aboutus_lay);
		AlertDialog dialog = latestDialog();
		assertEquals("关于我们", shadowOf(dialog).getTitle().toString());
		// The custom view reads as the 传单 line, then the about-us string, each followed by a
		// newline.
		assertEquals("传单\n" + tabs.getString(R.string.mine_aboutus_text) + "\n",
				visibleText(dialog.findViewById(android.R.id.custom)));
	}
}
