/*
 * Exercises the Recommend tab's card, yellow page and leaflet lists and the detail page against
 * the test server. Data is published directly through ServerApiClient as fresh logged-in members.
 * The static TabFragMainActivity.token is set for each publisher and reset to empty afterwards.
 * Rows are read by rendering the list adapter's views between the pull-down header and the
 * footers, and waitForRows polls until the count and first title match. Sort buttons, the search
 * box, category pickers and load-more are driven like a user would drive them. Tapping a row is
 * checked through the detail intent's extras.
 */
package com.dormevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormevio.AppTest;
import com.dormevio.R;
import com.dormevio.net.ServerApiClient;
import com.dormevio.view.PullDownView;

/** The Recommend tab: business cards, yellow pages and leaflets that other members published, and the detail page. */
@Config(shadows = AppTest.PostingWebView.class)
public class RecommendTest extends AppTest {
	/** 21 members with a card and a yellow page each ("翻页名片01".."21", "翻页黄页01".."21"); only 01 is in IT. */
	private static List<String> members;

	/** A new member logged in through the app's client, whose token the client then sends; returns his uid. */
	private static String publisher() {
		// The password given to newAccount is the one the client logs in with.
		String phone = newAccount("secret1");
		JsonObject data = JsonParser.parseString(new ServerApiClient().login(phone, "secret1", "", "", "3"))
				.getAsJsonObject().getAsJsonObject("data");
		// Later ServerApiClient calls send this token, so each publisher's data is stored under
		// his own uid.
		TabFragMainActivity.token = data.get("token").getAsString();
		return data.get("uid").getAsString();
	}

	private static void publishMembers() {
		// A non-null list means the members are already published, so the 21 accounts are created
		// only while the field is still empty.
		if (members != null) {
			return;
		}
		members = new ArrayList<String>();
		ServerApiClient c = new ServerApiClient();
		for (int i = 1; i <= 21; i++) {
			// Pads single digits, so 7 gives 翻页名片07 and 21 gives 翻页名片21.
			String n = (i < 10 ? "0" : "") + i;
			String uid = publisher();
			c.manageBusinessCard(uid, "翻页公司", "", "翻页名片" + n, "经理", "1380000" + n, "", "", "", "", "0", "",
					"中山路1号", "", "", "", "", "", "");
			// Member 01 gets business id "2" and every other member "3". The yellow page tests
			// below show "3" matching 教育培训.
			c.manageYellowPage(uid, "翻页黄页" + n, "", "", i == 1 ? "2" : "3", "简介", "[]", "中山路1号", "", "", "", "",
					"0", "[]", "");
			members.add(uid);
		}
		// The token is cleared so that later client calls are not sent as the last publisher.
		TabFragMainActivity.token = "";
		// One visit each to member 01's card and yellow page puts 01 first when the lists sort by
		// popularity.
		server.call("visitor/view", "type", "card", "uid", members.get(0));
		server.call("visitor/view", "type", "yellow", "uid", members.get(0));
	}

	/** The list screen that the Recommend tab's entry opens. */
	private static <T extends Activity> T fromTab(int entry, Class<T> screen) {
		TabFragMainActivity tabs = mainTabs("RecommendTab");
		click(tabs, entry);
		return next(tabs, screen);
	}

	/** The first line of each row, as the list shows it (row 0 is the pull-down header). */
	private static List<String> rows(View pull) {
		ListView list = ((PullDownView) pull).getListView();
		List<String> titles = new ArrayList<String>();
		// Starts at 1 to skip the pull-down header and stops before the footers. Position i goes
		// to the list's own adapter, which counts the header.
		for (int i = 1; i < list.getCount() - list.getFooterViewsCount(); i++) {
			titles.add(visibleText(list.getAdapter().getView(i, null, list)).split("\n")[0]);
		}
		return titles;
	}

