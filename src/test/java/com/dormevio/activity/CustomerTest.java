/*
 * Tests the customer book reached from the Manage tab: groups with their customer counts, adding
 * and editing customers, and exchanged cards. Most checks wait on what the screen shows through
 * shows, or on what the server stores through stored, because lists refresh asynchronously after
 * each action. stored and storedId look up records in the server state by the current uid and by
 * name. until waits for a record to disappear from the server. Data is often seeded through
 * ServerApiClient before a screen opens, so the screen shows it on first load.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;

/** The customer book from the Manage tab: groups, add, a group's customers, edit, exchanged cards. */
public class CustomerTest extends AppTest {
	private ManageCustomerActivity customers(TabFragMainActivity tabs) {
		tabs.findViewById(R.id.relativeLayout7).performClick();
		// The default group is always listed, so its label appearing means the first load has
		// finished.
		return shows(next(tabs, ManageCustomerActivity.class), "未分组");
	}

	/** The stand-in's record of this member's group or customer with that name, else null. */
	private JsonObject stored(String kind, String name) {
		for (JsonElement e : server.state().getAsJsonArray(kind)) {
			JsonObject o = e.getAsJsonObject();
			// Groups are matched on group_name and customers on name. Both kinds are limited to
			// the logged-in uid, so other accounts' records with the same name are skipped.
			if (o.get("uid").getAsString().equals(uid) && o.get(kind.equals("groups") ? "group_name" : "name").getAsString().equals(name)) {
				return o;
			}
		}
		return null;
	}

	private String storedId(String kind, String name) {
		// The id field is group_id for groups and client_id for customers.
		return stored(kind, name).get(kind.equals("groups") ? "group_id" : "client_id").getAsString();
	}

