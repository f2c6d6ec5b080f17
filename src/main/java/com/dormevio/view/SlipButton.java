/*
 * A custom-drawn on/off switch whose only state is isOpen. onDraw paints a rounded track and a
 * knob from that state. A touch lift goes through performClick, which flips the state, redraws and
 * notifies the single listener.
 */
package com.dormevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 画出来的开关按钮：打开时底色为绿色、圆钮在右，关闭时底色为灰色、圆钮在左。点击切换并通知监听。
 */
public class SlipButton extends View {

	private boolean isOpen;
	private SlipButtonListener listener;
	private Paint paint;
	private RectF track;

	public SlipButton(Context context) {
		super(context);
		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		track = new RectF();
		setClickable(true);
	}

	/**
	 * 只改变显示的状态，不通知监听
	 */
	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
	}

	public boolean getIsOpen() {
		return isOpen;
	}

	public void setOnChangedListener(SlipButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * This setter and the next two only forward to setOnChangedListener, so all four replace the
	 * same single listener, and the last call wins.
	 */
	public void setOnSwitchChangedListener(SlipButtonListener listener) {
		setOnChangedListener(listener);
	}

	public void setOnSwitchListener(SlipButtonListener listener) {
		setOnChangedListener(listener);
	}

	public void setSlipButtonListener(SlipButtonListener listener) {
		setOnChangedListener(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content 时默认 52dp x 30dp
		float density = getResources().getDisplayMetrics().density;
		// resolveSize honours a parent's exact or smaller limit; otherwise the switch is 52 by 30
		// dp, which is 156 by 90 px at density 3.
		int width = resolveSize((int) (52 * density + 0.5f), widthMeasureSpec);
		int height = resolveSize((int) (30 * density + 0.5f), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float left = getPaddingLeft();
		float top = getPaddingTop();
		// A radius of half the inner height makes the track ends full semicircles.
		float radius = height / 2;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isOpen ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		track.set(left, top, left + width, top + height);
		canvas.drawRoundRect(track, radius, radius, paint);

		// The knob is 2 px smaller than the track radius and centred one radius in from the chosen
		// end, so a 90 px high track gets a knob of radius 43.
		float knobRadius = radius - 2;
		float knobX = isOpen ? left + width - radius : left + radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(knobX, top + radius, knobRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled switch returns false, so the touch is not consumed and the state never
		// changes.
		if (!isEnabled()) {
			return false;
		}
		// Every touch is consumed, but only the lift toggles, so one tap flips the state once,
		// wherever the finger moved.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		// The state flips before the listener runs, so the listener receives the new value.
		isOpen = !isOpen;
		invalidate();
		if (listener != null) {
			listener.onChanged(this, isOpen);
		}
		return super.performClick();
	}
}