	private static void waitForRows(final View pull, final int count, final String first) {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				List<String> titles = rows(pull);
				// Both the count and the first title must match, so a stale list of the right size
				// does not pass.
				return titles.size() == count && titles.get(0).equals(first);
			}
		});
	}

	/** Opens the picker behind `label`, taps the row `name` there and hands its result back. */
	private static void pick(Activity screen, int label, Class<? extends Activity> picker, String name) {
		// The chooser's rows load asynchronously, so the named row is awaited before its index is
		// looked up.
		click(screen, label);
		Activity chooser = next(screen, picker);
		final View pull = chooser.findViewById(R.id.category_pulldown_list);
		final String row = name;
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(pull).contains(row);
			}
		});
		((PullDownView) pull).getListView().performItemClick(null, rows(pull).indexOf(name) + 1, 0);
		// Delivers the chooser's result to the screen, which then reloads with the chosen
		// category.
		returnResult(screen, chooser);
	}

	private static Intent tapRow(Activity screen, View pull, int index) {
		((PullDownView) pull).getListView().performItemClick(null, index + 1, 0);
		return nextIntent(screen);
	}

	private static void loadMore(View pull) {
		// The footer container's parent is the clickable footer, and it must be visible before the
		// click, or the test fails.
		View footer = (View) pull.findViewById(R.id.footer_container).getParent();
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
	}

	@Test
	public void recommendTabOpensItsThreeEntries() {
		TabFragMainActivity tabs = mainTabs("RecommendTab");
		int[] ids = { R.id.rlRecommendEntryCard, R.id.rlRecommendEntryYp, R.id.rlRecommendEntryLeaflet };
		Class<?>[] screens = { RecommendBusinesscardActivity1.class, RecommendYellowPageActivity1.class,
				RecommendLeafletActivity1.class };
		// Each entry must start its own list screen, compared by class name.
		for (int i = 0; i < ids.length; i++) {
			click(tabs, ids[i]);
			assertEquals(screens[i].getName(), nextIntent(tabs).getComponent().getClassName());
		}
	}

	@Test
	public void publicCardsByOrderKeywordIndustryAndMore() {
		publishMembers();
		// The card list is opened by a freshly logged-in member; the yellow page and leaflet tests
		// skip this step.
		login(newAccount("secret1"), "secret1");
		RecommendBusinesscardActivity1 list = fromTab(R.id.rlRecommendEntryCard, RecommendBusinesscardActivity1.class);
		View pull = list.findViewById(R.id.category_pulldown_list);
		search(list, R.id.recommend_search_edit, "翻页名片");
		// Searching shows 20 cards newest first (21 down to 02), and loading more adds 01 as the
		// 21st row.
		waitForRows(pull, 20, "翻页名片21");
		loadMore(pull);
		waitForRows(pull, 21, "翻页名片21");
		assertEquals("翻页名片01", rows(pull).get(20));
		click(list, R.id.recommend_recommed);
		waitForRows(pull, 20, "翻页名片01");
		// Only member 01 is in IT互联网, so filtering leaves one row, and the label shows the chosen
		// name.
		pick(list, R.id.recommend_category_text, RecommendCategoryActivity.class, "IT互联网");
		waitForRows(pull, 1, "翻页名片01");
		assertEquals("IT互联网", textOf(list, R.id.recommend_category_text));
		Intent detail = tapRow(list, pull, 0);
		assertEquals(RecommendInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The info tag is 0 for cards, matching 1 for yellow pages and 2 for leaflets below.
		assertEquals(0, detail.getIntExtra("recommend_infotag", -1));
		assertEquals(server.url() + "/page/card/" + members.get(0), detail.getStringExtra("tag_url"));
	}

	@Test
	public void staleLoginOnCardListAsksToLogInAgain() {
		String phone = newAccount("secret1");
		login(phone, "secret1");
		TabFragMainActivity tabs = mainTabs("RecommendTab");
		// Logs the same account in again through the client after the app stored its token. The
		// list opened next is expected to ask for a new login.
		new ServerApiClient().login(phone, "secret1", "", "", "3");
		click(tabs, R.id.rlRecommendEntryCard);
		assertAsksToLogInAgain(next(tabs, RecommendBusinesscardActivity1.class));
	}

	@Test
	public void publicYellowPagesByOrderKeywordIndustryAndMore() {
		publishMembers();
		RecommendYellowPageActivity1 list = fromTab(R.id.rlRecommendEntryYp, RecommendYellowPageActivity1.class);
		View pull = list.findViewById(R.id.pull_to_refresh_listview);
		search(list, R.id.search_edit, "翻页黄页");
		waitForRows(pull, 20, "翻页黄页21");
		loadMore(pull);
		waitForRows(pull, 21, "翻页黄页21");
		click(list, R.id.radio_sort_popular);
		waitForRows(pull, 20, "翻页黄页01");
		// Under 教育培训, members 21 down to 02 fill 20 rows. Index 19 is therefore 02, which is
		// members.get(1).
		pick(list, R.id.category_view, RecommendCategoryActivity.class, "教育培训");
		waitForRows(pull, 20, "翻页黄页21");
		Intent detail = tapRow(list, pull, 19);
		assertEquals(1, detail.getIntExtra("recommend_infotag", -1));
		assertEquals(server.url() + "/page/yellow/" + members.get(1), detail.getStringExtra("tag_url"));
	}

	/** Publishes an open leaflet "公开<tag>" (商品促销) and, before it, one locked with 4321 "锁定<tag>" (投票调查). */
	private static List<String> leaflets(String tag) {
		// The publisher is marked paid before the two leaflets are added.
		String uid = publisher();
		server.setPaid(uid, true);
		ServerApiClient c = new ServerApiClient();
		List<String> ids = new ArrayList<String>();
		// The locked leaflet is added first, so ids holds the locked id at index 0 and the open id
		// at index 1.
		for (String[] l : new String[][] { { "锁定", "1", "4321", "2" }, { "公开", "0", "", "1" } }) {
			String reply = c.addGoodsLeaflets(uid, "", l[0] + tag, "副标题", "[]", "标签", "简介", "", "[]", l[1], l[2], "1",
					"[]", l[3]);
			ids.add(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());
		}
		TabFragMainActivity.token = "";
		return ids;
	}

	@Test
	public void publicLeafletsByOrderKeywordAndCategory() {
		List<String> ids = leaflets("传单甲");
		// A view on the locked leaflet sorts it first by popularity, while newest-first puts the
		// later 公开 leaflet first.
		server.call("visitor/view", "type", "leaflet", "id", ids.get(0));
		RecommendLeafletActivity1 list = fromTab(R.id.rlRecommendEntryLeaflet, RecommendLeafletActivity1.class);
		View pull = list.findViewById(R.id.pull_to_refresh_listview);
		search(list, R.id.search_edit, "传单甲");
		waitForRows(pull, 2, "公开传单甲");
		click(list, R.id.radio_sort_popular);
		waitForRows(pull, 2, "锁定传单甲");
		// Only the open leaflet is in 商品促销, so filtering leaves one row.
		pick(list, R.id.category_view, RecommendCategoryLeafletActivity.class, "商品促销");
		waitForRows(pull, 1, "公开传单甲");
		assertEquals("商品促销", textOf(list, R.id.category_view));
		Intent detail = tapRow(list, pull, 0);
		assertEquals(2, detail.getIntExtra("recommend_infotag", -1));
		assertEquals(server.url() + "/page/leaflet/" + ids.get(1), detail.getStringExtra("tag_url"));
	}

	@Test
	public void lockedLeafletOpensOnlyWithItsPassword() {
		List<String> ids = leaflets("传单乙");
		RecommendLeafletActivity1 list = fromTab(R.id.rlRecommendEntryLeaflet, RecommendLeafletActivity1.class);
		View pull = list.findViewById(R.id.pull_to_refresh_listview);
		search(list, R.id.search_edit, "锁定传单乙");
		waitForRows(pull, 1, "锁定传单乙");
		// Tapping the locked leaflet starts nothing and opens a password dialog instead.
		assertNull(tapRow(list, pull, 0));
		AlertDialog dialog = latestDialog();
		// An empty or a wrong password each show one toast with empty text, start nothing and keep
		// the dialog open.
		for (String wrong : new String[] { "", "1234" }) {
			int toasts = ShadowToast.shownToastCount();
			((EditText) dialog.findViewById(R.id.search_input)).setText(wrong);
			dialog.findViewById(R.id.ok_button).performClick();
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("", ShadowToast.getTextOfLatestToast());
			assertNull(nextIntent(list));
			assertTrue(dialog.isShowing());
		}
		((EditText) dialog.findViewById(R.id.search_input)).setText("4321");
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(server.url() + "/page/leaflet/" + ids.get(0), nextIntent(list).getStringExtra("tag_url"));
	}

	@Test
	public void detailPageLoadsSharesDialsAndAsksLogin() {
		String url = server.url() + "/page/leaflet/" + leaflets("传单丙").get(1);
		RecommendInfoActivity info = start(RecommendInfoActivity.class,
				new Intent().putExtra("recommend_infotag", 2).putExtra("tag_url", url));
		assertTrue(visibleText(info.findViewById(R.id.title_view)).startsWith("传单"));
		WebView web = (WebView) info.findViewById(R.id.recommend_info_web);
		// The shadow's posted list is read once and checked again at the end. Both checks use the
		// same list, so it must grow when the page is posted again.
		List<String> posted = PostingWebView.of(web).posted;
		assertEquals(Arrays.asList(url), posted);

		click(info, R.id.share_button);
		// Item 6 of the share dialog picks the platform asserted below. The title and both URLs
		// are checked against the screen's share fields.
		shadowOf(latestDialog()).clickOnItem(6);
		HashMap<String, Object> shared = Platform.getLastShared();
		assertEquals("Renren", shared.get("platform"));
		assertEquals(Arrays.asList(info.shareTitle, info.shareUrl, info.shareTitleUrl),
				Arrays.asList(shared.get("title"), shared.get("imageUrl"), shared.get("url")));

		// A tel link is intercepted and opens a dialog whose message is the number alone.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13800000001"));
		AlertDialog ask = latestDialog();
		assertEquals("13800000001", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper is idled so anything posted by the confirm button runs before the dial intent
		// is read.
		ShadowLooper.idleMainLooper();
		Intent dial = nextIntent(info);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());

		String phone = newAccount("secret1");
		// A login link must start LoginActivity for a result, tagged unlog_web.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://login.com/");
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://login.com/", null);
		ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals("unlog_web", asked.intent.getStringExtra("tag"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
		type(login, R.id.username, phone);
		type(login, R.id.password, "secret1");
		click(login, R.id.login);
		// Once the login result returns, the page posts the same URL a second time.
		returnResult(info, login);
		assertEquals(Arrays.asList(url, url), posted);
	}
}
