/*
 * Pager adapter over a caller-supplied list of fragments: the page count is the list size and page
 * i is fragment i. The list is kept by reference, not copied.
 */
package com.dormevio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments; 

	public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to FragmentPagerAdapter, which reports every page as unchanged, so
		// notifyDataSetChanged keeps existing fragments instead of recreating them.
		return super.getItemPosition(object);
	}
}
