/*
 * Handles a tap in the group list: it moves the chosen mark to the tapped row, then returns that
 * group's name and id to the caller and closes.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final ManageLeafletCustomerGroupListActivity activity;
	
	GroupItemClickListener(ManageLeafletCustomerGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// selectedPosition must still be a valid index into groups, since the previous row is
		// unmarked before the new position is stored.
		activity.groups.get(activity.selectedPosition).setChosen(false);
		activity.selectedPosition = position;
		activity.groups.get(activity.selectedPosition).setChosen(true);
		activity.groupAdapter.notifyDataSetChanged();
		
		Intent data = new Intent();
		data.putExtra("groupName", activity.groups.get(activity.selectedPosition).getGroupName());
		data.putExtra("groupId", activity.groups.get(activity.selectedPosition).getGroupId());
		// The result code 105 and the extras "groupName" and "groupId" are what the calling screen
		// receives in its result.
		activity.setResult(105, data);
		activity.finish();
	}

}
