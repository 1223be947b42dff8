package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import unnamed.AppSettings;
import unnamed.Stochastic;
import unnamed.AppUtils;

/**
 * Plots the slow %K and %D lines of the Stochastic indicator on a fixed 0..100 vertical scale,
 * with overbought/oversold guide lines and a value header for the selected candle.
 */
public class StochasticChart extends Chart {
	public Stochastic indicator;
	
	public StochasticChart(Context c, AttributeSet attrs) {
		super(c, attrs);
	}
	
	public StochasticChart(Context c) {
		super(c);
	}
	
	@Override
	public void drawChart(Canvas canvas) {
		super.drawChart(canvas);
		
		// draw y-axis labels first.
		if(AppSettings.stoOn) {
			// fixed levels for the y-axis labels
			float[] levels = new float[] {100.0f, AppSettings.stoOverbought, 50.f, AppSettings.stoOversold};
			
			canvas.drawLine(0, 0, chartWidth, 0, labelPaint);
			
			for(int i=0; i<labels.length; i++) {
				// Maps a 0..100 level to a y coordinate with 100 at the top; with chartHeight 200,
				// level 80 gives y = 40.
				float py = ((100.0f-levels[i])/100.0f) * chartHeight;
				// Labels are stored bottom-up (oversold first), so they are read in reverse to
				// pair with levels, which run top-down.
				String label = this.labels[this.labels.length-1-i];
				
				float txtWidth = labelPaint.measureText(label);
								
				canvas.drawText(label, labelAnchorX - txtWidth, py - labelPaint.ascent()/2, labelPaint);
				
				canvas.drawLine(0, py, chartWidth, py, gridPaint);
			}
		}
		
		if(AppSettings.stoOn) { 
			float kHeight=0, dHeight=0;
			float kX = 0;
			float dX = 0;
			Path kpath = new Path();
			Path dpath = new Path();
			
			// Both arrays are indexed from the right edge, so series of different lengths still
			// end at the newest bar.
			Double[] sk = indicator.lastSlowK(candleCount);
			Double[] sd = indicator.lastSlowD(candleCount);
				
			if(sk!=null && sd!=null) {
				boolean first = true;
				
				for(int j=0; j<sk.length; j++) {
					// %D is read from the right edge too, so a shorter %D lines up with %K.
					int dj = j - sk.length + sd.length;
					// Missing values are skipped rather than drawn as zero; the first valid point
					// starts each path with moveTo.
					if(sk[j]==null || dj<0 || sd[dj]==null) continue;
					
					kHeight = (float)((sk[j]/100.0f)*chartHeight);
					dHeight = (float)((sd[dj]/100.0f)*chartHeight);
					// The newest value (j = length-1) lands half a bar left of scrollOffset; each older
					// value is one candleWidth further left.
					kX = scrollOffset + candleWidth/2.f - candleWidth*(sk.length - j);
					dX = scrollOffset + candleWidth/2.f - candleWidth*(sd.length - dj);
					
					if(first) {
						first = false;
						kpath.moveTo(kX, chartHeight-kHeight);
						dpath.moveTo(dX, chartHeight-dHeight);
					} else {
						kpath.lineTo(kX, chartHeight-kHeight);
						dpath.lineTo(dX, chartHeight-dHeight);
					}
				}
				canvas.drawPath(kpath, kPaint);
				canvas.drawPath(dpath, dPaint);
				
				// draw levels overbought / oversold
				float ob = ((100-AppSettings.stoOverbought)/100.0f) * chartHeight;
				float os = ((100-AppSettings.stoOversold)/100.0f) * chartHeight;
				
				Path opath = new Path();
				opath.moveTo(0, ob); opath.lineTo(chartWidth, ob);
				canvas.drawPath(opath, overboughtPaint);
				opath.reset();
				opath.moveTo(0, os); opath.lineTo(chartWidth, os);
				canvas.drawPath(opath, oversoldPaint);
			} // end if
		}
		
		// Same x formula as the candles, so the cursor sits over the bar at cursorIndex.
		float cursorPosition = scrollOffset + candleWidth / 2.f - candleWidth*(candles.size()-cursorIndex);
		canvas.drawLine(cursorPosition, 0, cursorPosition, chartHeight, cursorPaint);

		
		// draw baseline
		canvas.drawLine(0, chartHeight-1, chartWidth, chartHeight-1, labelPaint);		
		
				
		// draw value below
		Double[] sk = indicator.lastSlowK(candleCount);
		Double[] sd = indicator.lastSlowD(candleCount);		
		// Without both series there is no readout.
		if(sk==null || sd==null || sk.length==0 || sd.length==0) return;
		// Both series end at the newest candle, so each is indexed from the right edge; a candle
		// before a series starts reads n/a.
		int index = cursorIndex - candles.size() + sk.length;
		int dIndex = cursorIndex - candles.size() + sd.length;
		
		String klabel = "  STO %K = " + AppUtils.formatWithPattern(index < 0 ? null : sk[index], "###,###,###,###,###,##0.00");
		String dlabel = "  STO %D = " + AppUtils.formatWithPattern(dIndex < 0 ? null : sd[dIndex], "###,###,###,###,###,##0.00");
		
		Paint valuePaint = new Paint();
		valuePaint.setColor(Color.WHITE);
		float textSize = valuePaint.getTextSize()+AppSettings.chartFontSize;
		valuePaint.setTextSize(textSize);
		float neededWidth = valuePaint.measureText("   STO %K = 000.000 ");
		// Reserves two text rows, each twice the text size, for the %K and %D lines.
		float neededHeight = (valuePaint.getTextSize()*2)*2;  // two lines
		float textPosition = valuePaint.getTextSize()*1.50f;
		
		// add a small header
		canvas.drawRect(5, 5, neededWidth + 5, neededHeight + 5, StochasticChart.infoBackgroundPaint);
		canvas.drawRect(5, 5, neededWidth + 5, neededHeight + 5, borderPaint);		
		
		kPaint.setTextSize(textSize);
		canvas.drawText(klabel, 5, 1*textPosition, kPaint);

		dPaint.setTextSize(textSize);
		canvas.drawText(dlabel, 5, 2*textPosition, dPaint);		
	}

	@Override
	public void buildLabels(int count) {
		// Always four labels, matching the four entries of levels in drawChart; index 3 is
		// the unlabeled top (100).
		labels = new String[4];
		
		// Add labels for the overbought, middle and oversold levels; none for the top
		labels[3] = "";
		labels[2] = (String.valueOf(AppSettings.stoOverbought));
		labels[1] = ("50");
		labels[0] = (String.valueOf(AppSettings.stoOversold));
		
	}
}
