/*
 * Drives the leaflet-management screens reached from the Manage tab end to end. Each test logs in,
 * seeds leaflets through ServerApiClient and visitor calls on the shared server, and opens the
 * my-leaflets list. It then taps rows and row-menu items to reach the edit, orders, vote-result,
 * sign-up, message, statistics and renewal screens. Assertions check what the screens show,
 * gathered by screen and drawnText, and the records the server holds afterwards, read through
 * record and count. Row lookups go through the static ManageLeafletActivity.leaflets list, so
 * myLeaflets must wait for that list to fill before any row is tapped.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;
import com.dormevio.view.FenxiBarChartView;
import com.dormevio.view.PullDownView;

/** Leaflet management from the Manage tab: my leaflets, edit, orders, votes, sign-ups, messages, statistics. */
public class LeafletManageTest extends AppTest {
	/**
	 * Two single-choice questions (choose_type "1") with two options each; tests address them as
	 * vote 0 and vote 1, and the statistics test renames both titles with replace.
	 */
	private static final String VOTES = "[{\"title\":\"喜欢吗\",\"option\":[\"是\",\"否\"],\"choose_type\":\"1\"},"
			+ "{\"title\":\"颜色\",\"option\":[\"红\",\"蓝\"],\"choose_type\":\"1\"}]";

	/** Publishes, in use (limited-time-free level), as PublishLeafletEditActivity's tasks do (type 1 goods, 2 vote,
	 * 3 activity, 4 plain); returns the id. */
	private String publish(String type, String title, String list) {
		// Marks the account paid before each publish so the leaflet starts in use; the
		// expired-leaflet test later overrides this with expireLeaflet.
		server.setPaid(uid, true);
		ServerApiClient c = new ServerApiClient();
		// The call is chosen by type. "2" sends list as the vote list. "3" sends fixed address,
		// time and contact fields and ignores list. Every other type goes to addGoodsLeaflets with
		// list, or "[]" when list is null, so type "4" plain leaflets also use the goods call.
		String reply = type.equals("2") ? c.addVoteLeaflets(uid, "", title, "副标题", "[]", "标签", "简介" + title, "", "[]",
				"0", "", type, list, "1") : type.equals("3") ? c.addActivityLeaflets(uid, "", title, "副标题", "[]", "标签",
				"简介" + title, "", "[]", "0", "", type, "北京路1号", "", "", "", "2030-01-01 10:00", "[\"联系人\",\"手机\"]", "50",
				"活动说明", "1", "王五", "13900000000", "2030-01-02 10:00") : c.addGoodsLeaflets(uid, "", title, "副标题", "[]",
				"标签", "简介" + title, "", "[]", "0", "", type, list == null ? "[]" : list, "1");
		// Reads data.id from the reply; a reply without a data object throws here, so a failed
		// seed stops the test at this step.
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
	}

	private static void visitor(String path, String... nameValues) {
		// Posts as an anonymous visitor (order, vote, signup, message, view) and asserts result
		// "1", with the server reply as the failure message.
		String reply = server.call("visitor/" + path, nameValues);
		assertTrue(reply, reply.contains("\"result\":\"1\""));
	}

