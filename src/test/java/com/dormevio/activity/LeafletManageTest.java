package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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
@Config(qualifiers = "h1600dp")
public class LeafletManageTest extends AppTest {
	private static final String VOTES = "[{\"title\":\"喜欢吗\",\"option\":[\"是\",\"否\"],\"choose_type\":\"1\"},"
			+ "{\"title\":\"颜色\",\"option\":[\"红\",\"蓝\"],\"choose_type\":\"1\"}]";
	private String uid;

	/** A new member, logged in, with the main tabs open (they set the token every request sends). */
	private TabFragMainActivity loggedIn() {
		uid = login(newAccount("secret1"), "secret1");
		return start(TabFragMainActivity.class, new Intent());
	}

	/** Publishes as PublishLeafletEditActivity's tasks do (type 1 goods, 2 vote, 3 activity, 4 plain); returns the id. */
	private String publish(String type, String title, String list) {
		ServerApiClient c = new ServerApiClient();
		String reply = type.equals("2") ? c.addVoteLeaflets(uid, "", title, "副标题", "[]", "标签", "简介" + title, "", "[]",
				"0", "", type, list, "1") : type.equals("3") ? c.addActivityLeaflets(uid, "", title, "副标题", "[]", "标签",
				"简介" + title, "", "[]", "0", "", type, "北京路1号", "", "", "", "2030-01-01 10:00", "[\"联系人\",\"手机\"]", "50",
				"活动说明", "1", "王五", "13900000000", "2030-01-02 10:00") : c.addGoodsLeaflets(uid, "", title, "副标题", "[]",
				"标签", "简介" + title, "", "[]", "0", "", type, list == null ? "[]" : list, "1");
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
	}

	private static void visitor(String path, String... nameValues) {
		String reply = server.call("visitor/" + path, nameValues);
		assertTrue(reply, reply.contains("\"result\":\"1\""));
	}

