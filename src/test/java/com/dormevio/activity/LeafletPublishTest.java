/*
 * Drives the Publish tab flows. openForm creates and logs in a fresh account, sets its paid level
 * and opens PublishLeafletEditActivity through the category list. Each test fills the form, steps
 * through its refusals in order and publishes, then checks the leaflet record the server holds and
 * what follows: a share dialog for in-use leaflets, or the renewal screen otherwise. The phone
 * field carries the account from openForm to the replaced-login test. Other tests cover login
 * gating on the tab, the password-lock dialog and the preview post.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;

import com.dormevio.AppTest;
import com.dormevio.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Publishing leaflets from the Publish tab, the password lock, and the renewal that stays unpaid. */
public class LeafletPublishTest extends AppTest {
	/**
	 * Set by openForm; publishWithReplacedLoginAsksToLogInAgain logs in again with it.
	 */
	private String phone;

	/**
	 * Logs a new account in, on the limited-time-free level when its leaflets are to be in use (else the charged one),
	 * and opens the form from the Publish tab through the category list.
	 */
	private PublishLeafletEditActivity openForm(boolean inUse) {
		phone = newAccount("secret1");
		// inUse true puts the account on the paid level. With false, the vote test shows the
		// leaflet stored with status "3" and the form moving on to renewal.
		server.setPaid(login(phone, "secret1"), inUse);
		TabFragMainActivity tabs = mainTabs("PublishTab");
		click(tabs, R.id.publish_leaflet_layout);
		final PublishLeafletActivity list = next(tabs, PublishLeafletActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.items.size() > 0;
			}
		});
		// Position 1 is the first category after the pull-down header.
		list.pullDownView.getListView().performItemClick(null, 1, 0);
		return next(list, PublishLeafletEditActivity.class);
	}

	private static void fill(Activity form, String title) {
		type(form, R.id.title_edt, title);
		type(form, R.id.title_sub_edt, "副标题");
		type(form, R.id.companytag_edt, "标签");
		type(form, R.id.profile_edt, "简介");
	}

	private static void text(AlertDialog dialog, int id, String value) {
		((EditText) dialog.findViewById(id)).setText(value);
	}

	/** The leaflet is in my leaflets and in the public list at the stand-in. */
	private static void assertListed(String id) {
		// Reads the owner's list with the UID and TOKEN from prefs and the public list with no
		// credentials; both must contain the id.
		String mine = server.call("leaflets/my_leaflets_list", "uid", prefs().getString("UID", ""), "token",
				prefs().getString("TOKEN", ""), "page", "1");
		String open = server.call("leaflets/leaflets_list", "page", "1");
		assertTrue(mine, mine.contains("\"id\":\"" + id + "\""));
		assertTrue(open, open.contains("\"id\":\"" + id + "\""));
	}

	private static void waitForActivity(final Activity from, final Class<?> type) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity does not consume the intent, so next can still take it
				// afterwards.
				Intent i = shadowOf(from).peekNextStartedActivity();
				return i != null && i.getComponent().getClassName().equals(type.getName());
			}
		});
	}

	@Test
	public void publishTabShowsChargedLevelAndGatesEntries() {
		TabFragMainActivity tabs = mainTabs("PublishTab");
		// Without a login, each of the three entries starts LoginActivity with tag "unlog".
		for (int id : new int[] { R.id.publish_card_layout, R.id.publish_yellowpage_layout, R.id.publish_leaflet_layout }) {
			click(tabs, id);
			Intent login = nextIntent(tabs);
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			assertEquals("unlog", login.getStringExtra("tag"));
		}
		login(newAccount("secret1"), "secret1");
		final TabFragMainActivity logged = mainTabs("PublishTab");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A newly created account shows the level "收费".
				return "收费".equals(textOf(logged, R.id.level_text));
			}
		});
		click(logged, R.id.publish_leaflet_layout);
		next(logged, PublishLeafletActivity.class);
	}

	@Test
	public void plainLeafletNeedsTitleSubtitleLabelAndIsShared() throws Exception {
		PublishLeafletEditActivity form = openForm(true);
		choosePicture(form, R.id.companylogo_lay, 0);
		waitForToast("上传成功");
		choosePicture(form, R.id.themeimg_lay, 0);
		waitForToast("上传成功");
		// Once a theme image is set, tapping the same area opens the image list with tag "3".
		click(form, R.id.themeimg_lay);
		Intent images = nextIntent(form);
		assertEquals(PublishYellowPageImageActivity.class.getName(), images.getComponent().getClassName());
		assertEquals("3", images.getStringExtra("tag"));
		// Checks run in order: title, subtitle, then label. Each publish is refused on the first
		// empty field, and no record exists until all are filled.
		click(form, R.id.publish);
		waitForToast(form.getString(R.string.publish_leaflet_title_toast));
		type(form, R.id.title_edt, "普通传单");
		click(form, R.id.publish);
		waitForToast(form.getString(R.string.publish_leaflet_title_sub_toast));
		type(form, R.id.title_sub_edt, "副标题");
		click(form, R.id.publish);
		waitForToast(form.getString(R.string.publish_leaflet_qiye_tag_toast));
		assertNull(record("leaflets", "title", "普通传单"));
		fill(form, "普通传单");
		click(form, R.id.publish);
		waitForToast("发布成功");
		JsonObject l = record("leaflets", "title", "普通传单");
		assertEquals("4", l.get("type").getAsString());
		assertTrue(l.get("logo").getAsString().startsWith(server.url() + "/upload/"));
		assertEquals(1, JsonParser.parseString(l.get("image").getAsString()).getAsJsonArray().size());
		assertListed(l.get("id").getAsString());
		// Item 0 of the share dialog shares the leaflet's page url.
		shadowOf(latestDialog()).clickOnItem(0);
		assertTrue(String.valueOf(Platform.getLastShared().get("url")).contains("/page/leaflet/" + l.get("id").getAsString()));
	}

	@Test
	public void productLeafletWithProductGoesStraightToShare() throws Exception {
		PublishLeafletEditActivity form = openForm(true);
		fill(form, "商品传单");
		click(form, R.id.shangpin_lay);
		click(form, R.id.add_shangpin);
		PublishLeafletAddShangpinActivity product = next(form, PublishLeafletAddShangpinActivity.class);
		// each check refuses until its field is filled; 0 stands for the picture
		String[] refusals = { "请输入商品名称", "请输入商品描述", "请上传商品图片", "请输入原价", "请输入现价", "请输入商品购买链接" };
		// fields has five entries for six refusals. The i < fields.length checks skip index 5, and
		// the link is typed after the loop. Index 0 gets "茶杯"; the description and both prices get
		// "20".
		int[] fields = { R.id.publish_leaflet_shangpin_name, R.id.publish_leaflet_shangpin_desc, 0,
				R.id.publish_leaflet_shangpin_origi_price, R.id.publish_leaflet_shangpin_price };
		for (int i = 0; i < refusals.length; i++) {
			click(product, R.id.publish_leaflet_add_shangpin_confirm);
			waitForToast(refusals[i]);
			assertFalse(product.isFinishing());
			if (i < fields.length && fields[i] == 0) {
				choosePicture(product, R.id.publish_leaflet_upload_image_layout, 0);
				waitForToast("上传成功");
			} else if (i < fields.length) {
				type(product, fields[i], i == 0 ? "茶杯" : "20");
			}
		}
		type(product, R.id.publish_leaflet_shangpin_link, "http://shop.example/cup");
		click(product, R.id.publish_leaflet_add_shangpin_confirm);
		returnResult(form, product);

		click(form, R.id.publish);
		waitForToast("发布成功");
		JsonObject l = record("leaflets", "title", "商品传单");
		assertEquals("1", l.get("type").getAsString());
		JsonObject goods = JsonParser.parseString(l.get("contentlist").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("茶杯", goods.get("name").getAsString());
		assertEquals("20", goods.get("discount").getAsString());
		assertTrue(goods.get("image").getAsString().startsWith(server.url() + "/upload/"));
		assertListed(l.get("id").getAsString());
		// A paid goods leaflet goes straight to the share dialog and starts no other screen.
		assertEquals("分享", shadowOf(latestDialog()).getTitle());
		assertNull(nextIntent(form));

		// The product's link opens the link page
		form.findViewById(R.id.buy_num).performClick();
		PublishLeafletShangpinLinkActivity link = next(form, PublishLeafletShangpinLinkActivity.class);
		assertEquals("http://shop.example/cup", link.getIntent().getStringExtra("url"));
	}

	@Test
	public void voteLeafletOpensRenewalThatStaysUnpaid() {
		PublishLeafletEditActivity form = openForm(false);
		fill(form, "投票传单");
		click(form, R.id.toupiao_lay);
		click(form, R.id.add_theme);
		PublishLeafletAddThemeActivity theme = next(form, PublishLeafletAddThemeActivity.class);
		type(theme, R.id.theme_add_option_txt_1, "红");
		// With only options 1 and 3 filled, the first attempt is refused for needing two options
		// and the second for the missing theme title.
		click(theme, R.id.theme_add_button);
		waitForToast("请至少输入两个选项");
		type(theme, R.id.theme_add_option_txt_3, "蓝");
		click(theme, R.id.theme_add_button);
		waitForToast(theme.getString(R.string.zb_theme));
		type(theme, R.id.theme_add_txt_theme, "颜色");
		// The more-choice box makes the stored question choose_type "2".
		click(theme, R.id.theme_add_more_check_box);
		click(theme, R.id.theme_add_button);
		returnResult(form, theme);
		assertTrue(visibleText(form.getWindow().getDecorView()).endsWith("\n添加投票主题\n颜色\n"));

		click(form, R.id.publish);
		waitForToast("发布成功");
		JsonObject l = record("leaflets", "title", "投票传单");
		String id = l.get("id").getAsString();
		assertEquals("2", l.get("type").getAsString());
		assertEquals("[{\"title\":\"颜色\",\"option\":[\"红\",\"蓝\"],\"choose_type\":\"2\"}]", l.get("vote_list").getAsString());
		// On the charged level, the new leaflet is stored with status "3".
		assertEquals("3", l.get("status").getAsString());

		waitForActivity(form, ManageXufeiActivity.class);
		final ManageXufeiActivity renew = next(form, ManageXufeiActivity.class);
		assertEquals(id, renew.getIntent().getStringExtra("tag_id"));
		// The fee is queried from the server directly so the renewal screen's three prices can be
		// compared with it.
		final JsonObject fee = JsonParser.parseString(server.call("leaflets/api_get_fee", "uid", prefs().getString("UID", ""),
				"token", prefs().getString("TOKEN", ""))).getAsJsonObject().getAsJsonObject("data");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return textOf(renew, R.id.month_price).equals(fee.get("month_price").getAsString() + "/月");
			}
		});
		assertEquals(fee.get("day_price").getAsString() + "/天", textOf(renew, R.id.day_price));
		assertEquals(fee.get("year_price").getAsString() + "/年", textOf(renew, R.id.year_price));

		long expires = l.get("expires").getAsLong();
		// Two months give a pay order of type "2" and num "2" that stays unpaid; the screen stays
		// open and expires does not change.
		click(renew, R.id.month_lay);
		type(renew, R.id.month_num, "2");
		click(renew, R.id.pay);
		waitForToast("支付失败");
		com.google.gson.JsonArray orders = server.state().getAsJsonArray("pay_orders");
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals(id + " 2 2 unpaid", order.get("chuandan_id").getAsString() + " " + order.get("type").getAsString() + " "
				+ order.get("num").getAsString() + " " + order.get("status").getAsString());
		assertFalse(renew.isFinishing());
		assertEquals(expires, record("leaflets", "title", "投票传单").get("expires").getAsLong());
	}

	@Test
	public void activityLeafletNeedsAddressAndOpensRenewal() {
		PublishLeafletEditActivity form = openForm(false);
		fill(form, "活动传单");
		click(form, R.id.connect_lay);
		PublishLeafletConnectActivity contacts = next(form, PublishLeafletConnectActivity.class);
		click(contacts, R.id.contact_add_null_button);
		PublishYellowPagePersonalInfoActivity person = next(contacts, PublishYellowPagePersonalInfoActivity.class);
		type(person, R.id.name_edit, "王经理");
		type(person, R.id.phone_edit, "13800000000");
		click(person, R.id.save_button);
		returnResult(contacts, person);
		click(contacts, R.id.order_main_back);

		click(form, R.id.zuzhihuodong_lay);
		click(form, R.id.time_lay);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month argument of updateDate is zero-based, so 4 is May, which matches "2030-05-01
		// 09:05".
		date.updateDate(2030, 4, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof TimePickerDialog;
			}
		});
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("2030-05-01 09:05", textOf(form, R.id.time_txt));
		click(form, R.id.zuzhi_sheng);
		// Position 1 is picked in the province, city and district lists in turn, which sets
		// district_id.
		pickRow(form, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, 1);
		click(form, R.id.zuzhi_shi);
		pickRow(form, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, 1);
		click(form, R.id.zuzhi_qu);
		pickRow(form, PublishLeafletEditChoiceShengShiQuActivity.class, R.id.contact_add_auto_listview, 1);
		type(form, R.id.contacts_edt, "李四");
		type(form, R.id.contact_tel_edt, "010-1234567");
		type(form, R.id.fee_edt, "免费");
		type(form, R.id.huodong_edt, "春季聚会");
		click(form, R.id.publish);
		// Everything but the address is filled, so publishing is refused with the address toast
		// and nothing is stored.
		waitForToast("请输入地址");
		assertNull(record("leaflets", "title", "活动传单"));
		type(form, R.id.zuzhiaddress_info, "长安街1号");
		// The two toggles extend choose_way from its default to the four entries asserted below.
		click(form, R.id.zuzhiweixin_lay);
		click(form, R.id.zuzhicall_lay);
		click(form, R.id.publish);
		waitForToast("发布成功");

		JsonObject l = record("leaflets", "title", "活动传单");
		assertEquals("3", l.get("type").getAsString());
		assertEquals("2030-05-01 09:05", l.get("time").getAsString());
		assertEquals("长安街1号", l.get("address").getAsString());
		assertEquals("李四", l.get("contacts").getAsString());
		assertEquals("免费", l.get("fee").getAsString());
		assertEquals("春季聚会", l.get("activity_des").getAsString());
		assertEquals("[\"联系人\",\"联系电话\",\"手机\",\"微信\"]", l.get("choose_way").getAsString());
		assertTrue(l.get("contact").getAsString().contains("王经理"));
		assertTrue(l.get("district_id").getAsString().length() > 0);
		waitForActivity(form, ManageXufeiActivity.class);
	}

	/**
	 * second is null for the unlock dialog, which has a single password field.
	 */
	private static void answer(PublishLeafletEditActivity form, String first, String second) {
		text(form.dialog, R.id.key_edt, first);
		if (second != null) {
			text(form.dialog, R.id.key_edt_verify, second);
		}
		form.dialog.findViewById(R.id.sure).performClick();
	}

	@Test
	public void passwordLockNeedsMatchingPasswordsAndIsPublishedWithItsCode() {
		PublishLeafletEditActivity form = openForm(true);
		fill(form, "加密传单");
		com.dormevio.view.SlipButton lock = (com.dormevio.view.SlipButton) form.findViewById(R.id.jiami_right);
		lock.performClick();
		// The refusals come in order: empty password, empty confirmation, then a mismatch, which
		// leaves the dialog open.
		answer(form, "", "");
		waitForToast("请输入密码");
		answer(form, "1234", "");
		waitForToast("请输入确认密码");
		answer(form, "1234", "4321");
		waitForToast("两次密码输入不一致");
		assertTrue(form.dialog.isShowing());
		answer(form, "1234", "1234");
		assertFalse(form.dialog.isShowing());

		// Turning the lock off needs the current password; a wrong one is refused and the lock
		// stays on until "1234" is given.
		lock.performClick();
		answer(form, "4321", null);
		waitForToast("输入密码错误");
		assertTrue(form.dialog.isShowing());
		answer(form, "1234", null);
		assertFalse(form.dialog.isShowing());
		assertFalse(lock.getIsOpen());

		lock.performClick();
		answer(form, "8888", "8888");
		assertTrue(lock.getIsOpen());
		click(form, R.id.publish);
		waitForToast("发布成功");
		JsonObject l = record("leaflets", "title", "加密传单");
		// A locked leaflet stores code "1" and its password, and the public list returns that
		// password.
		assertEquals("1", l.get("code").getAsString());
		assertEquals("8888", l.get("code_num").getAsString());
		assertTrue(server.call("leaflets/leaflets_list", "name", "加密传单").contains("\"password\":\"8888\""));
	}

	@Test
	@Config(shadows = AppTest.PostingWebView.class)
	public void previewShowsTheFormValues() throws Exception {
		PublishLeafletEditActivity form = openForm(false);
		fill(form, "预览传单");
		click(form, R.id.preview);
		PreviewActivity preview = next(form, PreviewActivity.class);
		assertEquals("3", preview.getIntent().getStringExtra("tag"));
		PostingWebView web = PostingWebView.of(preview.findViewById(R.id.webView));
		assertEquals(Arrays.asList(server.url() + "/index.php/leaflets/see_manage"), web.posted);
		HttpURLConnection page = (HttpURLConnection) new URL(web.posted.get(0)).openConnection();
		page.setDoOutput(true);
		page.getOutputStream().write(web.body.getBytes("UTF-8"));
		String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(html, html.contains("<h1>预览传单</h1>") && html.contains("<p>副标题</p>") && html.contains("标签：标签"));
	}

	@Test
	public void publishWithReplacedLoginAsksToLogInAgain() {
		PublishLeafletEditActivity form = openForm(true);
		fill(form, "失效传单");
		click(form, R.id.toupiao_lay);
		// Logging in again with the same phone replaces the form's session, so publishing asks to
		// log in again and stores nothing.
		login(phone, "secret1");
		click(form, R.id.publish);
		assertAsksToLogInAgain(form);
		assertNull(record("leaflets", "title", "失效传单"));
	}
}
