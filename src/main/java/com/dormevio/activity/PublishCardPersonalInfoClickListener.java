/*
 * Row click handler that opens the personal-info editor for one card in the publish list,
 * prefilled with that card's fields.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

import com.dormevio.model.BusinessCardContact;

final class PublishCardPersonalInfoClickListener implements View.OnClickListener {
	final PublishYellowPagePubliccardActivity activity;
	private final int position;
	private final BusinessCardContact card;
	
	PublishCardPersonalInfoClickListener(PublishYellowPagePubliccardActivity activity, int position, BusinessCardContact card) {
		this.activity = activity;
		this.position = position;
		this.card = card;
	}
	
	@Override
	public void onClick(View v) {
		// Stores the clicked row in selectedIndex before the editor starts, so the index is
		// already set when the result for request code 101 comes back.
		activity.selectedIndex = position;
		Intent intent = new Intent(activity, PublishYellowPagePersonalInfoActivity.class);
		intent.putExtra("isPositon", true);
		intent.putExtra("name", card.getName());		
		intent.putExtra("phone", card.getTel());
		intent.putExtra("email", card.getMail());
		// Mind the key mapping: the card's mobile number goes under "phone", while its landline
		// goes under "tel".
		intent.putExtra("tel", card.getLandline());
		intent.putExtra("weixin", card.getWeixin());
		intent.putExtra("qq", card.getQq());
		intent.putExtra("fax", card.getFax());
		activity.startActivityForResult(intent, 101);
	}
} ;
