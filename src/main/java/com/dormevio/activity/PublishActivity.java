/*
 * Hosts the publish menu fragment, built with this activity and the value 2, directly in the
 * window's content view.
 */
package com.dormevio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * “发布”标签页（TabMainActivity 用）。页面内容与 TabFragMainActivity 的发布页相同，
 * 由 PublishMenuFragment 提供，这里只是承载它。
 */
public class PublishActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new PublishMenuFragment(this, 2)).commit();
		}
	}
}