	/** The Manage tab's "my leaflets" row, then the first page. */
	private static ManageLeafletActivity myLeaflets(TabFragMainActivity tabs) {
		tabs.findViewById(R.id.relativeLayout5).performClick();
		ManageLeafletActivity list = next(tabs, ManageLeafletActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ManageLeafletActivity.leaflets.isEmpty();
			}
		});
		return list;
	}

	/** Taps the row of the leaflet with that title (position 0 of a list is its pull-down header). */
	private static void tapRow(ManageLeafletActivity list, String title) {
		for (int i = 0; i < ManageLeafletActivity.leaflets.size(); i++) {
			if (ManageLeafletActivity.leaflets.get(i).getTitle().equals(title)) {
				tapItem(list.pullDownView, i);
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static void tapItem(PullDownView rows, int index) {
		rows.getListView().performItemClick(null, index + 1, 0);
	}

	/** Taps the row, then the menu item, and shows the screen it starts. */
	private static <T extends Activity> T open(ManageLeafletActivity list, String title, int item, Class<T> type) {
		tapRow(list, title);
		click(list, item);
		return next(list, type);
	}

	/** Hands the finished child's result to the screen that started it. */
	private static void handBack(Activity caller, Activity child) {
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String screen(Activity a) {
		return visibleText(a.getWindow().getDecorView());
	}

	private static void waitForText(final Activity a, final String text) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen(a).contains(text);
			}
		});
	}

	private static void waitFinished(final Activity a) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	private static void enter(Activity a, int id) {
		a.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** The stand-in's records of that kind whose key holds that value. */
	private static List<JsonObject> records(String kind, String key, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : server.state().getAsJsonArray(kind)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				found.add(e.getAsJsonObject());
			}
		}
		return found;
	}

	private String groupOf(JsonObject customer) {
		return records("groups", "group_id", customer.get("group_id").getAsString()).get(0).get("group_name").getAsString();
	}

	/** The texts a chart view draws: its labels and values. */
	private static String drawnText(View view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 800, 1200);
		view.draw(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			out.append(shadow.getDrawnTextEvent(i).text).append(' ');
		}
		return out.toString();
	}

	@Test
	public void myLeafletsPagesRefreshStopDeleteShare() {
		TabFragMainActivity tabs = loggedIn();
		for (int i = 1; i <= 21; i++) {
			publish("4", "传单" + i, null);
		}
		final ManageLeafletActivity list = myLeaflets(tabs);
		assertEquals(20, ManageLeafletActivity.leaflets.size());
		((View) list.findViewById(R.id.footer_container).getParent()).performClick();
		waitForText(list, "传单1\n");
		assertEquals(21, ManageLeafletActivity.leaflets.size());
		publish("4", "传单22", null);
		ListView rows = list.pullDownView.getListView();
		long t = android.os.SystemClock.uptimeMillis();
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 900; y += 40) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
		waitForText(list, "传单22");
		assertEquals(20, ManageLeafletActivity.leaflets.size());
		tapRow(list, "传单22");
		click(list, R.id.edit_button);
		waitForText(list, "已停用");
		assertEquals("2", records("leaflets", "title", "传单22").get(0).get("status").getAsString());
		tapRow(list, "传单22");
		click(list, R.id.action_button);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screen(list).contains("传单22");
			}
		});
		assertEquals(21, records("leaflets", "uid", uid).size());
		tapRow(list, "传单21");
		click(list, R.id.share_button);
		latestDialog().getListView().performItemClick(null, 1, 0);
		waitForToast("分享成功");
		String id = records("leaflets", "title", "传单21").get(0).get("id").getAsString();
		assertEquals(server.url() + "/page/leaflet/" + id + "?from=wx", Platform.getLastShared().get("url"));
	}

	/** Opens the edit form from the row menu and waits until it shows the loaded title. */
	private static ManageLeafletEditActivity edit(ManageLeafletActivity list, String title) {
		ManageLeafletEditActivity form = open(list, title, R.id.detail_button, ManageLeafletEditActivity.class);
		waitForText(form, title);
		return form;
	}

	@Test
	public void editEachTypeLoadsAndSaves() {
		TabFragMainActivity tabs = loggedIn();
		publish("1", "商品传单", "[{\"name\":\"绿茶\",\"des\":\"好茶\",\"price\":\"10\",\"discount\":\"8\"}]");
		publish("2", "投票传单", VOTES);
		publish("3", "活动传单", null);
		publish("4", "普通传单", null);
		ManageLeafletActivity list = myLeaflets(tabs);
		String[] titles = { "商品传单", "投票传单", "活动传单", "普通传单" };
		String[] shown = { "绿茶", "颜色", "北京路1号", "简介普通传单" };
		ManageLeafletEditActivity form = null;
		for (int i = 0; i < titles.length; i++) {
			form = edit(list, titles[i]);
			assertEquals("副标题", text(form, R.id.title_sub_edt));
			assertTrue(titles[i], screen(form).contains(shown[i]));
			type(form, R.id.title_sub_edt, "新副标题" + i);
			type(form, R.id.profile_edt, "新简介" + i);
			ShadowToast.reset();
			click(form, R.id.publish);
			waitForToast("发布成功");
			assertEquals(ManageXufeiActivity.class.getName(), nextIntent(form).getComponent().getClassName());
			assertEquals("新副标题" + i, text(edit(list, titles[i]), R.id.title_sub_edt));
		}
		click(form, R.id.back_button);
		handBack(list, form);
		waitForText(list, "新简介3");
	}

	@Test
	public void ordersListGoodsThenSearchableBuyers() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("1", "商品传单", "[{\"name\":\"绿茶\",\"price\":\"10\"},{\"name\":\"红茶\",\"price\":\"12\"}]");
		visitor("order", "id", id, "goods", "1", "name", "张三", "phone", "13800000001", "num", "2");
		visitor("order", "id", id, "goods", "1", "name", "李四", "phone", "13800000002");
		visitor("order", "id", id, "goods", "2", "name", "王五", "phone", "13800000003");
		ManageLeafletDingdanActivity goods = open(myLeaflets(tabs), "商品传单", R.id.order_button,
				ManageLeafletDingdanActivity.class);
		waitForText(goods, "红茶");
		assertTrue(screen(goods).contains("购买商品数量:3"));
		tapItem(goods.pullDownView, 0);
		final ManageLeafletDingdanCustomerListActivity buyers = next(goods, ManageLeafletDingdanCustomerListActivity.class);
		waitForText(buyers, "李四");
		assertTrue(screen(buyers).contains("张三") && !screen(buyers).contains("王五"));
		type(buyers, R.id.keyword_input, "张");
		enter(buyers, R.id.keyword_input);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screen(buyers).contains("李四");
			}
		});
		assertTrue(screen(buyers).contains("张三"));
	}

	/** Picks the group on the group screen the form opened, and hands the choice back to the form. */
	private static void pickGroup(Activity form, String group) {
		click(form, R.id.group_text);
		ManageLeafletCustomerGroupListActivity groups = next(form, ManageLeafletCustomerGroupListActivity.class);
		waitForText(groups, group);
		for (int i = 0; i < groups.groups.size(); i++) {
			if (groups.groups.get(i).getGroupName().equals(group)) {
				((ListView) groups.findViewById(R.id.list_view)).performItemClick(null, i, 0);
			}
		}
		handBack(form, groups);
	}

	@Test
	public void buyerAddedToCustomersInChosenGroup() {
		TabFragMainActivity tabs = loggedIn();
		new ServerApiClient().addGroup(uid, "老客户");
		String id = publish("1", "商品传单", "[{\"name\":\"绿茶\",\"price\":\"10\"}]");
		visitor("order", "id", id, "name", "张三", "phone", "13800000001");
		ManageLeafletDingdanActivity goods = open(myLeaflets(tabs), "商品传单", R.id.order_button,
				ManageLeafletDingdanActivity.class);
		waitForText(goods, "绿茶");
		tapItem(goods.pullDownView, 0);
		ManageLeafletDingdanCustomerListActivity buyers = next(goods, ManageLeafletDingdanCustomerListActivity.class);
		waitForText(buyers, "张三");
		tapItem(buyers.pullDownView, 0);
		click(buyers, R.id.edit_button);
		ManageLeafletCustomerAdd form = next(buyers, ManageLeafletCustomerAdd.class);
		assertEquals("张三", text(form, R.id.name_input));
		type(form, R.id.name_input, "");
		click(form, R.id.submit_button);
		waitForToast("请输入姓名");
		type(form, R.id.name_input, "张三老板");
		click(form, R.id.submit_button);
		waitForToast("请选择分组");
		pickGroup(form, "老客户");
		click(form, R.id.submit_button);
		waitFinished(form);
		JsonObject customer = records("customers", "uid", uid).get(0);
		assertEquals("张三老板 13800000001 老客户", customer.get("name").getAsString() + " "
				+ customer.get("tel").getAsString() + " " + groupOf(customer));
	}

	@Test
	public void voteResultsShowCountsPerQuestion() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("2", "投票传单", VOTES);
		visitor("vote", "id", id, "vote", "0", "option", "是");
		visitor("vote", "id", id, "vote", "0", "option", "是");
		visitor("vote", "id", id, "vote", "0", "option", "否");
		visitor("vote", "id", id, "vote", "1", "option", "蓝");
		ManageLeafletToupiaoActivity votes = open(myLeaflets(tabs), "投票传单", R.id.order_button,
				ManageLeafletToupiaoActivity.class);
		final ViewGroup chart = (ViewGroup) votes.findViewById(R.id.popup_container);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return chart.getChildCount() == 1;
			}
		});
		String header = screen(votes);
		assertTrue(header, header.contains("投票人数 4人") && header.contains("使用中") && header.contains("喜欢吗"));
		assertEquals("是 2 否 1 ", drawnText(chart.getChildAt(0)));
		click(votes, R.id.toupiao_manage_bar_choose);
		ManageLeafletThemeChooseLeafletActivity choose = next(votes, ManageLeafletThemeChooseLeafletActivity.class);
		tapItem((PullDownView) choose.findViewById(R.id.pull_down_view), 1);
		handBack(votes, choose);
		assertTrue(screen(votes).contains("颜色"));
		assertEquals("红 0 蓝 1 ", drawnText(chart.getChildAt(0)));
	}

	@Test
	public void signUpsListSearchEditAddDelete() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("3", "活动传单", null);
		visitor("signup", "id", id, "name", "张三", "tel", "13800000001");
		visitor("signup", "id", id, "name", "李四", "tel", "13800000002");
		final ManageLeafletBaomingActivity signups = open(myLeaflets(tabs), "活动传单", R.id.order_button,
				ManageLeafletBaomingActivity.class);
		waitForText(signups, "李四");
		assertTrue(screen(signups).contains("13800000001"));
		tapItem(signups.pullDownView, 0);
		click(signups, R.id.info_button);
		PublishYellowPagePersonalInfoActivity info = next(signups, PublishYellowPagePersonalInfoActivity.class);
		assertEquals("张三", text(info, R.id.name_edit));
		type(info, R.id.name_edit, "张三丰");
		click(info, R.id.save_button);
		waitFinished(info);
		handBack(signups, info);
		waitForText(signups, "张三丰");
		assertEquals("张三丰", records("signups", "leaflet_id", id).get(0).get("name").getAsString());
		tapItem(signups.pullDownView, 0);
		click(signups, R.id.customer_button);
		ManageLeafletCustomerAdd form = next(signups, ManageLeafletCustomerAdd.class);
		pickGroup(form, "未分组");
		click(form, R.id.submit_button);
		waitFinished(form);
		JsonObject customer = records("customers", "uid", uid).get(0);
		assertEquals("张三丰 13800000001 未分组", customer.get("name").getAsString() + " "
				+ customer.get("tel").getAsString() + " " + groupOf(customer));
		tapItem(signups.pullDownView, 1);
		click(signups, R.id.media_button);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screen(signups).contains("李四");
			}
		});
		assertEquals(1, records("signups", "leaflet_id", id).size());
		visitor("signup", "id", id, "name", "王五", "tel", "13800000003");
		type(signups, R.id.search_title, "王");
		enter(signups, R.id.search_title);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen(signups).contains("王五") && !screen(signups).contains("张三丰");
			}
		});
	}

	@Test
	public void messagesListReplyDelete() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("4", "普通传单", null);
		visitor("message", "id", id, "name", "张三", "content", "多少钱？");
		visitor("message", "id", id, "name", "李四", "content", "在哪里？");
		final ManageLeafletMsgmanageActivity messages = open(myLeaflets(tabs), "普通传单", R.id.message_button,
				ManageLeafletMsgmanageActivity.class);
		waitForText(messages, "在哪里？");
		assertTrue(screen(messages).contains("留言人数 2人"));
		tapItem(messages.pullDownView, 0);
		click(messages, R.id.menu_edit);
		ManageLeafletMsgmanagePubActivity reply = next(messages, ManageLeafletMsgmanagePubActivity.class);
		assertEquals("回复@张三:", text(reply, R.id.detail_comment_edit));
		click(reply, R.id.page_analytics_tip);
		waitForToast("请输入评论内容");
		ShadowToast.reset();
		type(reply, R.id.detail_comment_edit, "");
		click(reply, R.id.page_analytics_tip);
		waitForToast("请输入评论内容");
		type(reply, R.id.detail_comment_edit, "回复@张三:十元");
		assertEquals("8/140", text(reply, R.id.comment_item_tip));
		click(reply, R.id.page_analytics_tip);
		waitFinished(reply);
		handBack(messages, reply);
		waitForText(messages, "十元");
		tapItem(messages.pullDownView, 1);
		click(messages, R.id.dismiss_disable);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screen(messages).contains("在哪里？");
			}
		});
		assertTrue(screen(messages).contains("多少钱？"));
	}

	@Test
	public void leafletStatisticsChartsAndVoteQuestionChooser() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("2", "投票传单", VOTES.replace("喜欢吗", "好吃吗").replace("颜色", "大小"));
		visitor("view", "type", "leaflet", "id", id, "from", "wx");
		visitor("view", "type", "leaflet", "id", id);
		visitor("view", "type", "leaflet", "id", id);
		visitor("vote", "id", id, "vote", "0", "option", "是");
		ManageLeafletFenxiActivity stats = open(myLeaflets(tabs), "投票传单", R.id.analytics_button,
				ManageLeafletFenxiActivity.class);
		waitForText(stats, "累计浏览3次，互动1次");
		String lines = drawnText(stats.chartContainer.getChildAt(0));
		assertTrue(lines, lines.contains("直接访问 2 ") && lines.contains("微信 1 "));
		((RadioButton) stats.findViewById(R.id.second_tab_button)).setChecked(true);
		View bars = stats.chartContainer.getChildAt(0);
		assertTrue(bars instanceof FenxiBarChartView);
		String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date());
		assertTrue(drawnText(bars).endsWith("1 3 " + today + " "));
		click(stats, R.id.theme_text);
		ManageLeafletThemeChooseLeafletActivity choose = next(stats, ManageLeafletThemeChooseLeafletActivity.class);
		waitForText(choose, "大小");
		assertTrue(screen(choose).contains("好吃吗"));
	}

	@Test
	public void expiredLeafletReadOnlyRefusesReplyDeleteAndStaysUnpaid() {
		TabFragMainActivity tabs = loggedIn();
		String id = publish("1", "商品传单", "[{\"name\":\"绿茶\",\"price\":\"10\"}]");
		visitor("message", "id", id, "name", "张三", "content", "多少钱？");
		server.expireLeaflet(id);
		ManageLeafletActivity list = myLeaflets(tabs);
		assertTrue(screen(list).contains("已到期"));
		ManageLeafletEditActivity form = edit(list, "商品传单");
		assertFalse(form.findViewById(R.id.title_edt).isEnabled() || form.findViewById(R.id.title_sub_edt).isEnabled());
		click(form, R.id.publish);
		waitForToast("该传单已到期，请续费后再编辑");
		ManageLeafletMsgmanageActivity messages = open(list, "商品传单", R.id.message_button,
				ManageLeafletMsgmanageActivity.class);
		waitForText(messages, "多少钱？");
		for (int item : new int[] { R.id.menu_edit, R.id.dismiss_disable }) {
			ShadowToast.reset();
			tapItem(messages.pullDownView, 0);
			click(messages, item);
			assertEquals("该传单已到期", ShadowToast.getTextOfLatestToast());
		}
		assertNull(nextIntent(messages));
		assertEquals(1, records("messages", "leaflet_id", id).size());
		ManageXufeiActivity renew = open(list, "商品传单", R.id.renew_button, ManageXufeiActivity.class);
		click(renew, R.id.day_lay);
		type(renew, R.id.day_num, "3");
		click(renew, R.id.pay);
		waitForToast("支付失败");
		assertEquals("3", records("leaflets", "id", id).get(0).get("status").getAsString());
	}

	@Test
	public void loginElsewhereAsksToLogInAgain() {
		TabFragMainActivity tabs = loggedIn();
		publish("4", "普通传单", null);
		login(prefs().getString("username", ""), "secret1");
		tabs.findViewById(R.id.relativeLayout5).performClick();
		ManageLeafletActivity list = next(tabs, ManageLeafletActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return latestDialog() != null && latestDialog().isShowing();
			}
		});
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent i = nextIntent(list);
		assertEquals(LoginActivity.class.getName() + " log_conflict", i.getComponent().getClassName() + " "
				+ i.getStringExtra("tag"));
	}
}
