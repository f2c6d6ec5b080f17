/*
 * Hosts MineFragment as the whole content view.
 */
package com.dormevio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * “我的”标签页（TabMainActivity 用）。页面内容与 TabFragMainActivity 的“我的”页相同，
 * 由 MineFragment 提供，这里只是承载它。
 */
public class MineActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added only on first creation; after a recreation the fragment manager restores the
		// existing fragment, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new MineFragment(this, 4)).commit();
		}
	}
}
