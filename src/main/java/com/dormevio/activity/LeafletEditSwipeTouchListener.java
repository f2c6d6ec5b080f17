package com.dormevio.activity;

import android.view.MotionEvent;
import android.view.View;

class LeafletEditSwipeTouchListener implements View.OnTouchListener {

	final ManageLeafletEditActivity activity;

	LeafletEditSwipeTouchListener(final ManageLeafletEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		boolean handled = false;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// touchDownX and upX live on the activity, so they persist across events and across
			// gestures.
			activity.touchDownX = event.getX();
			activity.upX = activity.touchDownX;
			if (activity.deleteButton != null) {
				activity.deleteButton.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			activity.upX = event.getX();
			break;
		default:
			break;
		}
		// A horizontal swipe of more than 25px shows (left) or hides (right) the action view
		if (activity.deleteButton != null) {
			float swipeRange = activity.touchDownX - activity.upX;
			// Example: a touch that goes down at 100 and up at 60 gives 40. That is over 25, so
			// the view shows and the event is consumed.
			if (swipeRange > 25) {
				activity.deleteButton.setVisibility(View.VISIBLE);
				handled = true;
			} else if (activity.upX - activity.touchDownX > 25) {
				activity.deleteButton.setVisibility(View.GONE);
			}
		}
		// Only the showing case returns true. All other events pass through.
		return handled;
	}

}
