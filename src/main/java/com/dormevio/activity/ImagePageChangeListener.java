/*
 * Keeps the activity's current page index and its "n/total" label in sync as the user swipes the
 * image pager; only page selection is handled.
 */
package com.dormevio.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final PublishYellowPageImageActivity activity;

    ImagePageChangeListener(PublishYellowPageImageActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        this.activity.currentPosition = position;
        // imageCount is read as it was last set elsewhere, so it must already match the list size.
        // For example, selecting position 2 with 5 images shows "3/5".
        this.activity.indexLabel = new StringBuilder(String.valueOf(this.activity.currentPosition + 1)).append("/").append(this.activity.imageCount).toString();
        this.activity.pageIndexText.setText(this.activity.indexLabel);
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageScrollStateChanged(int arg0) {
    }
}
