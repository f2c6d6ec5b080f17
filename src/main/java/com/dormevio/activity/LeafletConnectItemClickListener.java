/*
 * Click handler for one contact row: it records the row index in editIndex, then opens the
 * personal info screen pre-filled with that contact's fields and expects a result under request
 * code 101.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

import com.dormevio.model.BusinessCardContact;

class LeafletConnectItemClickListener implements View.OnClickListener {
	final PublishLeafletConnectActivity activity;
	private final int position;
	private final BusinessCardContact person;

	LeafletConnectItemClickListener(PublishLeafletConnectActivity activity, int position, BusinessCardContact person) {
		this.activity = activity;
		this.position = position;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		activity.editIndex = position;

		Intent intent = new Intent(activity.context, PublishYellowPagePersonalInfoActivity.class);
		intent.putExtra("isCanEdit", activity.canEdit);
		intent.putExtra("isPositon", true);
		intent.putExtra("name", person.getName());
		// The extra keys differ from the getters: "phone" carries getTel, while "tel" carries
		// getLandline.
		intent.putExtra("phone", person.getTel());
		intent.putExtra("email", person.getMail());
		intent.putExtra("tel", person.getLandline());
		intent.putExtra("weixin", person.getWeixin());
		intent.putExtra("qq", person.getQq());
		intent.putExtra("fax", person.getFax());
		activity.startActivityForResult(intent, 101);
	}
}
