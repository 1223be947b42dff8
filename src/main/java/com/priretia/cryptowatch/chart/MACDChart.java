package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.Macd;

/**
 * Oscillator chart with MACD line, signal line and histogram. The value axis keeps zero in view,
 * so the histogram bars can always grow from a zero baseline.
 */
public class MACDChart extends Chart {
    public Macd macd;
    public float minValue, maxValue;
    public boolean spansZero;
    public float valueRange;
    public float labelStep;

    /**
     * Rebuilds the value range from the last 1600 MACD-line points. Both bounds start at 0, so the
     * range always includes zero. If there is no MACD, everything stays 0.
     */
    public void updateRange() {
        maxValue = 0;
        minValue = 0;
        valueRange = 0;
        labelStep = 0;
        if (macd != null) {
            macd.calculate();
            // Only the MACD line sets the range. Signal and histogram values outside it are drawn
            // off the chart.
            Double[] data = macd.lastMacdLine(1600);
            for (int i = 0; i < data.length; i++) {
                if (data[i] != null && data[i] > maxValue)
                    maxValue = data[i].floatValue();
                if (data[i] != null && data[i] < minValue)
                    minValue = data[i].floatValue();
            }
            // A 10% margin on each side keeps the peaks away from the edges. For example, a max of
            // 50 and a min of -20 become 55 and -22.
            maxValue *= 1.1f;
            minValue *= 1.1f;
            // Check to see if our axis spans 0
            if (maxValue >= 0 && minValue <= 0)
                spansZero = true;
            else if (maxValue < 0 && minValue < 0)
                maxValue = 0;
            else if (maxValue > 0 && minValue > 0)
                minValue = 0;
        }
    }

    /**
     * Draws the grid and labels, then the histogram, lines, cursor and readout box. The range and
     * labels must already be built, or the scaling divides by zero.
     */
    @Override
    public void drawChart(Canvas canvas) {
        super.drawChart(canvas);

        // Get the approximate step
        float approximateStep = chartHeight / labels.length;
        // Draw the value labels and grid lines
        for (int i = 0; i < labels.length; i++) {
            // The labels are stored bottom-up, so they are read in reverse to draw from the top of
            // the chart down.
            String label = labels[labels.length - 1 - i];
            float labelWidth = labelPaint.measureText(label);
            // Half the ascent is negative, so subtracting it shifts the text down. This roughly
            // centres the label on its grid line.
            canvas.drawText(label, (labelAnchorX - labelWidth), i * approximateStep - labelPaint.ascent() / 2, labelPaint);
            canvas.drawLine(0, i * approximateStep, chartWidth, i * approximateStep, gridPaint);
        }

        // Get the MACD series for the amount of data we want to show
        Double[] macdLine = macd.lastMacdLine(candleCount);
        Double[] signalLine = macd.lastSignalLine(candleCount);
        Double[] histogram = macd.lastHistogram(candleCount);

        // Calculate the value range and where the zero mark sits
        float range = maxValue - minValue;
        // This is the pixel row for value 0, measured from the top. With max 55, min -22 and a
        // height of 770, zero = 55/77*770 = 550.
        float zero = (maxValue - 0) / range * chartHeight;

        // This draws a line at the 0 mark on the scale
        Path zeroLine = new Path();
        zeroLine.moveTo(0, zero);
        zeroLine.lineTo(chartWidth, zero);
        canvas.drawPath(zeroLine, zeroAxisPaint);

        // Draw the histogram
        for (int i = 0; i < histogram.length; i++) {
            Double value = histogram[i];
            if (value != null) {
                float top = (float) ((maxValue - value) / range) * chartHeight;
                // Bars are right-aligned to scrollOffset. The last element sits half a candle left
                // of it, and each bar is 30% of a candle wide, centred.
                float left = candleWidth / 2 + scrollOffset - candleWidth * (histogram.length - i) - candleWidth * 0.15f;
                float center = candleWidth / 2 + scrollOffset - candleWidth * (histogram.length - i);
                float right = candleWidth * 0.15f + center;
                Paint paint;
                // The bar colour compares against the previous bar. A missing previous value
                // counts as 0, and the first bar always uses the up paint.
                if (i == 0)
                    paint = histogramUpPaint;
                else if (histogram[i].doubleValue() >= (histogram[i-1] != null ? histogram[i-1] : 0))
                    paint = histogramUpPaint;
                else
                    paint = histogramDownPaint;

                // Each bar spans from the zero row to the value's row, so negative values hang
                // below the zero line.
                canvas.drawRect(left, zero, right, top, paint);
            }
        }

        // Draw the MACD line
        if (macdLine != null) {
            Path path = new Path();
            boolean firstSet = true;
            for (int i = 0; i < macdLine.length; i++) {
                // Null points are skipped and the path joins across the gap, instead of breaking.
                if (macdLine[i] == null)
                    continue;
                float xPosition = candleWidth / 2 + scrollOffset - candleWidth * (macdLine.length - i);
                float yPosition = (float) ((maxValue - macdLine[i]) / range) * chartHeight;
                if (firstSet) {
                    path.moveTo(xPosition, yPosition);
                    firstSet = false;
                } else {
                    path.lineTo(xPosition, yPosition);
                }
            }
            canvas.drawPath(path, macdPaint);
        }

        // Draw the Signal line
        if (signalLine != null) {
            Path path = new Path();
            boolean firstSet = true;
            for (int i = 0; i < signalLine.length; i++) {
                if (signalLine[i] == null)
                    continue;
                float xPosition = candleWidth / 2 + scrollOffset - candleWidth * (signalLine.length - i);
                float yPosition = (float) ((maxValue - signalLine[i]) / range) * chartHeight;
                if (firstSet) {
                    path.moveTo(xPosition, yPosition);
                    firstSet = false;
                } else {
                    path.lineTo(xPosition, yPosition);
                }
            }
            canvas.drawPath(path, signalPaint);
        }

        // Draw the cursor bar
        float cursorPosition = candleWidth / 2 + scrollOffset - candleWidth * (candles.size() - cursorIndex);
        canvas.drawLine(cursorPosition, 0, cursorPosition, chartHeight, cursorPaint);

        canvas.drawLine(0, chartHeight - 1, chartWidth, chartHeight - 1, labelPaint);

        if (macdLine == null)
            return;

        // The series end at the newest candle, so the cursor's candle is this far into them; a
        // local index leaves the shared cursor alone. Signal and histogram are as long.
        int index = cursorIndex - candles.size() + macdLine.length;
        if (index > macdLine.length - 1)
            index = macdLine.length - 1;
        if (index < 0)
            return;

        // Build the string to be displayed
        String macdText = "  MACD = " + AppUtils.formatWithPattern(macdLine[index], "###,###,###,###,###,##0.00");
        String signalText = "  Signal = " + AppUtils.formatWithPattern(signalLine[index], "###,###,###,###,###,##0.00");
        String histogramText = "  Hist = " + AppUtils.formatWithPattern(histogram[index], "###,###,###,###,###,##0.00");

        // Create the paint for the text
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textPaint.getTextSize() + AppSettings.chartFontSize);