	private static ManageLeafletActivity myLeaflets(TabFragMainActivity tabs) {
		// relativeLayout5 on the Manage tab starts ManageLeafletActivity.
		tabs.findViewById(R.id.relativeLayout5).performClick();
		ManageLeafletActivity list = next(tabs, ManageLeafletActivity.class);
		// leaflets is static and filled after the screen opens; tapping before it holds rows would
		// make tapRow throw "no row".
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ManageLeafletActivity.leaflets.isEmpty();
			}
		});
		return list;
	}

	/** Taps the row of the leaflet with that title (position 0 of a list is its pull-down header). */
	private static void tapRow(ManageLeafletActivity list, String title) {
		// The index comes from the static leaflets list, which gives data positions; tapItem adds
		// the header offset.
		for (int i = 0; i < ManageLeafletActivity.leaflets.size(); i++) {
			if (ManageLeafletActivity.leaflets.get(i).getTitle().equals(title)) {
				tapItem(list.pullDownView, i);
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static void tapItem(PullDownView rows, int index) {
		// Adds one for the pull-down header, so data item 0 is list position 1.
		rows.getListView().performItemClick(null, index + 1, 0);
	}

	/** Taps the row, then the menu item, and shows the screen it starts. */
	private static <T extends Activity> T open(ManageLeafletActivity list, String title, int item, Class<T> type) {
		tapRow(list, title);
		// The menu item exists only after tapRow has opened the row's menu, so this order is
		// required.
		click(list, item);
		return next(list, type);
	}

	/** The screen's visible text, then every row of its list (scrolling through it). */
	private static String screen(Activity a) {
		// Takes the decor view's text first, then asks the adapter for every row, so assertions
		// also see rows that are not on screen.
		String text = visibleText(a.getWindow().getDecorView());
		View list = a.findViewById(R.id.pull_down_view);
		ListAdapter rows = list == null ? null : ((PullDownView) list).getListView().getAdapter();
		// A null rows value covers screens without a pull_down_view; getView with a null
		// convertView builds a fresh view for each position.
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			text += visibleText(rows.getView(i, null, (ViewGroup) list));
		}
		return text;
	}

	private static void waitForText(Activity a, String text) {
		waitText(a, text, true);
	}

	private static void waitGone(Activity a, String text) {
		waitText(a, text, false);
	}

	private static void waitText(final Activity a, final String text, final boolean shown) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Re-reads the whole screen on each poll; with shown false, it waits until the
				// text disappears.
				return screen(a).contains(text) == shown;
			}
		});
	}

	/** How many of the stand-in's records of that kind hold that value under the key. */
	private static int count(String kind, String key, String value) {
		int n = 0;
		// Matches by string equality on the key; a record without that key throws on
		// get(key).getAsString().
		for (JsonElement e : server.state().getAsJsonArray(kind)) {
			n += e.getAsJsonObject().get(key).getAsString().equals(value) ? 1 : 0;
		}
		return n;
	}

	private String groupOf(JsonObject customer) {
		// Resolves the customer's group_id to the group record's name, so assertions compare
		// names, not ids.
		return record("groups", "group_id", customer.get("group_id").getAsString()).get("group_name").getAsString();
	}

	/** The texts a chart view draws: its labels and values. */
	private static String drawnText(View view) {
		// Laying the view out to 800x1200 gives the chart real bounds before it draws onto the
		// bitmap-backed canvas.
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 800, 1200);
		view.draw(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		StringBuilder out = new StringBuilder();
		// ShadowCanvas keeps each drawText call in order; joining them gives strings such as "是 2
		// 否 1 ", and the assertions rely on that trailing space.
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			out.append(shadow.getDrawnTextEvent(i).text).append(' ');
		}
		return out.toString();
	}

	@Test
	public void myLeafletsPagesRefreshStopDeleteShare() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		// 21 leaflets is one more than the first page. The list first loads 20, the footer click
		// loads page two for 21, and a 22nd leaflet published later appears only after a pull-down
		// refresh.
		for (int i = 1; i <= 21; i++) {
			publish("4", "我的传单" + i, null);
		}
		ManageLeafletActivity list = myLeaflets(tabs);
		assertEquals(20, ManageLeafletActivity.leaflets.size());
		((View) list.findViewById(R.id.footer_container).getParent()).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ManageLeafletActivity.leaflets.size() == 21;
			}
		});
		publish("4", "我的传单22", null);
		ListView rows = list.pullDownView.getListView();
		long t = android.os.SystemClock.uptimeMillis();
		// The gesture is a down event, moves every 40 px from y 30 to 870, and an up event at 900,
		// which pulls the list down to refresh it.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 900; y += 40) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
		waitForText(list, "我的传单22");
		// The refresh reloads the first page, so the list holds 20 rows again, now including
		// "我的传单22".
		assertEquals(20, ManageLeafletActivity.leaflets.size());
		tapRow(list, "我的传单22");
		// edit_button in the row menu stops the leaflet, which then shows "已停用".
		click(list, R.id.edit_button);
		waitForText(list, "已停用");
		tapRow(list, "我的传单22");
		// action_button deletes the leaflet; 21 of the 22 server records remain, which proves
		// exactly one was removed.
		click(list, R.id.action_button);
		waitGone(list, "我的传单22");
		assertEquals(21, count("leaflets", "uid", uid));
		tapRow(list, "我的传单21");
		click(list, R.id.share_button);
		// Picks position 1 in the share dialog. The expected url carries ?from=wx and the id of
		// leaflets.get(0), the newest leaflet left after the delete.
		latestDialog().getListView().performItemClick(null, 1, 0);
		waitForToast("分享成功");
		assertEquals(server.url() + "/page/leaflet/" + ManageLeafletActivity.leaflets.get(0).getId() + "?from=wx",
				Platform.getLastShared().get("url"));
	}

	/** Opens the edit form from the row menu and waits until it shows the loaded title. */
	private static ManageLeafletEditActivity edit(ManageLeafletActivity list, String title) {
		// detail_button opens the edit form; waiting for the title ensures the leaflet has loaded
		// before fields are read.
		ManageLeafletEditActivity form = open(list, title, R.id.detail_button, ManageLeafletEditActivity.class);
		waitForText(form, title);
		return form;
	}

	@Test
	public void editEachTypeLoadsAndSaves() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		publish("1", "茶叶店", "[{\"name\":\"绿茶\",\"des\":\"好茶\",\"price\":\"10\",\"discount\":\"8\"}]");
		publish("2", "问卷调查", VOTES);
		publish("3", "年会报名", null);
		publish("4", "开业通知", null);
		ManageLeafletActivity list = myLeaflets(tabs);
		String[] titles = { "茶叶店", "问卷调查", "年会报名", "开业通知" };
		// Each title is paired with a text that only its type's form shows: the goods name, the
		// second vote question, the activity address and the plain leaflet's profile.
		String[] shown = { "绿茶", "颜色", "北京路1号", "简介开业通知" };
		ManageLeafletEditActivity form = null;
		for (int i = 0; i < titles.length; i++) {
			form = edit(list, titles[i]);
			assertEquals("副标题", textOf(form, R.id.title_sub_edt));
			assertTrue(titles[i], screen(form).contains(shown[i]));
			type(form, R.id.title_sub_edt, "新副标题" + i);
			type(form, R.id.profile_edt, "新简介" + i);
			// The reset makes waitForToast match this save's toast, not one from an earlier pass.
			ShadowToast.reset();
			click(form, R.id.publish);
			waitForToast("发布成功");
			// After a save, the form starts ManageXufeiActivity next.
			assertEquals(ManageXufeiActivity.class.getName(), nextIntent(form).getComponent().getClassName());
			// Reopening the form from the list shows the subtitle the server stored, not just the
			// value the old form kept.
			assertEquals("新副标题" + i, textOf(edit(list, titles[i]), R.id.title_sub_edt));
		}
		click(form, R.id.back_button);
		// Hands the last form's result back to the list, which then shows the plain leaflet's new
		// profile "新简介3".
		returnResult(list, form);
		waitForText(list, "新简介3");
	}

	/** A loaded leaflet's form has no swipe (tag mode): the rows' delete buttons stay hidden; one still deletes its row. */
	@Test
	public void voteQuestionDeleteStartsHiddenAndRemovesItsQuestion() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		publish("2", "问卷调查", VOTES);
		ManageLeafletEditActivity form = edit(myLeaflets(tabs), "问卷调查");
		// toupiaolist_line holds one child per vote question, in VOTES order.
		ViewGroup questions = (ViewGroup) form.findViewById(R.id.toupiaolist_line);
		View delete = questions.getChildAt(1).findViewById(R.id.edit_delete);
		assertEquals(View.GONE, questions.getChildAt(0).findViewById(R.id.edit_delete).getVisibility());
		assertEquals(View.GONE, delete.getVisibility());
		// performClick runs the listener even though the button is GONE, so the second question is
		// removed.
		delete.performClick();
		assertTrue(screen(form).contains("喜欢吗") && !screen(form).contains("颜色"));
		click(form, R.id.publish);
		waitForToast("发布成功");
		// vote_list is stored as a JSON string; checking it shows the removal reached the server.
		String stored = record("leaflets", "title", "问卷调查").get("vote_list").getAsString();
		assertTrue(stored, stored.contains("喜欢吗") && !stored.contains("颜色"));
	}

	/** Picks the group on the group screen the form opened, and hands the choice back to the form. */
	private static void pickGroup(Activity form, String group) {
		click(form, R.id.group_text);
		ManageLeafletCustomerGroupListActivity groups = next(form, ManageLeafletCustomerGroupListActivity.class);
		waitForText(groups, group);
		// list_view is a plain ListView with no header, so the group's index is clicked as is.
		for (int i = 0; i < groups.groups.size(); i++) {
			if (groups.groups.get(i).getGroupName().equals(group)) {
				((ListView) groups.findViewById(R.id.list_view)).performItemClick(null, i, 0);
			}
		}
		// returnResult hands the chosen group back to the form.
		returnResult(form, groups);
	}

	@Test
	public void ordersGoodsThenSearchableBuyersOneAddedToCustomers() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		new ServerApiClient().addGroup(uid, "老客户");
		String id = publish("1", "茶叶店", "[{\"name\":\"绿茶\",\"price\":\"10\"},{\"name\":\"红茶\",\"price\":\"12\"}]");
		// Zhang orders two of goods 1, Li orders goods 1 without num, and Wang orders goods 2. The
		// assertions show goods 1's row totals 3 (2 + 1) and its buyer list leaves out Wang.
		visitor("order", "id", id, "goods", "1", "name", "张三", "phone", "13800000001", "num", "2");
		visitor("order", "id", id, "goods", "1", "name", "李四", "phone", "13800000002");
		visitor("order", "id", id, "goods", "2", "name", "王五", "phone", "13800000003");
		ManageLeafletDingdanActivity goods = open(myLeaflets(tabs), "茶叶店", R.id.order_button,
				ManageLeafletDingdanActivity.class);
		waitForText(goods, "红茶");
		assertTrue(screen(goods).contains("购买商品数量:3"));
		tapItem(goods.pullDownView, 0);
		ManageLeafletDingdanCustomerListActivity buyers = next(goods, ManageLeafletDingdanCustomerListActivity.class);
		waitForText(buyers, "李四");
		assertTrue(screen(buyers).contains("张三") && !screen(buyers).contains("王五"));
		// Searching "张" leaves only Zhang, so row 0 is Zhang's order.
		search(buyers, R.id.keyword_input, "张");
		waitGone(buyers, "李四");
		tapItem(buyers.pullDownView, 0);
		click(buyers, R.id.edit_button);
		ManageLeafletCustomerAdd form = next(buyers, ManageLeafletCustomerAdd.class);
		assertEquals("张三", textOf(form, R.id.name_input));
		// An empty name is refused first, then a missing group; the form finishes only when both
		// are set.
		type(form, R.id.name_input, "");
		click(form, R.id.submit_button);
		waitForToast("请输入姓名");
		type(form, R.id.name_input, "张三老板");
		click(form, R.id.submit_button);
		waitForToast("请选择分组");
		pickGroup(form, "老客户");
		click(form, R.id.submit_button);
		waitForFinish(form);
		// The customer keeps the phone from the order and takes the edited name and the chosen
		// group.
		JsonObject customer = record("customers", "uid", uid);
		assertEquals("张三老板 13800000001 老客户", customer.get("name").getAsString() + " "
				+ customer.get("tel").getAsString() + " " + groupOf(customer));
	}

	@Test
	public void voteResultsShowCountsPerQuestion() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		String id = publish("2", "问卷调查", VOTES);
		// Three answers on question 0 and one on question 1 make 4 voters: 2 to 1 on the first
		// chart and 0 to 1 on the second.
		visitor("vote", "id", id, "vote", "0", "option", "是");
		visitor("vote", "id", id, "vote", "0", "option", "是");
		visitor("vote", "id", id, "vote", "0", "option", "否");
		visitor("vote", "id", id, "vote", "1", "option", "蓝");
		ManageLeafletActivity list = myLeaflets(tabs);
		ManageLeafletToupiaoActivity votes = open(list, "问卷调查", R.id.order_button, ManageLeafletToupiaoActivity.class);
		// The list row's type_text reads "投票" for a vote leaflet.
		assertEquals("投票", textOf(list, R.id.type_text));
		final ViewGroup chart = (ViewGroup) votes.findViewById(R.id.popup_container);
		// The chart is added to popup_container only after the results load, so the test waits for
		// exactly one child.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return chart.getChildCount() == 1;
			}
		});
		String header = screen(votes);
		assertTrue(header, header.contains("投票人数 4人") && header.contains("使用中") && header.contains("喜欢吗"));
		// The expected date comes from the stored expires value, taken as milliseconds and
		// formatted yyyy-MM-dd.
		String expiry = new java.text.SimpleDateFormat("yyyy-MM-dd").format(record("leaflets", "id", id).get("expires").getAsLong());
		assertTrue(header, header.contains("到期：" + expiry));
		assertEquals("是 2 否 1 ", drawnText(chart.getChildAt(0)));
		click(votes, R.id.toupiao_manage_bar_choose);
		// Position 2 of the chooser, after the header, is the second question, so the chart
		// redraws for "颜色".
		pickRow(votes, ManageLeafletThemeChooseLeafletActivity.class, R.id.pull_down_view, 2);
		assertTrue(screen(votes).contains("颜色"));
		assertEquals("红 0 蓝 1 ", drawnText(chart.getChildAt(0)));
	}

	@Test
	public void signUpsListSearchEditAddDelete() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		String id = publish("3", "年会报名", null);
		visitor("signup", "id", id, "name", "张三", "tel", "13800000001");
		visitor("signup", "id", id, "name", "李四", "tel", "13800000002");
		ManageLeafletActivity list = myLeaflets(tabs);
		ManageLeafletBaomingActivity signups = open(list, "年会报名", R.id.order_button, ManageLeafletBaomingActivity.class);
		// A sign-up leaflet's row shows "报名" in type_text.
		assertEquals("报名", textOf(list, R.id.type_text));
		waitForText(signups, "李四");
		assertTrue(screen(signups).contains("13800000001"));
		tapItem(signups.pullDownView, 0);
		// info_button opens the sign-up's personal details; the saved name is checked both on
		// screen and in the server record.
		click(signups, R.id.info_button);
		PublishYellowPagePersonalInfoActivity info = next(signups, PublishYellowPagePersonalInfoActivity.class);
		assertEquals("张三", textOf(info, R.id.name_edit));
		type(info, R.id.name_edit, "张三丰");
		click(info, R.id.save_button);
		returnResult(signups, info);
		waitForText(signups, "张三丰");
		assertEquals("张三丰", record("signups", "leaflet_id", id).get("name").getAsString());
		tapItem(signups.pullDownView, 0);
		// customer_button turns the sign-up into a customer in the "未分组" group, keeping the
		// sign-up's phone.
		click(signups, R.id.customer_button);
		ManageLeafletCustomerAdd form = next(signups, ManageLeafletCustomerAdd.class);
		pickGroup(form, "未分组");
		click(form, R.id.submit_button);
		waitForFinish(form);
		JsonObject customer = record("customers", "uid", uid);
		assertEquals("张三丰 13800000001 未分组", customer.get("name").getAsString() + " "
				+ customer.get("tel").getAsString() + " " + groupOf(customer));
		// Searching "李" hides "张三丰", so row 0 is Li, whom media_button then deletes, leaving one
		// sign-up.
		search(signups, R.id.search_title, "李");
		waitGone(signups, "张三丰");
		tapItem(signups.pullDownView, 0);
		click(signups, R.id.media_button);
		waitGone(signups, "李四");
		assertEquals(1, count("signups", "leaflet_id", id));
	}

	@Test
	public void messagesListReplyDelete() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		String id = publish("4", "开业通知", null);
		visitor("message", "id", id, "name", "张三", "content", "多少钱？");
		visitor("message", "id", id, "name", "李四", "content", "在哪里？");
		ManageLeafletMsgmanageActivity messages = open(myLeaflets(tabs), "开业通知", R.id.message_button,
				ManageLeafletMsgmanageActivity.class);
		waitForText(messages, "在哪里？");
		// The header counts the two messages as "留言人数 2人".
		assertTrue(screen(messages).contains("留言人数 2人"));
		tapItem(messages.pullDownView, 0);
		// menu_edit on Zhang's message opens the reply form pre-filled with "回复@张三:".
		click(messages, R.id.menu_edit);
		ManageLeafletMsgmanagePubActivity reply = next(messages, ManageLeafletMsgmanagePubActivity.class);
		assertEquals("回复@张三:", textOf(reply, R.id.detail_comment_edit));
		// Sending only the pre-filled prefix is refused, and so is an empty box.
		click(reply, R.id.page_analytics_tip);
		waitForToast("请输入评论内容");
		ShadowToast.reset();
		type(reply, R.id.detail_comment_edit, "");
		click(reply, R.id.page_analytics_tip);
		waitForToast("请输入评论内容");
		type(reply, R.id.detail_comment_edit, "回复@张三:十元");
		// The counter counts characters: "回复@张三:十元" is 8 of the 140 allowed.
		assertEquals("8/140", textOf(reply, R.id.comment_item_tip));
		click(reply, R.id.page_analytics_tip);
		returnResult(messages, reply);
		waitForText(messages, "十元");
		// Exactly one reply with that content is stored.
		assertEquals(1, count("messages", "content", "回复@张三:十元"));
		// Position 1 is Li's message; dismiss_disable deletes it, and Zhang's message stays.
		tapItem(messages.pullDownView, 1);
		click(messages, R.id.dismiss_disable);
		waitGone(messages, "在哪里？");
		assertTrue(screen(messages).contains("多少钱？"));
	}

	@Test
	public void leafletStatisticsChartsAndVoteQuestionChooser() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		String id = publish("2", "问卷调查", VOTES.replace("喜欢吗", "好吃吗").replace("颜色", "大小"));
		// Three views, one with from wx and two without, give "直接访问 2" and "微信 1"; the single vote
		// gives "互动1次".
		visitor("view", "type", "leaflet", "id", id, "from", "wx");
		visitor("view", "type", "leaflet", "id", id);
		visitor("view", "type", "leaflet", "id", id);
		visitor("vote", "id", id, "vote", "0", "option", "是");
		ManageLeafletFenxiActivity stats = open(myLeaflets(tabs), "问卷调查", R.id.analytics_button,
				ManageLeafletFenxiActivity.class);
		waitForText(stats, "累计浏览3次，互动1次");
		String lines = drawnText(stats.chartContainer.getChildAt(0));
		assertTrue(lines, lines.contains("直接访问 2 ") && lines.contains("微信 1 "));
		((RadioButton) stats.findViewById(R.id.second_tab_button)).setChecked(true);
		View bars = stats.chartContainer.getChildAt(0);
		assertTrue(bars instanceof FenxiBarChartView);
		String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
		assertTrue(drawnText(bars).endsWith("1 3 " + today + " "));
		// theme_text opens the question chooser, which lists both renamed questions.
		click(stats, R.id.theme_text);
		ManageLeafletThemeChooseLeafletActivity choose = next(stats, ManageLeafletThemeChooseLeafletActivity.class);
		waitForText(choose, "大小");
		assertTrue(screen(choose).contains("好吃吗"));
	}

	@Test
	public void expiredLeafletReadOnlyRefusesReplyDeleteAndStaysUnpaid() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		String id = publish("1", "茶叶店", "[{\"name\":\"绿茶\",\"price\":\"10\"}]");
		visitor("message", "id", id, "name", "张三", "content", "多少钱？");
		// The leaflet expires after its message is posted, so the message exists but the leaflet
		// is read-only.
		server.expireLeaflet(id);
		ManageLeafletActivity list = myLeaflets(tabs);
		assertTrue(screen(list).contains("已到期"));
		ManageLeafletEditActivity form = edit(list, "茶叶店");
		// Both title fields are disabled on an expired leaflet, and publishing is refused with a
		// renewal toast.
		assertFalse(form.findViewById(R.id.title_edt).isEnabled() || form.findViewById(R.id.title_sub_edt).isEnabled());
		click(form, R.id.publish);
		waitForToast("该传单已到期，请续费后再编辑");
		ManageLeafletMsgmanageActivity messages = open(list, "茶叶店", R.id.message_button,
				ManageLeafletMsgmanageActivity.class);
		waitForText(messages, "多少钱？");
		// Reply and delete are each refused with the same toast; no screen starts and the message
		// count stays at 1.
		for (int item : new int[] { R.id.menu_edit, R.id.dismiss_disable }) {
			ShadowToast.reset();
			tapItem(messages.pullDownView, 0);
			click(messages, item);
			assertEquals("该传单已到期", ShadowToast.getTextOfLatestToast());
		}
		assertNull(nextIntent(messages));
		assertEquals(1, count("messages", "leaflet_id", id));
		ManageXufeiActivity renew = open(list, "茶叶店", R.id.renew_button, ManageXufeiActivity.class);
		click(renew, R.id.day_lay);
		type(renew, R.id.day_num, "3");
		// Paying for 3 days fails, and the leaflet's status stays "3".
		click(renew, R.id.pay);
		waitForToast("支付失败");
		assertEquals("3", record("leaflets", "id", id).get("status").getAsString());
	}

	@Test
	public void loginElsewhereAsksToLogInAgain() {
		TabFragMainActivity tabs = loggedIn("ManageTab");
		publish("4", "开业通知", null);
		// A second login for the same username is made outside the app, so the next list load is
		// refused and a dialog is shown.
		login(prefs().getString("username", ""), "secret1");
		tabs.findViewById(R.id.relativeLayout5).performClick();
		ManageLeafletActivity list = next(tabs, ManageLeafletActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return latestDialog() != null && latestDialog().isShowing();
			}
		});
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted before the started intent
		// is read.
		ShadowLooper.idleMainLooper();
		Intent i = nextIntent(list);
		// The conflict sends the user to LoginActivity with tag "log_conflict".
		assertEquals(LoginActivity.class.getName() + " log_conflict", i.getComponent().getClassName() + " "
				+ i.getStringExtra("tag"));
	}
}
