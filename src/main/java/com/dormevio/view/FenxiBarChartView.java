/*
 * Draws a grouped bar chart of survey rows at the fixed size the constructor is given, which
 * onMeasure reports regardless of the parent's specs. onDraw scales every bar against the largest
 * seriesB or seriesC value, gives each row an equal slice of the x axis with two adjacent bars,
 * and writes the value texts above the bars and the xData label under the axis.
 */
package com.dormevio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.dormevio.model.SurveyRow;

import java.util.ArrayList;

/**
 * 分析柱状图：每个 xData 一组，两根柱子分别为 seriesB 和 seriesC 的数值。
 */
public class FenxiBarChartView extends View {

	private int viewWidth;
	private int viewHeight;
	private ArrayList<SurveyRow> rows;
	private Paint axisPaint;
	private Paint seriesBPaint;
	private Paint seriesCPaint;
	private Paint textPaint;

	/**
	 * @param screenWidth 图宽
	 * @param screenHeight 屏幕高，用来定字号
	 * @param height 图高
	 * @param axisWidth 坐标轴线粗细（dp）
	 */
	public FenxiBarChartView(int screenWidth, int screenHeight, int height,
			Context context, int axisWidth, ArrayList<SurveyRow> rows) {
		super(context);
		this.viewWidth = screenWidth;
		this.viewHeight = height;
		this.rows = rows;
		float density = context.getResources().getDisplayMetrics().density;

		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.rgb(204, 204, 204));
		axisPaint.setStrokeWidth(axisWidth * density);

		seriesBPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		seriesBPaint.setColor(Color.rgb(51, 153, 255));

		seriesCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		seriesCPaint.setColor(Color.rgb(255, 153, 51));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.rgb(102, 102, 102));
		// Font size follows screen height with a 12 px floor: a 1920 px screen gives 32, a 600 px
		// screen gives 12 rather than 10.
		textPaint.setTextSize(Math.max(12, screenHeight / 60));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Null or unparsable text counts as 0, so that bar has no height.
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
		float left = textSize * 2;
		float right = getWidth() - textSize;
		float top = textSize * 2;
		float bottom = getHeight() - textSize * 2;

		float max = 0;
		for (SurveyRow row : rows) {
			max = Math.max(max, Math.max(toValue(row.getSeriesB()), toValue(row.getSeriesC())));
		}
		// When every value is 0, the divisor becomes 1, so the chart draws flat bars instead of
		// dividing by zero.
		if (max <= 0) {
			max = 1;
		}

		canvas.drawLine(left, bottom, right, bottom, axisPaint);
		canvas.drawLine(left, top, left, bottom, axisPaint);

		int count = rows.size();
		if (count == 0) {
			return;
		}
		// Each group splits into sixths: a one-sixth gap, two bars a third wide each, and another
		// one-sixth gap. With a plot width of 600 and 3 rows, a group is 200 wide, each bar about
		// 66.7, and the first bar starts 33.3 in.
		float group = (right - left) / count;
		float barWidth = group / 3;
		for (int i = 0; i < count; i++) {
			SurveyRow row = rows.get(i);
			float groupLeft = left + group * i + group / 6;
			// Heights share one scale: with a plot height of 400 and a max of 50, a value of 20
			// rises 160.
			float heightB = (bottom - top) * toValue(row.getSeriesB()) / max;
			float heightC = (bottom - top) * toValue(row.getSeriesC()) / max;
			canvas.drawRect(groupLeft, bottom - heightB, groupLeft + barWidth, bottom, seriesBPaint);
			canvas.drawRect(groupLeft + barWidth, bottom - heightC, groupLeft + barWidth * 2, bottom, seriesCPaint);
			// Value texts are centred over their bars a third of a text size above the top, and
			// the x label is centred under the pair at the edge between the two bars.
			if (row.getSeriesB() != null) {
				canvas.drawText(row.getSeriesB(), groupLeft + barWidth / 2, bottom - heightB - textSize / 3, textPaint);
			}
			if (row.getSeriesC() != null) {
				canvas.drawText(row.getSeriesC(), groupLeft + barWidth * 3 / 2, bottom - heightC - textSize / 3, textPaint);
			}
			if (row.getXData() != null) {
				canvas.drawText(row.getXData(), groupLeft + barWidth, bottom + textSize * 1.5f, textPaint);
			}
		}
	}
}
