/*
 * Lets the user edit the public business-card contacts that belong to one of two other screens,
 * chosen by the "tag" extra. With "1" it uses PublishYellowPageActivity's static contacts and
 * ifBusinessCard, and with "2" it uses ManageYellowPageEditActivity's personList and
 * ifBusinessCard. onCreate points publicCards at that list, sets the switch from the flag and
 * draws one row per contact. New contacts come from PublishYellowPagePersonalInfoActivity through
 * request 101. Leaving by the back button or the Back key writes the list and tagValue back to the
 * chosen screen.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.BusinessCardContact;
import com.dormevio.task.CardInfoTask;
import com.dormevio.view.SlipButton;

import java.util.ArrayList;

public class PublishYellowPagePubliccardActivity extends NetBaseActivity
		implements View.OnClickListener {

	private ImageView backButton;
	private TextView addText;
	private Button saveButton;
	private RelativeLayout emptyLayout;

	private ArrayList<View> itemViews;
	private LinearLayout listLayout;
	private String uid;
	Context context;

	private Toast toast;
	SlipButton switchButton;

	/**
	 * Shared by reference with the source screen: onCreate assigns that screen's static list here,
	 * so adds and edits made here change the same ArrayList object.
	 */
	public static ArrayList<BusinessCardContact> publicCards;

	/**
	 * Holds the "tag" extra. With null or any value other than "1" or "2", publicCards stays the
	 * empty list made in onCreate and no write-back happens on exit.
	 */
	private String tag = "";

	/**
	 * Index in publicCards that a 101 result with isPositon true overwrites; as an int field it
	 * starts at 0.
	 */
	int selectedIndex;
	String tagValue = "";

	/**
	 * Reuses one Toast, so a new message replaces the text of the one showing instead of queueing
	 * another; onStop cancels it.
	 */
	final void showToast(String content) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(content);
		toast.show();
	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);

		addText = (TextView) findViewById(R.id.pappc_add_text);
		addText.setOnClickListener(this);

		emptyLayout = (RelativeLayout) findViewById(R.id.pappc_empty_layout);
		listLayout = (LinearLayout) findViewById(R.id.pappc_list_layout);

		switchButton = (SlipButton) findViewById(R.id.switchbtn);
		switchButton
		.setOnSwitchListener(new PubliccardSwitchListener(
				this));
	}

	/**
	 * Reads UID through the context field, so it can only run after onCreate has set it; the id
	 * goes to CardInfoTask with a PublishCardCallback2 that holds this activity.
	 */
	final void loadPublicCards() {

		uid = PreferenceManager.getDefaultSharedPreferences(context).getString(
				"UID", "");

		new CardInfoTask(new PublishCardCallback2(this))
				.execute(new String[] { uid });
	}

	final void removeFirstCard() {
		if (publicCards != null && publicCards.get(0) != null) {
			publicCards.remove(0);
			refreshList();
		}
	}

	final void refreshList() {
		// Rows are rebuilt from scratch: the old views are removed and a fresh itemViews list is
		// filled from publicCards.
		itemViews = new ArrayList<View>();

		if (listLayout.getChildCount() != 0) {
			listLayout.removeAllViews();
		}

		if (publicCards != null && publicCards.size() > 0) {

			// Null entries get no row, but later rows keep their list index as position: [A, null,
			// B] gives rows for A at 0 and B at 2.
			for (int i = 0; i < publicCards.size(); i++) {
				if (publicCards.get(i) != null) {
					itemViews.add(createItemView(publicCards.get(i), i));
				}
			}

			addItemViews();

			listLayout.setVisibility(View.VISIBLE);

		} else {

			listLayout.setVisibility(View.GONE);
		}
	}

	public View createItemView(BusinessCardContact card, int position) {

		RelativeLayout layout = (RelativeLayout) this.getLayoutInflater()
				.inflate(R.layout.item_phone, null);

		TextView nameView = (TextView) layout.findViewById(R.id.item_name);
		TextView phoneView = (TextView) layout.findViewById(R.id.item_phone);
		TextView removeButton = (TextView) layout
				.findViewById(R.id.item_remove_button);

		if (card.getName() != null) {
			nameView.setText(card.getName());
		}

		if (card.getTel() != null) {
			phoneView.setText(card.getTel());
		}

		// The row listener and the remove listener both receive this activity and the row's list
		// position from refreshList.
		layout.setOnClickListener(new PublishCardPersonalInfoClickListener(this,
				position, card));
		removeButton.setOnClickListener(new PublishCardRemoveClickListener(this, position));

		return layout;
	}

	public void addItemViews() {
		// Adds a 1-pixel divider in R.color.divider only between rows, so three rows get two
		// dividers and a single row gets none.
		for (int i = 0; i < itemViews.size(); i++) {
			listLayout.addView(itemViews.get(i));
			if (i < itemViews.size() - 1) {
				View view = new View(this);
				ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(layoutparams);
				view.setBackgroundColor(getResources().getColor(R.color.divider));
				listLayout.addView(view, layoutparams);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 101 is the request code onClick uses for the contact form; the result code is not
		// checked, and a null Intent leaves the list unchanged.
		case 101:
			if (data != null) {

				// True means the seven fields of the card at selectedIndex are replaced from the
				// extras; otherwise a new card is built from the same extras and appended.
				if (data.getBooleanExtra("isPositon", false)) {

					publicCards
					.get(selectedIndex).setName(
							data.getStringExtra("name"));
					publicCards
					.get(selectedIndex).setTel(
							data.getStringExtra("tel"));
					publicCards
					.get(selectedIndex).setLandline(
							data.getStringExtra("landline"));
					publicCards
					.get(selectedIndex).setFax(
							data.getStringExtra("fax"));
					publicCards
					.get(selectedIndex).setMail(
							data.getStringExtra("mail"));
					publicCards
					.get(selectedIndex).setWeixin(
							data.getStringExtra("weixin"));
					publicCards
					.get(selectedIndex).setQq(data.getStringExtra("QQ"));
				} else {
					BusinessCardContact contact = new BusinessCardContact();
					contact.setName(data.getStringExtra("name"));
					contact.setTel(data.getStringExtra("tel"));
					contact.setLandline(data.getStringExtra("landline"));
					contact.setFax(data.getStringExtra("fax"));
					contact.setMail(data.getStringExtra("mail"));
					contact.setWeixin(data.getStringExtra("weixin"));
					contact.setQq(data.getStringExtra("QQ"));

					publicCards.add(contact);
				}

				refreshList();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			// Hands the list and switch value back to the source screen's statics before
			// finishing, as onKeyDown does for the Back key.
			if (tag != null) {
				if (tag.equals("1")) {
					PublishYellowPageActivity.contacts = publicCards;
					PublishYellowPageActivity.ifBusinessCard = tagValue;
				} else if (tag.equals("2")) {
					ManageYellowPageEditActivity.personList = publicCards;
					ManageYellowPageEditActivity.ifBusinessCard = tagValue;
				}
			}
			finish();
			break;

		case R.id.pappc_add_text:
		// Both views open the same contact form; its result is handled by the 101 case in
		// onActivityResult.
		case R.id.save_button:

			Intent intent = new Intent(this, PublishYellowPagePersonalInfoActivity.class);

			startActivityForResult(intent, 101);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_card_public);
		context = this;

		initViews();

		publicCards = new ArrayList<BusinessCardContact>();

		if (getIntent() != null) {
			tag = getIntent().getStringExtra("tag");
		}

		if (tag != null) {
			if (tag.equals("1")) {
				publicCards = PublishYellowPageActivity.contacts;
				// The switch starts open only when the source flag equals "1"; null or any other
				// value closes it and sets tagValue to "0".
				if (PublishYellowPageActivity.ifBusinessCard != null
						&& PublishYellowPageActivity.ifBusinessCard
						.equals("1")) {
					switchButton.setIsOpen(true);
					tagValue = "1";
				} else {
					switchButton.setIsOpen(false);
					tagValue = "0";
				}
				refreshList();
			} else if (tag.equals("2")) {
				publicCards = ManageYellowPageEditActivity.personList;
				if (ManageYellowPageEditActivity.ifBusinessCard != null
						&& ManageYellowPageEditActivity.ifBusinessCard
						.equals("1")) {
					switchButton.setIsOpen(true);
					tagValue = "1";
				} else {
					switchButton.setIsOpen(false);
					tagValue = "0";
				}
				refreshList();
			}

		}

	}

	/**
	 * Back is consumed here; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same write-back as the back button in onClick, so both exit paths pass the list and
			// tagValue to the source screen.
			if (tag != null) {
				if (tag.equals("1")) {
					PublishYellowPageActivity.contacts = publicCards;
					PublishYellowPageActivity.ifBusinessCard = tagValue;
				} else if (tag.equals("2")) {
					ManageYellowPageEditActivity.personList = publicCards;
					ManageYellowPageEditActivity.ifBusinessCard = tagValue;
				}
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (toast != null) {
			toast.cancel();
		}
	}
}