        // Now figure out how much space we want to use for the background, measured from a
        // sample text of typical width.
        float leftMargin = 5;
        float topMargin = 5;
        // The box width comes from a fixed sample, so longer values overflow the box.
        float textWidth = textPaint.measureText("   Signal = 000.000");
        float textHeight = textPaint.getTextSize() * 2 * 2.75f;
        float lineSpacing = textPaint.getTextSize() * 1.5f;

        // Draw the MACD Information
        canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin, textHeight + topMargin, infoBackgroundPaint);
        canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin, textHeight + topMargin, borderPaint);
        macdPaint.setTextSize(textPaint.getTextSize());
        canvas.drawText(macdText, leftMargin, 1 * lineSpacing, macdPaint);

        // Draw the Signal Line Information
        signalPaint.setTextSize(textPaint.getTextSize());
        canvas.drawText(signalText, leftMargin, 2 * lineSpacing, signalPaint);

        // Draw the Histogram Information
        canvas.drawText(histogramText, leftMargin, 3 * lineSpacing, textPaint);


    }

    /**
     * Six labels: five evenly spaced values from max downward, plus a blank last slot.
     * count is unused here.
     */
    @Override
    public void buildLabels(int count) {
        this.labels = new String[6];
        valueRange = maxValue - minValue;
        labelStep = valueRange / this.labels.length;
        this.labels[this.labels.length - 1] = "";
        for (int i = this.labels.length - 2; i >= 0; i--) {
            // For example, max 55, min -22 and step 77/6 give labels[4] = 55 - 12.83 = 42.17, and
            // labels[0] = 55 - 64.17 = -9.17.
            float offset = labelStep * (this.labels.length - i - 1);
            float value = maxValue - offset;

            this.labels[i] = AppUtils.formatWithPattern(value, "###,###,###,###,###,##0.00");
        }
    }

    public MACDChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACDChart(Context context) {
        super(context);
    }
}
