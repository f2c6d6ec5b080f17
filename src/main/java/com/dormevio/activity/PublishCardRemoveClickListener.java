/*
 * Removes the card at this listener's row position from the shared publicCards list and redraws
 * the list.
 */
package com.dormevio.activity;

import android.view.View;

// 删除名片
final class PublishCardRemoveClickListener implements android.view.View.OnClickListener {
	final PublishYellowPagePubliccardActivity activity;
	private final int position;
	
	PublishCardRemoveClickListener(PublishYellowPagePubliccardActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		PublishYellowPagePubliccardActivity.publicCards.remove(position);
		// Row 0 is where the published card is inserted, so deleting it while tagValue is "1" also
		// turns the switch off and sets tagValue back to "0".
		if(position == 0){
			if(activity.tagValue != null && activity.tagValue.equals("1")){
				activity.switchButton.setIsOpen(false);
				activity.tagValue = "0";
			}
		}
		activity.refreshList();
	}
} ;
