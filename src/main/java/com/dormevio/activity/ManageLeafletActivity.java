/*
 * Shows the leaflets for the user id stored under "UID" in a pull-down list with paging, and opens
 * an action menu for the row that was tapped. onItemClick stores the row's index in selectedIndex
 * and calls bindSelectedItem; the menu buttons then read leaflets.get(selectedIndex), so a row
 * must be tapped before any of them is used. List loads and the action and edit requests run
 * through task objects with callback objects. Menu entries open other screens for a result, and
 * four of those result codes can trigger a reload of the first page. Sharing writes the chosen
 * leaflet's title and links to default SharedPreferences before opening a OnekeyShare dialog,
 * whose outcome comes back as a Message to handleMessage.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.renren.Renren;

import com.dormevio.R;
import com.dormevio.adapter.LeafletAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Leaflet;
import com.dormevio.task.DetailTask;
import com.dormevio.task.ListTask;
import com.dormevio.task.SubmitTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click, item-click, pull-down and share listener, and as the Handler.Callback
 * that receives share results.
 */
public class ManageLeafletActivity extends NetBaseActivity implements Handler.Callback,
		View.OnClickListener, AdapterView.OnItemClickListener, PlatformActionListener,
		PullDownListener {

	private ImageView backButton;

	/**
	 * Action menu for the selected row. bindSelectedItem shows it, and every click in onClick
	 * hides it first, as does the back key.
	 */
	private LinearLayout menuLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout editLayout;
	private ImageView statusIcon;
	private TextView statusText;
	private RelativeLayout actionLayout;
	private RelativeLayout detailLayout;
	private RelativeLayout orderLayout;
	private ImageView typeIcon;
	private TextView typeText;
	private RelativeLayout analyticsLayout;
	private RelativeLayout renewLayout;
	private RelativeLayout messageLayout;
	private TextView closeMenuButton;

	/**
	 * Badge for leaflets of type "1" or "3", filled from the order or the registration badge.
	 */
	private TextView priceText;
	private TextView extraText;

	PullDownView pullDownView;
	private ListView listView;
	LeafletAdapter adapter;

	/**
	 * Static, so every instance and any other class see the same reference. onCreate replaces it
	 * with a new list, and the adapter is built over that same object.
	 */
	public static ArrayList<Leaflet> leaflets;
	Context context;

	/**
	 * Page of the most recent list request, starting at 1.
	 */
	private int pageNumber = 1;

	private Toast toast;
	/**
	 * Keeps one Toast and updates its text, so repeated messages reuse it instead of creating a
	 * new toast on each call.
	 */
	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(this.getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	SharedPreferences prefs;
	private String userId;
	/**
	 * Index into leaflets for the row last tapped. Every menu action reads it.
	 */
	private int selectedIndex;

	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_leaflet);

		context = this;
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Started here and stopped in onDestroy, so the share dialog is only usable while the
		// activity lives.
		ShareSDK.initSDK(this);

		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);

		// Must run before initViews, because initListView passes this list to the adapter.
		leaflets = new ArrayList<Leaflet>();

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		userId = prefs.getString("UID", "");

		// Field initialisers have already run, so these store the default title and links. A share
		// click overwrites them with the selected leaflet's values.
		prefs.edit().putString("share_title", shareTitle).commit();
		prefs.edit().putString("share_image_url", shareImageUrl).commit();
		prefs.edit().putString("share_url", shareUrl).commit();

		initViews();
		// The first page is requested only after the adapter exists.
		loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		menuLayout = (LinearLayout) findViewById(R.id.item_menu_layout);
		shareLayout = (RelativeLayout) findViewById(R.id.share_button);
		shareLayout.setOnClickListener(this);
		editLayout = (RelativeLayout) findViewById(R.id.edit_button);
		editLayout.setOnClickListener(this);
		statusIcon = (ImageView) findViewById(R.id.status_icon);
		statusText = (TextView) findViewById(R.id.status_text);
		actionLayout = (RelativeLayout) findViewById(R.id.action_button);
		actionLayout.setOnClickListener(this);
		detailLayout = (RelativeLayout) findViewById(R.id.detail_button);
		detailLayout.setOnClickListener(this);
		orderLayout = (RelativeLayout) findViewById(R.id.order_button);
		orderLayout.setOnClickListener(this);
		typeIcon = (ImageView) findViewById(R.id.type_icon);
		typeText = (TextView) findViewById(R.id.type_text);
		analyticsLayout = (RelativeLayout) findViewById(R.id.analytics_button);
		analyticsLayout.setOnClickListener(this);
		renewLayout = (RelativeLayout) findViewById(R.id.renew_button);
		renewLayout.setOnClickListener(this);
		messageLayout = (RelativeLayout) findViewById(R.id.message_button);
		messageLayout.setOnClickListener(this);
		closeMenuButton = (TextView) findViewById(R.id.close_button);
		closeMenuButton.setOnClickListener(this);

		priceText = (TextView) findViewById(R.id.price_text);
		extraText = (TextView) findViewById(R.id.extra_text);

		initListView();
	}

	private void initListView() {
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		adapter = new LeafletAdapter(context, leaflets);
		listView.setAdapter(adapter);

		// The list starts with loading enabled and the footer shown, so onLoadMore can page
		// further. The registration screen turns both off.
		pullDownView.setLoadState(true, 1);
		pullDownView.showFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * Resets paging to page 1 and hands the result to LeafletLoadCallback. It is used for
	 * pull-to-refresh and after a screen returns tag true.
	 */
	final void loadFirstPage() {
		pageNumber = 1;
		new ListTask(new LeafletLoadCallback(this)).execute(userId,
				String.valueOf(pageNumber));
	}

	/**
	 * Increments before the request. After the first page and two load-mores the request asks for
	 * page "3", and LeafletAppendCallback handles it.
	 */
	private void loadNextPage() {
		pageNumber += 1;
		new ListTask(new LeafletAppendCallback(this)).execute(userId,
				String.valueOf(pageNumber));
	}

	/**
	 * Reached from the action button. Sends the user id and the selected leaflet's id through
	 * SubmitTask.
	 */
	private void requestAction() {
		new SubmitTask(new LeafletSaveCallback(this)).execute(userId,
				leaflets.get(selectedIndex).getId());
	}

	/**
	 * Reached from the edit button. Sends the same user id and leaflet id through DetailTask with
	 * CustomerCallback.
	 */
	private void requestToggle() {
		new DetailTask(new CustomerCallback(this)).execute(userId,
				leaflets.get(selectedIndex).getId());
	}

	/**
	 * Carried in Message.arg1 from the share callbacks to handleMessage.
	 */
	private final static int SHARE_SUCCESS = 1;
	private final static int SHARE_ERROR = 2;
	private final static int SHARE_CANCEL = 3;

	/**
	 * Request codes for startActivityForResult. Only 113, 119, 120 and 121 are handled in
	 * onActivityResult, so returning from the screens started with 100 or 124 reloads nothing.
	 */
	private final static int REQUEST_VIEW = 100;
	private final static int REQUEST_REGISTRATION = 113;
	private final static int REQUEST_MESSAGE = 119;
	private final static int REQUEST_ORDER = 120;
	private final static int REQUEST_EDIT = 121;
	private final static int RENEW = 124;

	/**
	 * Fills the menu header from leaflets.get(selectedIndex): a status from the use tag, a type
	 * label and icon, and up to two badges, then shows the menu.
	 */
	private void bindSelectedItem() {

		// "1" shows the valid status. "2" and "3" both show invalid. Any other value leaves
		// whatever the previous row set.
		if (leaflets.get(selectedIndex).getUseTag() != null) {
			if (leaflets.get(selectedIndex).getUseTag().equals("1")) {
				statusText.setText(getResources().getString(R.string.valid));
				statusIcon.setImageResource(R.drawable.item_status_active);
			}else if(leaflets.get(selectedIndex).getUseTag().equals("3")){
				statusText.setText(getResources().getString(R.string.invalid));
				statusIcon.setImageResource(R.drawable.item_status_inactive);
			}else if(leaflets.get(selectedIndex).getUseTag().equals("2")){
				statusText.setText(getResources().getString(R.string.invalid));
				statusIcon.setImageResource(R.drawable.item_status_inactive);
			}
		}

		// "1" is an order leaflet, "2" a poll and "3" a registration. Only "1" and "3" touch
		// priceText.
		if (leaflets.get(selectedIndex).getType() != null) {
			if (leaflets.get(selectedIndex).getType().equals("1")) {
				typeText.setText(getResources().getString(R.string.type_order));
				typeIcon.setImageResource(R.drawable.icon_order_mini);
				// A badge shows only if it is non-null, non-empty and not "0". For example, "5"
				// shows "5", while "0" or "" hides the view.
				if (leaflets.get(selectedIndex).getOrderBadge() != null && leaflets.get(selectedIndex).getOrderBadge().length() > 0 && !leaflets.get(selectedIndex).getOrderBadge().equals("0")) {
					priceText.setText(leaflets.get(selectedIndex).getOrderBadge());
					priceText.setVisibility(View.VISIBLE);
				}else{
					priceText.setVisibility(View.GONE);
				}

			} else if (leaflets.get(selectedIndex).getType().equals("2")) {
				typeText.setText(getResources().getString(
						R.string.type_poll));
				typeIcon.setImageResource(R.drawable.icon_poll_mini);

			} else if (leaflets.get(selectedIndex).getType().equals("3")) {
				typeText.setText(getResources().getString(R.string.type_registration));
				typeIcon.setImageResource(R.drawable.icon_registration_mini);
				if (leaflets.get(selectedIndex).getRegistrationBadge() != null && leaflets.get(selectedIndex).getRegistrationBadge().length() > 0 && !leaflets.get(selectedIndex).getRegistrationBadge().equals("0")) {
					priceText.setText(leaflets.get(selectedIndex).getRegistrationBadge());
					priceText.setVisibility(View.VISIBLE);
				}else{
					priceText.setVisibility(View.GONE);
				}

			}
		}

		// The extra badge follows the same rule for every type.
		if (leaflets.get(selectedIndex).getExtraBadge() != null && leaflets.get(selectedIndex).getExtraBadge().length() > 0 && !leaflets.get(selectedIndex).getExtraBadge().equals("0")) {
			extraText.setText(leaflets.get(selectedIndex).getExtraBadge());
			extraText.setVisibility(View.VISIBLE);
		}else{
			extraText.setVisibility(View.GONE);
		}

		menuLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Only acts when a view has focus and that view has a window token.
	 */
	private void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Pull-to-refresh always restarts from page 1.
	 */
	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	/**
	 * Defaults used until a share click replaces them with the selected leaflet's title, share
	 * image URL and weixin URL.
	 */
	String shareTitle = "示例应用";
	String shareUrl = "http://api.test.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";
	String shareImageUrl = "http://api.test.example/upload/2015-06/11/thumb_photo_pic20150611103936.jpg";

	/**
	 * silent and platformTag are passed through to OnekeyShare, and disableSSO decides whether an
	 * image is attached.
	 */
	private void showShareDialog(boolean silent, String platformTag,
			boolean disableSSO) {
		final boolean s = silent;
		final String p = platformTag;
		final boolean web = disableSSO;

		OnekeyShare oks = new OnekeyShare();
		oks.setCallback(this);
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);

		// When disableSSO is true, no image is set on the share.
		if (!web) {
			oks.setImagePath("");
			oks.setImageUrl(shareImageUrl);
		}

		oks.setUrl(shareImageUrl);
		oks.setFilePath("");
		oks.setComment("");
		oks.setSilent(s);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);

		// A null platformTag leaves the platform unset. onClick always passes null.
		if (p != null) {
			oks.setPlatform(p);
		}

		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		oks.setShareContentCustomizeCallback(new ShareCustomizer());

		// Hides the built-in Renren entry, then adds a custom entry with the same bitmap for both
		// logo states; its clicks go to ShareClickListener.
		oks.addHiddenPlatform(Renren.NAME);

		Bitmap enableLogo = BitmapFactory.decodeResource(getResources(),
				R.drawable.ssdk_oks_classic_renren);
		Bitmap disenableLogo = BitmapFactory.decodeResource(getResources(),
				R.drawable.ssdk_oks_classic_renren);
		String label = "人人网";
		View.OnClickListener listener = new ShareClickListener(this);
		oks.setCustomerLogo(enableLogo, disenableLogo, label, listener);

		oks.show(context);
	}

	/**
	 * Dispatches on arg1 as set by onComplete, onError and onCancel. Other values show nothing.
	 * Returning false leaves the message unconsumed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case SHARE_SUCCESS: {
			showToast("分享成功");
			System.out.println("分享回调成功------------");
		}
			break;
		case SHARE_ERROR: {
			showToast("分享失败");
		}
			break;
		case SHARE_CANCEL: {
			showToast("分享取消");
		}
			break;
		}
		return false;
	}

	/**
	 * Each of the four handled codes follows one rule: a reload happens only when data is present
	 * and its boolean "tag" extra is true. A missing extra counts as false.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_REGISTRATION:
			if (data != null) {
				boolean tag = data.getBooleanExtra("tag", false);
				if (tag) {
					loadFirstPage();
				}

			}
			break;
		case REQUEST_MESSAGE:
			if (data != null) {
				boolean tag = data.getBooleanExtra("tag", false);
				if (tag) {
					loadFirstPage();
				}

			}
			break;
		case REQUEST_ORDER:
			if (data != null) {
				boolean tag = data.getBooleanExtra("tag", false);
				if (tag) {
					loadFirstPage();
				}

			}
			break;
		case REQUEST_EDIT:
			if (data != null) {
				boolean tag = data.getBooleanExtra("tag", false);
				if (tag) {
					loadFirstPage();
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hands the cancel to handleMessage through UIHandler, with the action in arg2 and the
	 * platform in obj.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = SHARE_CANCEL;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);

	}

	/**
	 * Hides the menu before dispatching, so any button, including one that opens another screen,
	 * closes it.
	 */
	@Override
	public void onClick(View v) {
		menuLayout.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.back_button: {
			finish();
		}
			break;
		case R.id.close_button: {
			menuLayout.setVisibility(View.GONE);
		}
			break;
		case R.id.edit_button: {
			requestToggle();
		}
			break;
		case R.id.action_button: {
			requestAction();
		}
			break;
		case R.id.share_button: {
			// Copies the selected leaflet's share fields into both the share fields and the
			// preferences before the dialog reads them.
			shareTitle = leaflets.get(selectedIndex).getTitle();
			shareImageUrl = leaflets.get(selectedIndex).getShareImageUrl();
			shareUrl = leaflets.get(selectedIndex).getWeixinUrl();

			prefs.edit().putString("share_title", shareTitle).commit();
			prefs.edit().putString("share_image_url", shareImageUrl).commit();
			prefs.edit().putString("share_url", shareUrl).commit();

			// Each per-platform link is written only when non-null. A null leaves the value stored
			// by an earlier share in place.
			if (leaflets.get(selectedIndex).getWeixinUrl() != null) {
				prefs.edit().putString("weixintag",
						leaflets.get(selectedIndex).getWeixinUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getQqUrl() != null) {
				prefs.edit().putString("qqtag",
						leaflets.get(selectedIndex).getQqUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getSinaUrl() != null) {
				prefs.edit().putString("sinatag",
						leaflets.get(selectedIndex).getSinaUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getRenrenUrl() != null) {
				prefs.edit().putString("renrentag",
						leaflets.get(selectedIndex).getRenrenUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getDoubanUrl() != null) {
				prefs.edit().putString("doubantag",
						leaflets.get(selectedIndex).getDoubanUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getKaixinUrl() != null) {
				prefs.edit().putString("kaixintag",
						leaflets.get(selectedIndex).getKaixinUrl()).commit();
			}
			if (leaflets.get(selectedIndex).getCopyUrl() != null) {
				prefs.edit().putString("copytag",
						leaflets.get(selectedIndex).getCopyUrl()).commit();
			}


			// Non-silent, with no fixed platform and with images attached.
			showShareDialog(false, null, false);
		}
			break;
		case R.id.detail_button: {
			// Editing is allowed unless the use tag is "3". A null use tag counts as editable.
			boolean enableEdit = (leaflets.get(selectedIndex).getUseTag() == null || !leaflets
					.get(selectedIndex).getUseTag().equals("3"));
			Intent intent = new Intent(context, ManageLeafletEditActivity.class);
			intent.putExtra("isCanEdit", enableEdit);
			intent.putExtra("tag", leaflets.get(selectedIndex).getType());
			intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
			intent.putExtra("tag_url",leaflets.get(selectedIndex).getShareImageUrl() );
			startActivityForResult(intent, REQUEST_EDIT);
		}
			break;
		// The leaflet type chooses the screen. A null type, or a value other than "1", "2" or "3",
		// does nothing.
		case R.id.order_button: {
			if (leaflets.get(selectedIndex).getType() != null) {
				if (leaflets.get(selectedIndex).getType().equals("1")) {
					Intent intent = new Intent(context, ManageLeafletDingdanActivity.class);
					intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
					startActivityForResult(intent, REQUEST_ORDER);
				}else if(leaflets.get(selectedIndex).getType().equals("2")){
					Intent intent = new Intent(context, ManageLeafletToupiaoActivity.class);
					intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
					intent.putExtra("image",leaflets.get(selectedIndex).getImage());
					intent.putExtra("title",leaflets.get(selectedIndex).getTitle());
					intent.putExtra("count",leaflets.get(selectedIndex).getVoteCount());
					intent.putExtra("usetag",leaflets.get(selectedIndex).getUseTag());
					intent.putExtra("time",leaflets.get(selectedIndex).getTime());
					// The type "2" screen uses REQUEST_VIEW, so its result does not reload the
					// list.
					startActivityForResult(intent, REQUEST_VIEW);
				}else if(leaflets.get(selectedIndex).getType().equals("3")){
					Intent intent = new Intent(context, ManageLeafletBaomingActivity.class);
					intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
					intent.putExtra("image",leaflets.get(selectedIndex).getImage());
					intent.putExtra("title",leaflets.get(selectedIndex).getTitle());
					intent.putExtra("count",leaflets.get(selectedIndex).getRegistrationCount());
					intent.putExtra("usetag",leaflets.get(selectedIndex).getUseTag());
					intent.putExtra("time",leaflets.get(selectedIndex).getTime());
					startActivityForResult(intent, REQUEST_REGISTRATION);
				}
			}

		}
			break;
		case R.id.analytics_button: {
			// Passes a fixed "tag" of "3" together with the leaflet's type, id and title.
			Intent intent = new Intent(context, ManageLeafletFenxiActivity.class);
			intent.putExtra("type", leaflets.get(selectedIndex).getType());
			intent.putExtra("tag", "3");
			intent.putExtra("id", leaflets.get(selectedIndex).getId());
			intent.putExtra("fenxi_name", leaflets.get(selectedIndex).getTitle());
			startActivityForResult(intent, REQUEST_VIEW);
		}
			break;
		case R.id.renew_button: {
			Intent intent = new Intent(context, ManageXufeiActivity.class);
			intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
			startActivityForResult(intent, RENEW);
		}
			break;
		case R.id.message_button: {
			Intent intent = new Intent(context, ManageLeafletMsgmanageActivity.class);
			intent.putExtra("tag_id", leaflets.get(selectedIndex).getId());
			intent.putExtra("image",leaflets.get(selectedIndex).getImage());
			intent.putExtra("title",leaflets.get(selectedIndex).getTitle());
			intent.putExtra("count",leaflets.get(selectedIndex).getMessageCount());
			intent.putExtra("usetag",leaflets.get(selectedIndex).getUseTag());
			intent.putExtra("time",leaflets.get(selectedIndex).getTime());
			startActivityForResult(intent, REQUEST_MESSAGE);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Hands success to handleMessage through UIHandler, with the action code in arg2.
	 */
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = SHARE_SUCCESS;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Unlike onComplete and onCancel, obj carries the Throwable here, not the platform.
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = SHARE_ERROR;
		msg.arg2 = arg1;
		msg.obj = arg2;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Stores the adapter position shifted down by one. Tapping position 3 selects leaflets.get(2).
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedIndex = position - 1;
		bindSelectedItem();
	}

	/**
	 * The first back press only closes an open menu, and the next one finishes. Repeated key
	 * events fall through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Cancels the shared toast so it does not stay on screen after the activity is hidden.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();

		if (toast != null) {
			toast.cancel();
		}
	}

}