	/** Waits until the screen shows the text, or with a leading "!" no longer shows it. */
	private static <T extends Activity> T shows(final T screen, final String text) {
		try {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					// The comparison is an exclusive or. For plain text it is true once the text
					// appears; with a leading "!" it is true once the text is gone.
					return visibleText(screen.getWindow().getDecorView()).contains(text.replace("!", "")) != text.startsWith("!");
				}
			});
		} catch (AssertionError e) {
			// The failure message includes the whole visible text, so a failed wait shows what the
			// screen held instead.
			throw new AssertionError(text + " / " + visibleText(screen.getWindow().getDecorView()));
		}
		return screen;
	}

	private void until(final String kind, final String gone) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return stored(kind, gone) == null;
			}
		});
	}

	@Test
	public void manageTabEntriesOpenTheirScreensOrLogin() {
		int[] rows = { R.id.relativeLayout1, R.id.relativeLayout3, R.id.relativeLayout5, R.id.relativeLayout7,
				R.id.relativeLayout9 };
		Class<?>[] screens = { ManageBusinesscardActivity.class, ManageYellowPageActivity.class,
				ManageLeafletActivity.class, ManageCustomerActivity.class, ManageExchangeBusinessCardActivity.class };
		TabFragMainActivity tabs = mainTabs(null);
		// Signed out, each Manage row opens the login screen tagged "unlog" instead of its own
		// screen.
		for (int row : rows) {
			tabs.findViewById(row).performClick();
			Intent intent = nextIntent(tabs);
			assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("unlog", intent.getStringExtra("tag"));
		}
		tabs = loggedIn(null);
		// Signed in, rows[i] must open screens[i], so the two arrays must stay in the same order.
		for (int i = 0; i < rows.length; i++) {
			tabs.findViewById(rows[i]).performClick();
			next(tabs, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void unreadBadgeFollowsTheServerCount() {
		uid = login(newAccount("secret1"), "secret1");
		server.call("visitor/notice", "uid", uid, "title", "系统通知", "detail", "内容");
		ActivityController<TabFragMainActivity> tabs = Robolectric.buildActivity(TabFragMainActivity.class, new Intent()).setup();
		// The badge text follows the label on the next line. One notice gives 1, an added exchange
		// gives 2, and the count survives recreating the activity.
		shows(tabs.get(), "名片互换\n1\n");
		server.call("visitor/exchange_card", "uid", uid, "name", "王五");
		tabs.pause().resume();
		shows(tabs.get(), "名片互换\n2\n");
		shows(tabs.recreate().get(), "名片互换\n2\n");
	}

	@Test
	public void groupsListCountsAddAndDelete() {
		TabFragMainActivity tabs = loggedIn(null);
		new ServerApiClient().addCustomer(uid, "张三", "", "", "13800000001", "", "", "", "", "", "", "", "", "");
		new ServerApiClient().addGroup(uid, "老客户");
		// The customer was added with an empty group id, so the default group counts 1.
		ManageCustomerActivity screen = shows(customers(tabs), "未分组\n1\n");
		click(screen, R.id.addGroupButton);
		ManageCustomerGroupAddActivity add = next(screen, ManageCustomerGroupAddActivity.class);
		type(add, R.id.edit_group_name, "潜在客户");
		click(add, R.id.btn_confirm);
		returnResult(screen, add);
		// The new group is listed after 老客户 with count 0, and each named group row carries a
		// delete label.
		shows(screen, "未分组\n1\n删除\n老客户\n0\n删除\n潜在客户\n0\n");
		ListView list = screen.pullDownView.getListView();
		// Holding the default group must not slide it open, because it cannot be deleted.
		assertEquals(0, hold(list, 1, 1000).getScrollX());
		nextIntent(screen); // releasing the hold taps 未分组
		// Holding a named group slides the row left to show its delete control, which is then
		// tapped.
		assertTrue(hold(list, 3, 1000).getScrollX() > 0);
		list.getChildAt(3).findViewById(R.id.holder).performClick();
		shows(screen, "!潜在客户");
		assertTrue(stored("groups", "潜在客户") == null && stored("groups", "老客户") != null);
		// Position 2 is the 老客户 row, which opens its group screen with the group name as
		// "tag_name".
		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent edit = nextIntent(screen);
		assertEquals(ManageCustomerGroupEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("老客户", edit.getStringExtra("tag_name"));
	}

	@Test
	public void addCustomerWithAvatarIntoItsGroup() throws Exception {
		TabFragMainActivity tabs = loggedIn(null);
		new ServerApiClient().addGroup(uid, "老客户");
		ManageCustomerActivity screen = customers(tabs);
		click(screen, R.id.addCustomerText);
		ManageCustomerAddActivity add = next(screen, ManageCustomerAddActivity.class);
		int[] ids = { R.id.nameTextbox, R.id.phoneTextbox, R.id.emailTextbox, R.id.wechatTextbox, R.id.qqTextbox,
				R.id.addressTextbox, R.id.customerCompanyTextbox, R.id.jobTextbox, R.id.remarkTextbox };
		String[] typed = { "李四", "13800000002", "li@example.com", "lisi_wx", "10002", "北京路1号", "四海公司", "经理", "老朋友" };
		for (int i = 0; i < ids.length; i++) {
			type(add, ids[i], typed[i]);
		}
		click(add, R.id.femaleRadio);
		click(add, R.id.groupText);
		ManageLeafletCustomerGroupListActivity picker = shows(next(add, ManageLeafletCustomerGroupListActivity.class), "老客户");
		((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
		returnResult(add, picker);
		assertEquals("老客户", textOf(add, R.id.groupText));
		choosePicture(add, R.id.avatarLayout, 0);
		waitForToast("上传成功");
		// This button saves and then clears the form for another customer, so the name field must
		// be empty afterwards.
		click(add, R.id.saveNewButton);
		waitForToast("添加客户信息成功");
		assertEquals("", textOf(add, R.id.nameTextbox));
		type(add, R.id.nameTextbox, "王五");
		type(add, R.id.phoneTextbox, "13800000003");
		// This button saves the second customer without a group and closes the screen. That is why
		// both the default group and 老客户 count 1.
		click(add, R.id.saveButton);
		returnResult(screen, add);
		shows(screen, "未分组\n1\n删除\n老客户\n1\n");
		JsonObject li = stored("customers", "李四");
		// sent[i] is the server field that received typed[i]. Both arrays follow the same order as
		// ids.
		String[] sent = { "name", "tel", "mail", "weixin", "qq", "addr", "birstday", "profession", "beizhu" };
		for (int i = 0; i < sent.length; i++) {
			assertEquals(typed[i], li.get(sent[i]).getAsString());
		}
		assertEquals("女", li.get("sex").getAsString());
		assertEquals(storedId("groups", "老客户"), li.get("group_id").getAsString());
		// The stored image must be one of the files the server received from the upload.
		assertTrue(server.state().getAsJsonArray("files").toString().contains(li.get("image").getAsString()));
	}

	@Test
	public void groupCustomersSearchEditMoveRemoveDialRename() {
		TabFragMainActivity tabs = loggedIn(null);
		ServerApiClient client = new ServerApiClient();
		client.addGroup(uid, "老客户");
		client.addGroup(uid, "新客户");
		String old = storedId("groups", "老客户");
		client.addCustomer(uid, "张三", "", "", "13800000001", "", "", old, "", "", "", "", "", "");
		client.addCustomer(uid, "李四", "", "", "13800000002", "", "", old, "", "", "", "", "", "");
		// Both customers were added under 老客户, so its row shows 2 and sits at position 2.
		ManageCustomerActivity screen = shows(customers(tabs), "老客户\n2\n");
		screen.pullDownView.getListView().performItemClick(null, 2, 0);
		ManageCustomerGroupEditActivity group = shows(next(screen, ManageCustomerGroupEditActivity.class), "张三\n李四\n");
		// Searching "张" leaves only 张三 at list position 1 for the actions that follow.
		search(group, R.id.edit_search, "张");
		shows(group, "!李四");
		ListView list = group.pullDownView.getListView();
		list.performItemClick(null, 1, 0);
		click(group, R.id.btn_delete);
		assertTrue(visibleText(latestDialog().getWindow().getDecorView()).contains("13800000001"));
		// The dialog named the selected customer's phone. Confirming it must start a dial intent
		// with that number.
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent dial = nextIntent(group);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertTrue(dial.getDataString().contains("13800000001"));
		list.performItemClick(null, 1, 0);
		click(group, R.id.btn_edit_customer);
		// The editor is opened with the selected customer's client id as "tag".
		assertEquals(storedId("customers", "张三"), next(group, ManageCustomerEditActivity.class).getIntent().getStringExtra("tag"));
		list.performItemClick(null, 1, 0);
		click(group, R.id.btn_move);
		ManageLeafletCustomerGroupListActivity picker = shows(next(group, ManageLeafletCustomerGroupListActivity.class), "新客户");
		((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
		returnResult(group, picker);
		search(group, R.id.edit_search, "");
		shows(shows(group, "李四"), "!张三");
		assertEquals(storedId("groups", "新客户"), stored("customers", "张三").get("group_id").getAsString());
		list.performItemClick(null, 1, 0);
		click(group, R.id.btn_done);
		// 李四 is removed on the server asynchronously, so the test waits until the record is gone.
		until("customers", "李四");
		click(group, R.id.btn_action);
		ManageCustomerGroupNameEdit rename = next(group, ManageCustomerGroupNameEdit.class);
		assertEquals("老客户", textOf(rename, R.id.group_name_edit));
		type(rename, R.id.group_name_edit, "VIP客户");
		click(rename, R.id.save_text);
		returnResult(group, rename);
		assertEquals("VIP客户", textOf(group, R.id.title));
		click(group, R.id.back);
		returnResult(screen, group);
		// The renamed group now has no customers, and 新客户 has the one moved in.
		shows(screen, "VIP客户\n0\n删除\n新客户\n1\n");
	}

	@Test
	public void editCustomerLoadsAndSavesChanges() throws Exception {
		loggedIn(null);
		new ServerApiClient().addCustomer(uid, "张三", "四海公司", "男", "13800000001", "北京路1号", "经理", "", "", "10001",
				"zs_wx", "zs@example.com", "", "老朋友");
		// The editor loads the customer whose client id is passed as "tag".
		Intent intent = new Intent().putExtra("tag", storedId("customers", "张三"));
		ManageCustomerEditActivity edit = shows(start(ManageCustomerEditActivity.class, intent), "老朋友");
		int[] ids = { R.id.edit_name, R.id.edit_phone, R.id.edit_email, R.id.edit_wechat, R.id.edit_qq, R.id.edit_address,
				R.id.edit_company, R.id.edit_position, R.id.edit_remark };
		String[] saved = { "张三", "13800000001", "zs@example.com", "zs_wx", "10001", "北京路1号", "四海公司", "经理", "老朋友" };
		String[] changed = { "张三丰", "13900000009", "zsf@example.com", "zsf_wx", "20002", "南京路2号", "五湖公司", "总监", "新朋友" };
		// Each field must first show the saved value, and is then replaced by the matching entry
		// in changed.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(saved[i], textOf(edit, ids[i]));
			type(edit, ids[i], changed[i]);
		}
		assertTrue(((RadioButton) edit.findViewById(R.id.radio_male)).isChecked());
		click(edit, R.id.radio_female);
		choosePicture(edit, R.id.avatar_zone, 1);
		waitForToast("上传成功");
		click(edit, R.id.avatar_zone);
		// Picking item 1 of the avatar dialog and then cancelling its result must not start any
		// further activity.
		shadowOf(latestDialog()).clickOnItem(1);
		shadowOf(edit).receiveResult(nextIntent(edit), Activity.RESULT_CANCELED, null);
		assertNull(nextIntent(edit));
		click(edit, R.id.btn_save);
		waitForToast("上传修改信息成功");
		// A successful save sets result code 107 on the editor.
		assertEquals(107, shadowOf(edit).getResultCode());
		ManageCustomerEditActivity again = shows(start(ManageCustomerEditActivity.class, intent), "新朋友");
		for (int i = 0; i < ids.length; i++) {
			assertEquals(changed[i], textOf(again, ids[i]));
		}
		assertTrue(((RadioButton) again.findViewById(R.id.radio_female)).isChecked());
		// After the save, the avatar points to a file under the server's /upload/ path and matches
		// the stored image.
		assertTrue(again.avatarPath.startsWith(server.url() + "/upload/"));
		assertEquals(again.avatarPath, stored("customers", "张三丰").get("image").getAsString());
	}

	@Test
	public void exchangedCardsSearchDeleteAndOpen() {
		TabFragMainActivity tabs = loggedIn(null);
		server.call("visitor/exchange_card", "uid", uid, "name", "王五", "title", "经理");
		server.call("visitor/exchange_card", "uid", uid, "name", "赵六", "title", "主管");
		tabs.findViewById(R.id.relativeLayout9).performClick();
		ManageExchangeBusinessCardActivity cards = next(tabs, ManageExchangeBusinessCardActivity.class);
		// Both exchanged cards are listed with their titles. The outer and inner waits check each
		// one.
		shows(shows(cards, "赵六\n主管\n"), "王五\n经理\n");
		search(cards, R.id.search_edit, "赵");
		ListView list = shows(cards, "!王五").pullDownView.getListView();
		// While the search shows only 赵六, row 1 is that card, and its action control removes it.
		list.getChildAt(1).findViewById(R.id.exchangeCardAction).performClick();
		search(cards, R.id.search_edit, "");
		shows(shows(cards, "王五"), "!赵六");
		list.performItemClick(null, 1, 0);
		ManageExchangeBusinessCardInfoActivity page = next(cards, ManageExchangeBusinessCardInfoActivity.class);
		// The card left after the removal is the first exchange created, 王五, and its URL is passed
		// as "tag_url".
		String url = server.state().getAsJsonArray("exchanges").get(0).getAsJsonObject().get("url").getAsString();
		assertEquals(url, page.getIntent().getStringExtra("tag_url"));
	}

	@Test
	public void emptyNamesAreRefused() {
		ManageCustomerActivity screen = customers(loggedIn(null));
		click(screen, R.id.addGroupButton);
		ManageCustomerGroupAddActivity add = next(screen, ManageCustomerGroupAddActivity.class);
		click(add, R.id.btn_confirm);
		waitForToast("请输入分组名称");
		// Renaming is started directly on the default group, using its stored id and name.
		Intent intent = new Intent().putExtra("id", storedId("groups", "未分组")).putExtra("name", "未分组");
		ManageCustomerGroupNameEdit rename = start(ManageCustomerGroupNameEdit.class, intent);
		type(rename, R.id.group_name_edit, "");
		click(rename, R.id.save_text);
		waitForToast("请输入分组名称");
		click(screen, R.id.addCustomerText);
		ManageCustomerAddActivity customer = next(screen, ManageCustomerAddActivity.class);
		type(customer, R.id.phoneTextbox, "13800000001");
		click(customer, R.id.saveButton);
		waitForToast("请输入姓名");
		// Every refused name leaves its screen open, so all three are still not finishing.
		assertTrue(!add.isFinishing() && !rename.isFinishing() && !customer.isFinishing());
	}
}
