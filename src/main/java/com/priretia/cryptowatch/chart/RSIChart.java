/*
 * Draws an RSI line on a fixed 0 to 100 scale, where a value v sits (100 - v) / 100 of the chart
 * height below the top. buildLabels supplies four labels that drawChart pairs with the fixed
 * levels 100, overbought, 50 and oversold from AppSettings, so buildLabels must run first. When
 * AppSettings.rsiOn is set and a series exists, the line and the two threshold lines are drawn.
 * The cursor line is drawn in every case, and a one-row readout of the RSI at the cursor is added
 * whenever a series exists.
 */
package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.RelativeStrengthIndex;

public class RSIChart extends Chart {
    public RelativeStrengthIndex rsi;

    @Override
    public void drawChart(Canvas canvas) {
        // The whole draw holds this chart's monitor, so it cannot interleave with other code that
        // synchronizes on the same chart.
        synchronized (this) {
            super.drawChart(canvas);

            // Get the approximate step
            float approximateStep = chartHeight / labels.length;
            if (AppSettings.rsiOn) {
                // Levels are paired with labels from the end. i = 0 puts the blank label at 100 (y
                // = 0), i = 1 the overbought label, i = 2 "50" and i = 3 the oversold label, which
                // needs exactly the four labels that buildLabels makes.
                float[] values = new float[]{100, AppSettings.rsiOverbought, 50, AppSettings.rsiOversold};

                // Draw in the horizontal lines
                canvas.drawLine(0, 0, chartWidth, 0, labelPaint);
                for (int i = 0; i < this.labels.length; i++) {

                    // With overbought 70 and chartHeight 200, the line lands (30 / 100) * 200 = 60
                    // pixels from the top.
                    float position = ((100 - values[i]) / 100) * chartHeight;
                    String label = this.labels[this.labels.length - 1 - i];
                    float labelWidth = labelPaint.measureText(label);
                    canvas.drawText(label, (labelAnchorX - labelWidth), position - labelPaint.ascent() / 2, labelPaint);
                    canvas.drawLine(0, position, chartWidth, position, gridPaint);
                }
            }

            if (AppSettings.rsiOn) {

                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(Color.YELLOW);
                paint.setStyle(Paint.Style.STROKE);
                // Without an rsi object, only the grid, cursor and frame are drawn.
                Double[] data = rsi == null ? null : rsi.lastRsi(candleCount);
                if (data != null) {
                    boolean firstSet = true;
                    for (int i = 0; i < data.length; i++) {
                        if (data[i] == null)
                            continue;
                        // An RSI of 25 on a 200-pixel chart gives height 50, so the point is drawn
                        // at y = 150. X alignment puts the last value over the newest candle.
                        double height = (data[i] / 100) * chartHeight;
                        float xPosition = candleWidth / 2 + scrollOffset - candleWidth * (data.length - i);
                        float yPosition = (float) (chartHeight - height);
                        if (firstSet) {
                            path.moveTo(xPosition, yPosition);
                            firstSet = false;
                        } else {
                            path.lineTo(xPosition, yPosition);
                        }
                    }

                    canvas.drawPath(path, paint);

                    // Dividing by 100f keeps the ratio fractional even if the setting is an
                    // integer; integer division would put both lines at 0 or chartHeight.
                    float overbought = ((100 - AppSettings.rsiOverbought) / 100f) * chartHeight;
                    float oversold = ((100 - AppSettings.rsiOversold) / 100f) * chartHeight;

                    Path line = new Path();
                    line.moveTo(0, overbought);
                    line.lineTo(chartWidth, overbought);
                    canvas.drawPath(line, overboughtPaint);

                    // reset clears the overbought segment so that the same Path carries only the
                    // oversold line.
                    line.reset();
                    line.moveTo(0, oversold);
                    line.lineTo(chartWidth, oversold);
                    canvas.drawPath(line, oversoldPaint);
                }

            }

            // Draw the cursor bar
            float cursorPosition = candleWidth / 2 + scrollOffset - candleWidth * (candles.size() - cursorIndex);
            canvas.drawLine(cursorPosition, 0, cursorPosition, chartHeight, cursorPaint);

            canvas.drawLine(0, chartHeight - 1, chartWidth, chartHeight - 1, labelPaint);

            // The readout index is clamped to the RSI length; without a series there is no readout.
            Double[] values = rsi == null ? null : rsi.lastRsi(candleCount);
            if (values == null || values.length == 0)
                return;
            // Only the upper end is clamped, so a cursor past the series falls back to its last
            // value.
            int index = cursorIndex;
            int length = values.length;
            if (length <= cursorIndex)
                index = length - 1;

            // Build the string we are going to draw on the chart
            String rsiText = "  RSI(" + AppSettings.rsiPeriod + ") = " + AppUtils.formatShort(values[index]);
            rsiText += "  ";

            // Set up the text paint & draw some text
            Paint textPaint = new Paint();
            textPaint.setTextSize(textPaint.getTextSize() + AppSettings.chartFontSize);
            textPaint.setColor(Color.WHITE);

            float leftMargin = 5;
            float topMargin = 5;
            // A baseline 1.5 text sizes down keeps the text inside the box, which is two text
            // sizes high and starts at topMargin.
            float textBaseline = textPaint.getTextSize() * 1.5f;

            // The width is measured from the actual text, whose leading and trailing spaces pad
            // the box.
            float textWidth = textPaint.measureText(rsiText);
            float textHeight = textPaint.getTextSize() * 2 * 1;
            canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin, textHeight + topMargin, infoBackgroundPaint);
            canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin, textHeight + topMargin, borderPaint);
            canvas.drawText(rsiText, leftMargin, textBaseline, textPaint);
        }
    }

    /**
     * Four labels bottom-up: oversold, 50, overbought, and a blank top slot for 100. count is
     * unused.
     */
    @Override
    public void buildLabels(int count) {
        this.labels = new String[4];
        this.labels[3] = "";
        this.labels[2] = String.valueOf(AppSettings.rsiOverbought);
        this.labels[1] = "50";
        this.labels[0] = String.valueOf(AppSettings.rsiOversold);
    }

    public RSIChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RSIChart(Context context) {
        super(context);
    }
}
