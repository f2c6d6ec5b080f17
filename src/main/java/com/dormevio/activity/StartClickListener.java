/*
 * Handles the start button of the guide pager: it sets the "first_tag" preference to false, then
 * opens LoginActivity and finishes the guide activity.
 */
package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class StartClickListener implements View.OnClickListener {
    final GuidePagerAdapter welcome;

    StartClickListener(GuidePagerAdapter welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onClick(View v) {
        // commit writes the preference synchronously, so the false value is stored before the next
        // screen starts.
        this.welcome.activity.preferences.edit().putBoolean("first_tag", false).commit();
        Intent intent = new Intent();
        intent.setClass(this.welcome.activity.context, LoginActivity.class);
        this.welcome.activity.startActivity(intent);
        this.welcome.activity.finish();
    }
}
