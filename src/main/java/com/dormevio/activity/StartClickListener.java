package com.dormevio.activity;

import android.content.Intent;
import android.view.View;

class StartClickListener implements View.OnClickListener {
    final GuidePagerAdapter welcome;

    StartClickListener(GuidePagerAdapter paramGuidePagerAdapter) {
        this.welcome = paramGuidePagerAdapter;
    }

    @Override
    public void onClick(View paramView) {
        // commit() writes first_tag synchronously, so the flag is stored before this screen
        // finishes.
        this.welcome.activity.preferences.edit().putBoolean("first_tag", false).commit();
        Intent localIntent = new Intent();
        localIntent.setClass(this.welcome.activity.context, LoginActivity.class);
        this.welcome.activity.startActivity(localIntent);
        // Called after startActivity, so the guide screen leaves the back stack once login is
        // open.
        this.welcome.activity.finish();
    }
}
