/*
 * Management menu with five row entries. Each click opens its own management activity through
 * startActivityForResult, and all five use request code 100. This class does not override
 * onActivityResult, so the results it gets back are not handled here.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.R;

public class ManageActivity extends Activity implements View.OnClickListener{

	private RelativeLayout businessCardEntry;
	private RelativeLayout yellowPageEntry;
	private RelativeLayout leafletEntry;
	private RelativeLayout customerEntry;
	private RelativeLayout exchangeCardEntry;

	/**
	 * Needs setContentView to have run first; otherwise findViewById returns null and the listener
	 * calls fail.
	 */
	private void initViews(){
		businessCardEntry = (RelativeLayout)findViewById(R.id.manage_business_card_entry);
		businessCardEntry.setOnClickListener(this);
		yellowPageEntry = (RelativeLayout)findViewById(R.id.manage_yellow_page_entry);
		yellowPageEntry.setOnClickListener(this);
		leafletEntry = (RelativeLayout)findViewById(R.id.manage_leaflet_entry);
		leafletEntry.setOnClickListener(this);
		customerEntry = (RelativeLayout)findViewById(R.id.manage_customer_entry);
		customerEntry.setOnClickListener(this);
		exchangeCardEntry = (RelativeLayout)findViewById(R.id.manage_exchange_business_card);
		exchangeCardEntry.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.manage_business_card_entry:
			// Every entry uses request code 100, so a returning result cannot tell which screen
			// sent it from the code alone.
			startActivityForResult(new Intent(ManageActivity.this, ManageBusinesscardActivity.class), 100);
			break;
		case R.id.manage_yellow_page_entry:
			startActivityForResult(new Intent(ManageActivity.this, ManageYellowPageActivity.class), 100);
			break;
		case R.id.manage_leaflet_entry:
			startActivityForResult(new Intent(ManageActivity.this, ManageLeafletActivity.class), 100);
			break;
		case R.id.manage_customer_entry:
			startActivityForResult(new Intent(ManageActivity.this, ManageCustomerActivity.class), 100);
			break;
		case R.id.manage_exchange_business_card:
			startActivityForResult(new Intent(ManageActivity.this, ManageExchangeBusinessCardActivity.class), 100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_manage);
		// Called after the layout is set so that the views exist.
		initViews();
	}

}
