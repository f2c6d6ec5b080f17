/*
 * When its tab becomes checked, replaces the content of the chart container with a new
 * FenxiBarChartView. The chart is built from fenxiInfo.getFormSecond() and the activity's sizes,
 * and is also kept in statView. Unchecking the tab does nothing.
 */
package com.dormevio.activity;

import android.widget.CompoundButton;

import com.dormevio.view.FenxiBarChartView;

class LeafletFenxiSecondTabListener implements CompoundButton.OnCheckedChangeListener {

	final ManageLeafletFenxiActivity activity;

	LeafletFenxiSecondTabListener(final ManageLeafletFenxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			// The container is cleared first, so the other tab's chart never stays visible, even
			// when fenxiInfo or its second form is null.
			activity.chartContainer.removeAllViews();
			if (activity.fenxiInfo != null) {
				if (activity.fenxiInfo.getFormSecond() != null) {
					activity.statView = new FenxiBarChartView(
							activity.screenWidth, activity.screenHeight,
							activity.contentHeight,
							ManageLeafletFenxiActivity.appContext, 1,
							activity.fenxiInfo.getFormSecond());
					activity.chartContainer.addView(activity.statView);
				}
			}
		}
	}

}
