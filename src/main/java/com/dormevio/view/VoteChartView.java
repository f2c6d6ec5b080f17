/*
 * Draws horizontal vote bars at the fixed size the constructor is given. The left third holds the
 * right-aligned option names, a vertical axis follows, and each bar's length is its yData scaled
 * against the largest yData, with the count printed after the bar's end.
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
 * 投票结果图：每个选项一行，左边是选项名（xData），右边是按票数（yData）画出的横条和票数。
 */
public class VoteChartView extends View {

	private int viewWidth;
	private int viewHeight;
	private ArrayList<ChartPoint> votes;
	private Paint axisPaint;
	private Paint barPaint;
	private Paint textPaint;

	/**
	 * @param screenWidth 图宽
	 * @param screenHeight 屏幕高，用来定字号
	 * @param height 图高
	 * @param axisWidth 坐标轴线粗细（dp）
	 */
	public VoteChartView(int screenWidth, int screenHeight, int height,
			Context context, int axisWidth, ArrayList<ChartPoint> votes) {
		super(context);
		this.viewWidth = screenWidth;
		this.viewHeight = height;
		this.votes = votes;
		float density = context.getResources().getDisplayMetrics().density;

		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(Color.rgb(204, 204, 204));
		axisPaint.setStrokeWidth(axisWidth * density);

		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(Color.rgb(51, 153, 255));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.rgb(102, 102, 102));
		textPaint.setTextSize(Math.max(12, screenHeight / 60));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Null or unparsable counts become 0, giving a zero-length bar.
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
		if (votes == null || votes.isEmpty()) {
			return;
		}
		float textSize = textPaint.getTextSize();
		float labelWidth = getWidth() / 3;
		float left = labelWidth + textSize / 2;
		float right = getWidth() - textSize * 3;
		float top = textSize;
		float bottom = getHeight() - textSize;

		float max = 0;
		for (ChartPoint vote : votes) {
			max = Math.max(max, toValue(vote.getYData()));
		}
		// When every count is 0, the divisor is kept at 1, so all bars stay zero length.
		if (max <= 0) {
			max = 1;
		}

		canvas.drawLine(left, top, left, bottom, axisPaint);

		int count = votes.size();
		// Rows share the height but are capped at three text heights: with a text size of 20 and a
		// plot height of 400, 4 rows get 60 each and 10 rows get 40.
		float rowHeight = Math.min((bottom - top) / count, textSize * 3);
		for (int i = 0; i < count; i++) {
			ChartPoint vote = votes.get(i);
			float rowTop = top + rowHeight * i;
			float centerY = rowTop + rowHeight / 2;
			// With a bar span of 300 and a max of 50, a count of 20 reaches 120 px past the axis,
			// and the bar fills the middle half of its row.
			float barRight = left + (right - left) * toValue(vote.getYData()) / max;
			canvas.drawRect(left, rowTop + rowHeight / 4, barRight, rowTop + rowHeight * 3 / 4, barPaint);
			if (vote.getXData() != null) {
				// Alignment is set before each text because one paint serves both the
				// right-aligned names and the left-aligned counts.
				textPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(vote.getXData(), labelWidth, centerY + textSize / 3, textPaint);
			}
			if (vote.getYData() != null) {
				textPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(vote.getYData(), barRight + textSize / 3, centerY + textSize / 3, textPaint);
			}
		}
	}
}
