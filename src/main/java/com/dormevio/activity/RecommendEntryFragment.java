/*
 * Entry fragment of the recommend section with three tappable rows. Each row opens its own list
 * screen (business cards, yellow pages or leaflets) under request code 100. The fragment inflates
 * its layout in onCreateView and wires the three rows to itself as click listener. Its context
 * comes either from the two-argument constructor or, when the system recreates the fragment
 * through the empty constructor, from the host activity in onCreate.
 */
package com.dormevio.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import com.dormevio.R;

/**
 * One constructor takes arguments, which the ValidFragment lint check flags, so that check is
 * suppressed here.
 */
@SuppressLint("ValidFragment")
public class RecommendEntryFragment extends android.support.v4.app.Fragment implements View.OnClickListener {	
	/**
	 * Used to build the intents; onCreate fills it in when no constructor supplied it.
	 */
	private android.content.Context context;
	private View rootView;
	
	private RelativeLayout businessCardLayout;
	private RelativeLayout yellowPageLayout;
	private RelativeLayout leafletLayout;
	
	/**
	 * Used by the fragment manager when it recreates this fragment.
	 */
	public RecommendEntryFragment() {
	}
	
	public RecommendEntryFragment(android.content.Context context, int style) {
		this.context = context;
	}
	
	/**
	 * Needs rootView, so it can only run after inflation in onCreateView.
	 */
	private void initViews() {
		businessCardLayout = (RelativeLayout) rootView.findViewById(R.id.rlRecommendEntryCard);
		businessCardLayout.setOnClickListener(this);
		yellowPageLayout = (RelativeLayout) rootView.findViewById(R.id.rlRecommendEntryYp);
		yellowPageLayout.setOnClickListener(this);
		leafletLayout = (RelativeLayout) rootView.findViewById(R.id.rlRecommendEntryLeaflet);
		leafletLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;;
		switch (v.getId()){
		case R.id.rlRecommendEntryCard:
			intent = new Intent(context, RecommendBusinesscardActivity1.class);
			// Started through the fragment, so the result comes back to this fragment's
			// onActivityResult with request code 100.
			startActivityForResult(intent, 100);
			break;
		case R.id.rlRecommendEntryYp:
			intent = new Intent(context, RecommendYellowPageActivity1.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.rlRecommendEntryLeaflet:
			intent = new Intent(context, RecommendLeafletActivity1.class);
			startActivityForResult(intent, 100);
			break;
		}
	}
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// A recreated fragment comes through the no-argument constructor, so context is null here
		// and the host activity is used instead.
		if (context == null) {
			context = getActivity();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			android.view.ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		rootView = inflater.inflate(R.layout.activity_recommend_layout, container, false);
        initViews();
        return rootView;
	}
}
