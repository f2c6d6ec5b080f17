/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain Android view (usable in a
 * layout by its full class name) that holds a BaiduMap. It shows the map's info window as a child
 * view. A long press (Android's performLongClick, or performLongClick(x, y) at a point of the view)
 * hands the map point under the press to the map's OnMapLongClickListener; without a touch point the
 * press is at the middle of the view, i.e. the map's centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private float touchX = Float.NaN;
	private float touchY = Float.NaN;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDC));
		setLongClickable(true);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The stand-in map draws only when Android draws the view, so there is nothing to resume. */
	public void onResume() {
	}

	/** The stand-in map draws only when Android draws the view, so there is nothing to pause. */
	public void onPause() {
	}

	/** Removes what the map shows and its long-click listener. */
	public void onDestroy() {
		map.clear();
		map.setOnMapLongClickListener(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performLongClick(float x, float y) {
		touchX = x;
		touchY = y;
		return super.performLongClick(x, y);
	}

	/** Hands the map point under the last touch to the map's long-click listener. */
	@Override
	public boolean performLongClick() {
		Point point;
		if (Float.isNaN(touchX) || Float.isNaN(touchY)) {
			point = new Point(getWidth() / 2, getHeight() / 2);
		} else {
			point = new Point((int) touchX, (int) touchY);
		}
		map.longClick(map.getProjection().fromScreenLocation(point));
		return true;
	}

	/** Shows the view with its top left corner at the point. */
	void placeInfoWindow(View view, Point point) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		params.leftMargin = point.x;
		params.topMargin = point.y;
		if (view.getParent() == this) {
			view.setLayoutParams(params);
		} else {
			addView(view, params);
		}
	}
}
