/*
 * Hides the soft keyboard, then cancels the leaflet activity's dialog, when the bound cancel view
 * is clicked.
 */
package com.dormevio.activity;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final RecommendLeafletActivity1 activity;

    CancelClickListener(RecommendLeafletActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.hideKeyboard();
        activity.dialog.cancel();
    }

}
