package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Draws the time axis: frame, top line and a text label at each non-blank time label position.
 */
public class TimeChart extends Chart {
	
	public TimeChart(Context c, AttributeSet attrs) {
		super(c, attrs);
	}
	
	public TimeChart(Context c) {
		super(c);
	}

	
	@Override
	public void drawChart(Canvas canvas) {
		super.drawChart(canvas);
		
		float labelMetrics = Math.abs(textPaint.ascent());
								
		canvas.drawRect(new RectF(0, 0, chartWidth+2, chartHeight), framePaint);
			
		canvas.drawLine(0, 0, chartWidth, 0, textPaint);
		
		// store the tick positions
		tickPositions = new float[timeLabels.length];

		for(int i=0; i<timeLabels.length; i++) {
			// horizontal
			float px = startX + barSpacing / 2.f - barSpacing*(candles.size()-i);
			
			// Positions are kept for every label, blank or not, so tickPositions stays
			// index-aligned with timeLabels.
			tickPositions[i]=px;
			
			if(!"".equals(timeLabels[i].trim())) {
				canvas.drawText(timeLabels[i], px, labelMetrics*1.5f, textPaint);
				canvas.drawLine(px, 0, px, 0, gridPaint);
			}
		}
	}
}
