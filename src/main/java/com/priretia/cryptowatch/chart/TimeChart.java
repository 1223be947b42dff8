/*
 * Draws the time axis after the base chart: a frame, a top rule, then one x position per time
 * label, stored in tickPositions and labelled only where the text is not blank.
 */
package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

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
		
		float ascent = Math.abs(labelPaint.ascent());
								
		canvas.drawRect(new RectF(0, 0, chartWidth+2, chartHeight), framePaint);
			
		canvas.drawLine(0, 0, chartWidth, 0, labelPaint);
		
		// store the tick positions
		tickPositions = new float[timeLabels.length];

		for(int i=0; i<timeLabels.length; i++) {
			// horizontal
			float px = scrollOffset + candleWidth / 2.f - candleWidth*(candles.size()-i);
			
			// Positions are stored for blank labels too, so tickPositions stays index-aligned with
			// timeLabels.
			tickPositions[i]=px;
			
			if(!"".equals(timeLabels[i].trim())) {
				canvas.drawText(timeLabels[i], px, ascent*1.5f, labelPaint);
				canvas.drawLine(px, 0, px, 0, gridPaint);
			}
		}
	}
}
