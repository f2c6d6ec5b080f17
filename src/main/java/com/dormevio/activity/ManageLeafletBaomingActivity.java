/*
 * Lists the entries for one leaflet, identified by the "tag_id" extra, beneath a header built from
 * the other intent extras. loadList sends the tag id and the current search keyword through
 * ItemListTask; tapping a row stores its index and opens a menu whose buttons act on
 * items.get(selectedIndex). On leaving by the back button or back key it returns result code 113
 * with the boolean "tag" extra. resultChanged is only ever set to true, so that extra is always
 * true, and ManageLeafletActivity reloads its first page whenever it receives it.
 */
package com.dormevio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.adapter.DetailAdapter;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.Contact;
import com.dormevio.task.ItemListTask;
import com.dormevio.task.LikeTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

/**
 * Acts as its own click, item-click and pull-down listener. Paging is disabled, so the list only
 * reloads.
 */
public class ManageLeafletBaomingActivity extends NetBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullDownListener{

	/**
	 * One reused Toast. onStop cancels it.
	 */
	private Toast toast;
	final void showToast(String text){
		if(toast==null){
			toast = Toast.makeText(this.getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	private InputMethodManager inputMethodManager;

	private ImageView backButton;
	EditText searchEdit;

	private ImageView coverImage;
	private TextView titleText;
	private TextView statusText;
	TextView countText;
	private TextView expireText;

	private LinearLayout menuLayout;
	private TextView personalInfoButton;
	private TextView deleteButton;
	private TextView customerAddButton;
	private TextView mediaButton;
	private TextView closeMenuButton;

	PullDownView pullDownView;
	private ListView listView;
	DetailAdapter adapter;
	/**
	 * Backing list shared with the adapter. items.get(selectedIndex) feeds each menu action.
	 */
	ArrayList<Contact> items;
	Context context;

	private SharedPreferences prefs;
	private String userId;
	/**
	 * Leaflet id from the launching intent, sent with every list and delete request.
	 */
	private String tagId;

	/**
	 * Null until the first search. Because loadList always sends it, a pull-to-refresh keeps the
	 * last search.
	 */
	String searchKeyword;
	int selectedIndex;
	/**
	 * Reported to the caller as "tag" when this screen closes.
	 */
	private boolean resultChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_leaflet_baoming);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		items = new ArrayList<Contact>();
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		userId = prefs.getString("UID", "");
		// Set true up front, so the caller reloads even if nothing here changed.
		resultChanged = true;
		
		initViews();
		loadList();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_title);
		searchEdit.setOnKeyListener(searchKeyListener);

		coverImage = (ImageView) findViewById(R.id.item_image);
		titleText = (TextView) findViewById(R.id.item_title);
		statusText =(TextView) findViewById(R.id.item_status);
		countText =(TextView) findViewById(R.id.item_count);
		expireText =(TextView) findViewById(R.id.item_expire);

		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
		personalInfoButton = (TextView) findViewById(R.id.info_button);
		personalInfoButton.setOnClickListener(this);
		deleteButton = (TextView) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(this);
		customerAddButton = (TextView) findViewById(R.id.customer_button);
		customerAddButton.setOnClickListener(this);
		mediaButton = (TextView) findViewById(R.id.media_button);
		mediaButton.setOnClickListener(this);
		closeMenuButton = (TextView) findViewById(R.id.close_button);
		closeMenuButton.setOnClickListener(this);

		// The header is filled only from extras. Each missing extra leaves its view as the layout
		// defines it.
		if (getIntent() != null) {
			tagId = getIntent().getStringExtra("tag_id");
			imageUrl = getIntent().getStringExtra("image");
			title = getIntent().getStringExtra("title");
			count = getIntent().getStringExtra("count");
			useTag = getIntent().getStringExtra("usetag");
			time = getIntent().getStringExtra("time");

			// An image is loaded only for a non-empty URL.
			if (imageUrl != null && imageUrl.length() > 0) {
				displayImage(coverImage, imageUrl);
			}

			if (title != null) {
				titleText.setText(title);
			}
			// "1" gets the valid background. "2", "3" and every other value get the complete
			// background, and only "3" gets different text.
			if (useTag != null) {
				if(useTag.equals("1")){
					statusText.setText("使用中");
					statusText.setBackgroundResource(R.drawable.ic_order_valid);
				}else if(useTag.equals("3")){
					statusText.setText("已到期");
					statusText.setBackgroundResource(R.drawable.ic_order_complete);
				}else if(useTag.equals("2")){
					statusText.setText("已停用");
					statusText.setBackgroundResource(R.drawable.ic_order_complete);
				}else{
					statusText.setText("已停用");
					statusText.setBackgroundResource(R.drawable.ic_order_complete);
				}
			}
			if (time != null) {
				expireText.setText("到期："+time);
			}
		}

		initListView();
	}

	private String imageUrl;
	private String title;
	private String useTag;
	String count;

