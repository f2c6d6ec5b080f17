/*
 * Lists business cards in a pull-down list, paged by pageIndex and filtered by the search text.
 * reloadCards restarts at page 1 and loadMoreCards moves to the next page. Both send uid, page and
 * the current keyword through a ReplyListFetchTask whose callback gets this activity. The list and
 * its adapter are public static fields that onCreate recreates. Tapping a row opens
 * ManageExchangeBusinessCardInfoActivity with that card's URL and remembers the row in position
 * for deleteCard.
 */
package com.dormevio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dormevio.R;
import com.dormevio.common.NetBaseActivity;
import com.dormevio.model.BusinessCard;
import com.dormevio.task.ReplyListFetchTask;
import com.dormevio.task.VoidRequestTask;
import com.dormevio.view.PullDownListener;
import com.dormevio.view.PullDownView;

import java.util.ArrayList;

public class ManageExchangeBusinessCardActivity extends NetBaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullDownListener {
	Context context;
	SharedPreferences preferences;
	private InputMethodManager inputMethodManager;

	private ImageView backButton;
	private EditText searchInput;
	private Toast toast;

	PullDownView pullDownView;
	private ListView listView;
	public static ExchangeCardAdapter adapter;
	public static ArrayList<BusinessCard> cardList;

	private int pageIndex;
	/**
	 * Index into cardList of the last clicked row, already shifted down by one from the list
	 * position.
	 */
	int position;
	/**
	 * Starts as "" and only takes the intent's "tag" extra when it is present, so it is never
	 * null.
	 */
	private String groupId = "";
	private String keyword = "";
	private String uid = "";

	View.OnKeyListener keyListener = new ExchangeKeySubmitListener(this);

	final void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), "",
					Toast.LENGTH_LONG);
		}
		toast.setText(text);
		toast.show();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.search_edit);
		searchInput.setOnKeyListener(keyListener);

		initPullDownView();
	}

	private void initPullDownView() {
		pullDownView = (PullDownView) findViewById(R.id.card_pull_down_view);
		pullDownView.setOnPullDownListener(this);

		listView = pullDownView.getListView();
		listView.setSelector(R.drawable.transparent_bg);
		listView.setDivider(getResources().getDrawable(R.drawable.transparent_bg));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		// Relies on onCreate having assigned a new cardList before initViews runs; otherwise the
		// adapter would wrap whatever list the static field held before.
		adapter = new ExchangeCardAdapter(this, context, cardList);
		listView.setAdapter(adapter);

		pullDownView.setLoadState(true, 1);
		pullDownView.hideFooter();
		pullDownView.enableOverScroll();
	}

	final void reloadCards() {
		// A refresh always restarts at page 1, and the keyword is reread so it applies the current
		// search text.
		pageIndex = 1;

		keyword = searchInput.getEditableText().toString();

		new ReplyListFetchTask(new ExchangeCardLoadCallback(this)).execute(
				uid, String.valueOf(pageIndex), keyword);
	}

	private void loadMoreCards() {
		// Increments before fetching, so after a reload to page 1 the first load-more requests
		// page 2.
		pageIndex++;

		keyword = searchInput.getEditableText().toString();

		new ReplyListFetchTask(new ExchangeCardLoadMoreCallback(this)).execute(
				uid, String.valueOf(pageIndex), keyword);
	}

	final void deleteCard() {
		// Sends uid and the id of the card at position, so it depends on onItemClick having set
		// position first.
		new VoidRequestTask(new ExchangeCardDeleteCallback(this)).execute(uid,
				cardList.get(position).getCardId());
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
		reloadCards();
	}

	@Override
	public void onLoadMore() {
		loadMoreCards();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
		case 105:
			// 刷新名片列表
			if (intent != null) {
				String id = intent.getStringExtra("groupId");
				// For request 105, reloads only when an id came back and differs from this
				// screen's groupId. The same id causes no refresh.
				if (groupId != null && id != null && !groupId.equals(id)) {
					reloadCards();
				}
			}
			break;
		case 107:
			// 刷新名片列表
			if (intent != null) {
				// For request 107, a missing "tag" extra defaults to false, which means no reload.
				boolean tag = intent.getBooleanExtra("tag", false);
				if (tag) {
					reloadCards();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			hideKeyboard();
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_exchange_business_card_layout);
		cardList = new ArrayList<BusinessCard>();
		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (getIntent() != null && getIntent().getStringExtra("tag") != null) {
			groupId = getIntent().getStringExtra("tag");
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		uid = preferences.getString("UID", "");

		initViews();
		// Loads page 1 right away; this must come after initViews, because reloadCards reads the
		// search input created there.
		reloadCards();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifts the list position down by one before indexing cardList, so a tap at position 1
		// opens cardList.get(0). The shifted index is also passed on as the "tag" extra in string
		// form.
		this.position = position - 1;
		Intent intent = new Intent(context,
				ManageExchangeBusinessCardInfoActivity.class);
		intent.putExtra("tag", String.valueOf(this.position));
		intent.putExtra("tag_url", cardList.get(this.position).getUrl());
		startActivity(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		if (toast != null) {
			toast.cancel();
		}
	}
}
