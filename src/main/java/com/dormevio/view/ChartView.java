/*
 * Custom view that draws a fixed-size line chart. The constructor fixes the size and builds three
 * paints, and onMeasure reports that size. onDraw derives margins from the text size, scales every
 * value against the largest one, then draws grid, axis, line, dots and labels. points is kept by
 * reference, so later changes to the list appear the next time onDraw runs.
 */
package com.dormevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dormevio.model.ChartPoint;

import java.util.ArrayList;

/**
 * 折线图：横轴为各点的 xData，纵轴为 yData 的数值，从 0 到最大值分 4 格。
 */
public class ChartView extends View {

	private int viewWidth;
	private int viewHeight;
	private ArrayList<ChartPoint> points;
	private Paint axisPaint;
	private Paint linePaint;
	private Paint textPaint;

	/**
	 * @param screenWidth 图宽
	 * @param screenHeight 屏幕高，用来定字号
	 * @param height 图高
	 * @param lineWidth 折线粗细（dp）
	 */
	public ChartView(int screenWidth, int screenHeight, int height,
			Context context, int lineWidth, ArrayList<ChartPoint> points) {
		super(context);
		this.viewWidth = screenWidth;
		this.viewHeight = height;
		this.points = points;
		float density = context.getResources().getDisplayMetrics().density;

		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.rgb(204, 204, 204));
		axisPaint.setStrokeWidth(1);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.rgb(51, 153, 255));
		// Converts dp to pixels: 2 dp at density 3 gives a 6 px line.
		linePaint.setStrokeWidth(lineWidth * density);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.rgb(102, 102, 102));
		// Text size is in pixels from integer division: a 1200 px screen gives 20, and anything
		// under 780 px falls back to the floor of 12.
		textPaint.setTextSize(Math.max(12, screenHeight / 60));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores both measure specs, so the parent's limits never change the chart size.
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Text that is null or not a number counts as 0, so a bad value is plotted on the baseline
	 * instead of throwing.
	 */
	private static float toValue(String text) {
		try {
			return Float.parseFloat(text);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textSize = textPaint.getTextSize();
		// Margins scale with the text: at 20 px the plot starts 60 px from the left and leaves 40
		// px above and below for labels.
		float left = textSize * 3;
		float right = getWidth() - textSize;
		float top = textSize * 2;
		float bottom = getHeight() - textSize * 2;

		float max = 0;
		for (ChartPoint point : points) {
			max = Math.max(max, toValue(point.getYData()));
		}
		// When every value is zero or less, max becomes 1, which keeps the divisions below away
		// from zero.
		if (max <= 0) {
			max = 1;
		}

		// 横向格线和纵轴刻度
		for (int i = 0; i <= 4; i++) {
			// Five grid lines at 0, 1/4, 1/2, 3/4 and all of max: with max 10 the labels read 0,
			// 2.5, 5, 7.5, 10.
			float y = bottom - (bottom - top) * i / 4;
			canvas.drawLine(left, y, right, y, axisPaint);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(formatValue(max * i / 4), left - textSize / 3, y + textSize / 3, textPaint);
		}
		canvas.drawLine(left, top, left, bottom, axisPaint);
		// The grid loop left the alignment RIGHT; the point labels below need it centred.
		textPaint.setTextAlign(Paint.Align.CENTER);

		int count = points.size();
		if (count == 0) {
			return;
		}
		// Each point sits in the middle of an equal slot: 4 points over 400 px land at 50, 150,
		// 250 and 350 px past left.
		float step = (right - left) / count;
		float lastX = 0;
		float lastY = 0;
		for (int i = 0; i < count; i++) {
			ChartPoint point = points.get(i);
			float x = left + step * i + step / 2;
			float y = bottom - (bottom - top) * toValue(point.getYData()) / max;
			// A segment needs a previous point, so the first point only gets its dot.
			if (i > 0) {
				canvas.drawLine(lastX, lastY, x, y, linePaint);
			}
			canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
			if (point.getXData() != null) {
				canvas.drawText(point.getXData(), x, bottom + textSize * 1.5f, textPaint);
			}
			if (point.getYData() != null) {
				canvas.drawText(point.getYData(), x, y - textSize / 2, textPaint);
			}
			lastX = x;
			lastY = y;
		}
	}

	/**
	 * Whole values print without a decimal part (5.0 gives "5"); others get one decimal (2.5 gives
	 * "2.5").
	 */
	private static String formatValue(float value) {
		if (value == (int) value) {
			return String.valueOf((int) value);
		}
		return String.format("%.1f", value);
	}
}
