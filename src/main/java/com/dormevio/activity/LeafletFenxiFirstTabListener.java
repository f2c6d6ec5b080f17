/*
 * When its tab becomes checked, replaces the content of the chart container with a new ChartView.
 * The chart is built from fenxiInfo.getFormFirst() and the activity's screen and content sizes.
 * Unchecking the tab does nothing.
 */
package com.dormevio.activity;

import android.widget.CompoundButton;

import com.dormevio.view.ChartView;

class LeafletFenxiFirstTabListener implements CompoundButton.OnCheckedChangeListener {

	final ManageLeafletFenxiActivity activity;

	LeafletFenxiFirstTabListener(final ManageLeafletFenxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			// The container is cleared even when there is no data, so a null fenxiInfo or null
			// form leaves the tab empty.
			activity.chartContainer.removeAllViews();
			if (activity.fenxiInfo != null) {
				if (activity.fenxiInfo.getFormFirst() != null) {
					activity.chartView = new ChartView(activity.screenWidth,
							activity.screenHeight, activity.contentHeight,
							ManageLeafletFenxiActivity.appContext, 2,
							activity.fenxiInfo.getFormFirst());
					activity.chartContainer.addView(activity.chartView);
				}
			}
		}
	}

}
