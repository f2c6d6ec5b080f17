/*
 * Keeps the tab bar of TabFragMainActivity in step with swipes on its ViewPager, and only page
 * selection is handled.
 */
package com.dormevio.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabFragMainActivity activity;
	
	TabPageChangeListener(TabFragMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

		// For pages 0 to 3 it clicks the matching tab button and records the page in currentTab,
		// and any other index is ignored. For example, page 2 clicks recommendTabButton and sets
		// currentTab to 2.
		switch (arg0) {

		case 0:
			activity.pager.setCurrentItem(0);
			activity.manageTabButton.performClick();
			activity.currentTab = 0;
			break;
		case 1:
			activity.pager.setCurrentItem(1);
			activity.publishTabButton.performClick();
			activity.currentTab = 1;
			break;
		case 2:
			activity.pager.setCurrentItem(2);
			activity.recommendTabButton.performClick();
			activity.currentTab = 2;
			break;
		case 3:
			activity.pager.setCurrentItem(3);
			activity.mineTabButton.performClick();
			activity.currentTab = 3;
			break;
		default:
			break;
		}
	}
}
