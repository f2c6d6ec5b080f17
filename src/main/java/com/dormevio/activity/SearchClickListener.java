/*
 * Checks a password typed for the leaflet at the activity's selectedPosition. The keyboard is
 * hidden first, and empty input only shows a toast. If the input matches that leaflet's
 * getPassword(), it closes the dialog and opens RecommendInfoActivity with recommend_infotag set
 * to 2 and the leaflet's URL in tag_url. A mismatch only shows a toast.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
    final RecommendLeafletActivity1 activity;
    private final EditText searchInput;

    SearchClickListener(RecommendLeafletActivity1 activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View arg0) {
        activity.hideKeyboard();
        String string = searchInput.getEditableText().toString();

        if (string == null || string.length() == 0) {
            activity.showToast("");
        } else {
            // selectedPosition must point at an existing entry of leafletList. The comparison is
            // exact and case-sensitive, as String.equals is.
            if (activity.leafletList.get(activity.selectedPosition).getPassword().equals(string)) {
                activity.dialog.cancel();
                Intent intent = new Intent();
                intent.setClass(activity.context, RecommendInfoActivity.class);
                intent.putExtra("recommend_infotag", 2);
                intent.putExtra("tag_url", activity.leafletList.get(activity.selectedPosition).getUrl());
                activity.startActivity(intent);
            } else {
                activity.showToast("");
            }
        }
    }
}
