package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.AppSettings;
import unnamed.Candle;
import unnamed.AppUtils;

/**
 * Draws volume bars scaled against a padded maximum computed in buildLabels, plus y-axis labels and
 * a value header.
 */
public class VolumeChart extends Chart {
	private float labelSpacing;
	private float barHeight;
	private double maxVolume=0.0;
	
	public VolumeChart(Context c) {
		super(c);
	}
	
	public VolumeChart(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	
	@Override
	public void drawChart(Canvas canvas) {
		super.drawChart(canvas);


		// draw y-axis intervals
		labelSpacing = chartHeight / this.labels.length;
		// Equals chartHeight, the full height a bar at maxVolume would reach.
		barHeight = labelSpacing * this.labels.length;

		canvas.drawLine(0, 0, chartWidth, 0, labelPaint);
		
		// draw bars
		if(chartBitmap==null) {
			// Created once at the first canvas size and reused; it is cleared on every draw below.
			chartBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas barCanvas = new Canvas(chartBitmap);
		barCanvas.drawPaint(clearPaint);
		
		for(int i=0; i<this.candles.size(); i++) {
			
			Candle c = candles.get(i);

			double volume = c.volume;
			double headroom = maxVolume - volume;
			double ratio = headroom/maxVolume;
			// Fraction of maxVolume this candle reaches (volume / maxVolume); with 10% padding the
			// largest bar fills about 91% of the height.
			double fraction = 1.0 - ratio;
										
			if (AppSettings.coloredVolumeBarOn) {
				barPaint.setColor(getBarColor(i));
			}

			// Bars are 30% of candleWidth wide, centred on the candle x position.
			float left = scrollOffset + candleWidth / 2.f - candleWidth*(candles.size()-i) - candleWidth * 0.15f;
			float right = scrollOffset + candleWidth / 2.f - candleWidth*(candles.size()-i) + candleWidth * 0.15f;
			float bottom = chartHeight;
			float top = chartHeight - (float)(barHeight * fraction);
			
			// add shadow first (one pixel wider on each side)
			barCanvas.drawRect(left-1, bottom, right+1, top-1, shadowPaint);
			// now add bar
			barCanvas.drawRect(left, bottom, right, top, barPaint);						
		}

		canvas.drawBitmap(chartBitmap, 0.0f, 0.0f, null);

		// draw y-axis labels
		for(int i=0; i<this.labels.length; i++) {
			String label = this.labels[this.labels.length-1-i];
			float txtWidth = labelPaint.measureText(label);			
			float px = labelAnchorX - txtWidth;
			float py = (labelSpacing * i);
			
			canvas.drawText(label, px, py - labelPaint.ascent()/2, labelPaint);
			
			// draw horizontal grid margin
			canvas.drawLine(0, py, chartWidth, py, gridPaint);
		}
		
		// draw vertical cursor
		float cursorPosition = scrollOffset + candleWidth / 2.f - candleWidth*(candles.size()-cursorIndex);
		canvas.drawLine(cursorPosition, 0, cursorPosition, chartHeight, cursorPaint);

		
		// draw baseline
		canvas.drawLine(0, chartHeight-1, chartWidth, chartHeight-1, labelPaint);		
		
				
		// draw value below
		
		int index = cursorIndex;
		// Clamps the selection to the last candle when it runs past the list.
		if(candles.size() <= cursorIndex) index = candles.size()-1;
		
		String vlabel = "  Vol = " + AppUtils.formatShort(candles.get(index).volume) + "  ";
				
		Paint valuePaint = new Paint();
		valuePaint.setTextSize(valuePaint.getTextSize()+AppSettings.chartFontSize);
		valuePaint.setColor(Color.WHITE);
		// requested width and height in floats
		float neededWidth = (valuePaint.measureText(vlabel));		
		float neededHeight = (valuePaint.getTextSize()*2)*1.0f;
		float textPosition = valuePaint.getTextSize()*1.50f;
		
		// add a small header
		canvas.drawRect(5, 5, neededWidth + 5, neededHeight + 5, VolumeChart.infoBackgroundPaint);
		canvas.drawRect(5, 5, neededWidth + 5, neededHeight + 5, borderPaint);
		
		// add text						
		canvas.drawText(vlabel, 5, textPosition, valuePaint);		
	}

	/**
	 * Requires at least one candle, since candle 0 seeds the maximum.
	 */
	@Override
	public void buildLabels(int count) {
		// set y-axis labels
		count = Math.min(candles.size(), count);

		double peakVolume = candles.get(0).volume;

		double volume = 0;
		for(int i=0; i<count; i++) {
			Candle c = candles.get(i);
			volume = c.volume;

			if(volume>peakVolume) peakVolume = volume;
		}

		// apply pad to maximum:
		peakVolume = peakVolume * 1.10;

		maxVolume = peakVolume;

		// Add labels at 75%, 50% and 25% of the maximum; none for the top
		labels = new String[4];
		// Labels are stored bottom-up: 25%, 50%, 75%, then an empty top label.
		labels[3] = "";
		labels[2] = (AppUtils.abbreviateNumber((long)(.75*maxVolume)));
		labels[1] = (AppUtils.abbreviateNumber((long)(.50*maxVolume)));
		labels[0] = (AppUtils.abbreviateNumber((long)(.25*maxVolume)));
	}
	

	/**
	 * Returns an ARGB-value for the bar color. 
	 *
	 */
	public int getBarColor(int index) {
		// green when the close is not below the previous close, red otherwise
		int color = 0;
		
		
		Candle candle = candles.get(index);
		// The first candle compares with itself and so is always green.
		Candle prev_candle = index == 0 ? candle : candles.get(index-1);
		
		if (candle.close >= prev_candle.close) color = Color.GREEN ;
		else if (candle.close < prev_candle.close) color = Color.RED;

		return color;
	}
}