	@SuppressWarnings("deprecation")
	private void initListView() {

		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		adapter = new DetailAdapter(context, items);
		listView.setAdapter(adapter);

		// Loading is disabled and the footer hidden, which pairs with the empty onLoadMore.
		pullDownView.setLoadState(false, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	/**
	 * Sends the leaflet id and keyword through ItemListTask; BaomingListCallback handles the
	 * result.
	 */
	final void loadList(){
		new ItemListTask(new BaomingListCallback(this)).execute(tagId, searchKeyword);
	}

	/**
	 * Reached from the media button, not the delete button. Sends the user id, the selected
	 * entry's id and the leaflet id through LikeTask.
	 */
	private void requestDelete(){
		new LikeTask(new BaomingSaveCallback(this)).execute(userId, items.get(selectedIndex).getId(), tagId);
	}

	private String time;
	/**
	 * Opened by the delete button. The message is the selected entry's phone number, with
	 * DialPhoneListener on the positive button and DismissDialogListener on the negative one.
	 */
	private void showDeleteDialog(){
		AlertDialog alert = new AlertDialog.Builder(this)
		.create();
		alert.setCancelable(true);
		alert.setTitle(getResources().getString(R.string.dialog_title));
		alert.setMessage(items.get(selectedIndex).getTel());
		alert.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.dialog_positive),
				new DialPhoneListener(this));
		alert.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.dialog_nagetive),
				new DismissDialogListener(this));
		alert.show();
	}

	final void hideKeyboard() {
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getApplicationWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onRefresh() {
		loadList();
	}

	/**
	 * Left empty because paging is off.
	 */
	@Override
	public void onLoadMore() {

	}

	/**
	 * Request codes for the screens opened here. Only BAOMING is handled on return.
	 */
	protected final static int BAOMING = 101;
	private final static int CUSTOMER_ADD = 100;
	// result code reported back to the leaflet list
	private final static int RESULT_BAOMING = 113;

	/**
	 * Returning from the personal-info screen with any data reloads the list and marks the result
	 * changed. Results for CUSTOMER_ADD are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case BAOMING:
			if(data!=null){
				loadList();
				resultChanged = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click hides the menu before acting.
		menuLayout.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.back_button: {
			// Reports whether anything changed, using the result code that the leaflet list
			// expects.
			Intent intent = new Intent();
			intent.putExtra("tag", resultChanged);
			setResult(RESULT_BAOMING, intent);
			finish();
		}
			break;
		case R.id.info_button: {
			// Passes every contact field of the selected entry plus its id and time, so the detail
			// screen needs no further lookup.
			Intent intent = new Intent(this, PublishYellowPagePersonalInfoActivity.class);
			intent.putExtra("tag_id", tagId);
			intent.putExtra("name", items.get(selectedIndex).getName());
			intent.putExtra("phone", items.get(selectedIndex).getTel());
			intent.putExtra("email", items.get(selectedIndex).getMail());
			intent.putExtra("tel", items.get(selectedIndex).getLandline());
			intent.putExtra("weixin", items.get(selectedIndex).getWeixin());
			intent.putExtra("qq", items.get(selectedIndex).getQq());
			intent.putExtra("fax", items.get(selectedIndex).getTax());
			intent.putExtra("baoming_time", items.get(selectedIndex).getTime());
			intent.putExtra("baoming_id", items.get(selectedIndex).getId());

			startActivityForResult(intent, BAOMING);
		}
			break;
		case R.id.delete_button: {
			showDeleteDialog();
		}
			break;
		case R.id.customer_button: {
			// Sends the entry's id under "tag_id" with a fixed type "1".
			Intent intent = new Intent(context, ManageLeafletCustomerAdd.class);
			intent.putExtra("name",items.get(selectedIndex).getName());
			intent.putExtra("tag_id",items.get(selectedIndex).getId());
			intent.putExtra("type","1");
			startActivityForResult(intent, CUSTOMER_ADD);
			menuLayout.setVisibility(View.GONE);
		}
			break;
		case R.id.media_button: {
			requestDelete();
		}
			break;
		case R.id.close_button: {
			menuLayout.setVisibility(View.GONE);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Position is shifted down by one. Tapping position 1 selects items.get(0), and the menu then
	 * opens.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedIndex = position - 1;

		menuLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The first back press closes an open menu. Otherwise it returns the same result as the back
	 * button and finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (menuLayout.getVisibility() == View.VISIBLE) {
				menuLayout.setVisibility(View.GONE);
			} else {
				Intent intent = new Intent();
				intent.putExtra("tag", resultChanged);
				setResult(RESULT_BAOMING, intent);
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Searches only on Enter key-down with non-empty text. For example, "abc" reloads with keyword
	 * "abc". Enter on an empty field is consumed but keeps the previous keyword and does not
	 * reload.
	 */
	View.OnKeyListener searchKeyListener = new View.OnKeyListener(){
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				if (v != null && v.getApplicationWindowToken() != null) {
					Editable searchContent = searchEdit.getText();
					if (searchContent != null && searchContent.length() > 0) {
						searchKeyword = searchContent.toString();
						loadList();
					}
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * Hides the soft keyboard, which the search field may have opened, and cancels the toast when
	 * the screen stops.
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
