/*
 * A row scrolled horizontally between 0 and the menu holder's width, with the menu lying past the
 * right edge. Touches arrive through handleTouchEvent, which drags the row directly. On release it
 * settles the row with a Scroller animation that computeScroll plays frame by frame. Listeners
 * hear state 1 on touch down, 2 when opening and 0 when closing.
 */
package com.dormevio.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dormevio.R;

/**
 * 可横向滑动的列表行：内容在左，菜单（holder）在右侧屏幕外，向左滑动时露出菜单。
 * 触摸事件由所在的列表通过 handleTouchEvent 转进来。
 */
public class SlideView extends LinearLayout {

	/** 横向移动要超过纵向移动的这个倍数才算滑动 */
	private static final int SLOPE = 2;

	private LinearLayout contentView;
	private View holder;
	private Scroller scroller;
	private OnSlideListener onSlideListener;
	private int lastX;
	private int lastY;

	public SlideView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		scroller = new Scroller(context);
		View.inflate(context, R.layout.slide_view_merge, this);
		contentView = (LinearLayout) findViewById(R.id.view_content);
		holder = findViewById(R.id.holder);
	}

	public void setContentView(View view) {
		contentView.addView(view);
	}

	public void setOnSlideListener(OnSlideListener listener) {
		onSlideListener = listener;
	}

	private int getMenuWidth() {
		return holder.getWidth();
	}

	/**
	 * 按手指移动滑动，松开时滑过菜单宽度的一半就展开，否则收起
	 */
	public void handleTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			notifySlide(1);
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - lastX;
			int deltaY = y - lastY;
			// Only clearly sideways moves drag the row: with SLOPE 2, a move of 10 px across and 4
			// down drags, while 10 across and 6 down does not.
			if (Math.abs(deltaX) >= Math.abs(deltaY) * SLOPE && deltaX != 0) {
				int newScrollX = scrollX - deltaX;
				// Clamp so the row can neither slide right past its start nor reveal more than the
				// whole menu.
				if (newScrollX < 0) {
					newScrollX = 0;
				} else if (newScrollX > getMenuWidth()) {
					newScrollX = getMenuWidth();
				}
				scrollTo(newScrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a 200 px menu, releasing at 101 px opens the menu and releasing at 100 px
			// closes it.
			if (scrollX * 2 > getMenuWidth()) {
				openMenu();
			} else {
				smoothScrollTo(0);
				notifySlide(0);
			}
			break;
		}
		// These are stored after every action, including down, so each move is measured from the
		// previous event.
		lastX = x;
		lastY = y;
	}

	public void openMenu() {
		smoothScrollTo(getMenuWidth());
		notifySlide(2);
	}

	/**
	 * 收起菜单。正在滑动动画中时不处理并返回 false，否则返回 true
	 */
	public boolean closeMenu() {
		if (!scroller.isFinished()) {
			// While an animation still has time left, the call is refused, so a close cannot
			// interrupt a running open or close.
			if (scroller.timePassed() < scroller.getDuration()) {
				return false;
			}
			// 动画时间已到但还没画到终点：直接停在终点
			scroller.abortAnimation();
			scrollTo(scroller.getFinalX(), 0);
		}
		if (getScrollX() != 0) {
			smoothScrollTo(0);
			notifySlide(0);
		}
		return true;
	}

	public boolean tryReset() {
		return closeMenu();
	}

	public void reset() {
		closeMenu();
	}

	public void shrink() {
		closeMenu();
	}

	private void notifySlide(int state) {
		if (onSlideListener != null) {
			onSlideListener.onSlideStateChanged(this, state);
		}
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		if (delta == 0) {
			return;
		}
		// The duration is 3 ms per pixel, so closing from 200 px takes 600 ms.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame jumps to the Scroller's current offset and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
