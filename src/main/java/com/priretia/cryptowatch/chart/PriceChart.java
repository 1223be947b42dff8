/*
 * Draws a candlestick price chart with optional EMA, SMA and Bollinger Band overlays, a cursor
 * line, and a readout box for the candle under the cursor. buildLabels must run before drawChart.
 * It scans the candles for the price range, picks priceStep from AppSettings.priceSteps, lowers
 * minPrice by one step and fills the labels; drawChart then derives labelStep from the label
 * count. Every price is mapped to a height of (price - minPrice) / priceStep * labelStep pixels
 * above the chart bottom. Candles are painted into a reused offscreen bitmap, while the grid,
 * overlays and readout are drawn straight onto the view canvas.
 */
package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BollingerBands;
import unnamed.Candle;
import unnamed.ExponentialMovingAverage;
import unnamed.SimpleMovingAverage;

public class PriceChart extends Chart {
    /**
     * The overlay lists start null and are created by the first addEma or addSma call; drawing
     * them also needs showEma or showSma to be set.
     */
    public ArrayList<ExponentialMovingAverage> emaIndicators;
    public ArrayList<SimpleMovingAverage> smaIndicators;
    public BollingerBands bollingerBands;
    /**
     * Price difference between neighbouring grid lines, set by buildLabels; if no entry of
     * AppSettings.priceSteps fits, it keeps its previous value.
     */
    private float priceStep;
    /**
     * Pixel height of one grid interval, recomputed on every draw as chartHeight divided by the
     * label count.
     */
    private float labelStep;
    /**
     * Price that maps to the bottom edge of the chart, one step below the lowest scanned low.
     */
    private float minPrice;
    /**
     * Set only through setEmaVisible and setSmaVisible, which also require the matching list to
     * exist.
     */
    private boolean showEma;
    private boolean showSma;

    /**
     * Empties the list but keeps it, so an EMA overlay that is switched on stays enabled and
     * simply draws nothing.
     */
    public void clearEma() {
        if (emaIndicators != null)
            emaIndicators.clear();
    }

    public void clearSma() {
        if (smaIndicators != null)
            smaIndicators.clear();
    }

    /**
     * Adding does not calculate the indicator; setEmaVisible(true) must be called again before a
     * newly added EMA is computed.
     */
    public void addEma(ExponentialMovingAverage ema) {
        if (emaIndicators == null)
            emaIndicators = new ArrayList<>();
        emaIndicators.add(ema);
    }

    /**
     * As with addEma, a new SMA is computed only by a later setSmaVisible(true).
     */
    public void addSma(SimpleMovingAverage sma) {
        if (smaIndicators == null)
            smaIndicators = new ArrayList<>();
        smaIndicators.add(sma);
    }

    /**
     * Zero when no EMA has ever been added, because the list is created lazily.
     */
    public int getEMASize() {
        return emaIndicators == null ? 0 : emaIndicators.size();
    }

    public int getSMASize() {
        return smaIndicators == null ? 0 : smaIndicators.size();
    }

    /**
     * Turning the overlay on recalculates every EMA in the list, so call this again after the EMAs
     * or their data change; with no list the flag stays false whatever is passed.
     */
    public void setEmaVisible(boolean visible) {
        showEma = visible && emaIndicators != null;
        if (showEma) {
            for (ExponentialMovingAverage ema : emaIndicators) {
                ema.calculate();
            }
        }
    }

    /**
     * Same rule as setEmaVisible, applied to the SMA list.
     */
    public void setSmaVisible(boolean visible) {
        showSma = visible && smaIndicators != null;
        if (showSma) {
            for (SimpleMovingAverage sma : smaIndicators) {
                sma.calculate();
            }
        }
    }

    @Override
    public void drawChart(Canvas canvas) {
        super.drawChart(canvas);

        // Get the approximate step
        labelStep = chartHeight / labels.length;

        // The offscreen bitmap is created on the first draw at the canvas size and reused on later
        // draws.
        if (chartBitmap == null)
            chartBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(chartBitmap);
        // Painting clearPaint over the reused bitmap removes the previous frame's candles before
        // they are redrawn.
        bitmapCanvas.drawPaint(clearPaint);

        // Draw in the actual candlesticks
        for (int j = 0; j < candles.size(); j++) {
            // Get the candle information for this item
            Candle candle = candles.get(j);

            // Pick the paint by whether the candle closed flat, lower or higher
            Paint p = (candle.open == candle.close) ? neutralPaint
                    : (candle.close < candle.open ? bearishPaint : bullishPaint);

            // Calculate the positions on the screen
            float left = scrollOffset - candleWidth * (candles.size() - j) + candleWidth / 4;
            // X positions count back from scrollOffset, so the last candle in the list is
            // rightmost. With candleWidth 20, scrollOffset 400 and 10 candles, candle 9 gets
            // center 390 and a body from 385 to 395, half the slot width.
            float center = candleWidth / 2 + scrollOffset - candleWidth * (candles.size() - j);
            float right = left + candleWidth / 2;

            // Heights are pixels above the chart bottom, and the formula reduces to (price -
            // minPrice) / priceStep * labelStep. For example, minPrice 90, priceStep 10, labelStep
            // 50 and close 115 give (1.5 + 1) * 50 = 125, drawn at y = chartHeight - 125.
            float closeHeight = (float) (((candle.close - minPrice - priceStep) / priceStep) + 1) * labelStep;
            float openHeight = (float) (((candle.open - minPrice - priceStep) / priceStep) + 1) * labelStep;
            float lowHeight = (float) (((candle.low - minPrice - priceStep) / priceStep) + 1) * labelStep;
            float highHeight = (float) (((candle.high - minPrice - priceStep) / priceStep) + 1) * labelStep;

            // Don't let the difference between the open and close prices be 0, or the candlestick will be invisible
            if (closeHeight == openHeight) {
                // Half a pixel each way leaves a one-pixel body for a candle that opened and
                // closed at the same price.
                closeHeight += 0.5f;
                openHeight -= 0.5f;
            }

            // The wick runs from low to high through the center, and the body rectangle spans open
            // to close.
            bitmapCanvas.drawLine(center, (chartHeight - lowHeight), center,
                    (chartHeight - highHeight), p);
            bitmapCanvas.drawRect(left, (chartHeight - closeHeight), right,
                    (chartHeight - openHeight), p);

            bitmapCanvas.save();
        }

        // The finished bitmap is copied onto the view canvas at the origin, under the labels and
        // overlays drawn next.
        canvas.drawBitmap(chartBitmap, 0, 0, null);

        // Draw the price labels on the right
        for (int i = 0; i < this.labels.length; i++) {
            float labelWidth = labelPaint.measureText(this.labels[i]);
            // Label 0 sits on the bottom grid line, so adding half the negative ascent lifts its
            // baseline above the edge; the other labels subtract it, which lowers the baseline to
            // center the text on their grid line.
            if (i == 0)
                canvas.drawText(this.labels[i], (labelAnchorX - labelWidth), (chartHeight
                        - (i * labelStep) + labelPaint.ascent() / 2), labelPaint);
            else
                canvas.drawText(this.labels[i], (labelAnchorX - labelWidth), (chartHeight
                        - (i * labelStep) - labelPaint.ascent() / 2), labelPaint);
            // Grid lines are labelStep apart starting at the bottom, one per label, on the same
            // scale used to place the candles.
            canvas.drawLine(0, chartHeight - (i * labelStep), chartWidth, chartHeight
                            - (i * labelStep), gridPaint);
        }

        if (showEma) {
            // showEma is only true after setEmaVisible(true) found a list of EMAs to draw.
            for (ExponentialMovingAverage ema : emaIndicators) {

                // Each EMA gets its own stroke paint in the indicator's color; CornerPathEffect(2)
                // rounds the joints of the polyline.
                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(ema.getColor());
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(new CornerPathEffect(2));
                Double[] data = ema.lastEma(candleCount);
                if (data == null)
                    continue;
                boolean firstSet = true;
                for (int i = 0; i < data.length; i++) {
                    // Null entries, such as values before the indicator has enough candles, are
                    // skipped, and the first non-null value starts the path with moveTo.
                    if (data[i] == null)
                        continue;
                    double steps = ((data[i] - minPrice - priceStep) / priceStep) + 1;
                    double scaledPrice = steps * labelStep;
                    // Series are aligned to the right: element i of a series of length L shares
                    // the x of the candle L - i slots back from scrollOffset, so the last value
                    // sits over the newest candle.
                    float xPosition = candleWidth / 2 + scrollOffset - candleWidth
                            * (data.length - i);
                    float yPosition = (float) (chartHeight - scaledPrice);
                    if (firstSet) {
                        path.moveTo(xPosition, yPosition);
                        firstSet = false;
                    } else {
                        path.lineTo(xPosition, yPosition);
                    }
                }
                canvas.drawPath(path, paint);
            }
        }

        // SMA overlays use the same price mapping, alignment and null handling as the EMA loop
        // above.
        if (showSma) {
            for (SimpleMovingAverage sma : smaIndicators) {

                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(sma.getColor());
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(new CornerPathEffect(2));
                Double[] data = sma.lastSma(candleCount);
                if (data == null)
                    continue;
                boolean firstSet = true;
                for (int i = 0; i < data.length; i++) {
                    if (data[i] == null)
                        continue;
                    double steps = ((data[i] - minPrice - priceStep) / priceStep) + 1;
                    double scaledPrice = steps * labelStep;
                    float xPosition = candleWidth / 2 + scrollOffset - candleWidth
                            * (data.length - i);
                    float yPosition = (float) (chartHeight - scaledPrice);
                    if (firstSet) {
                        path.moveTo(xPosition, yPosition);
                        firstSet = false;
                    } else {
                        path.lineTo(xPosition, yPosition);
                    }
                }
                canvas.drawPath(path, paint);
            }
        }

        // bollingerBands must be set whenever AppSettings.bbOn is true, because it is read without
        // a null check.
        if (AppSettings.bbOn) {
            Path avg = new Path();
            Path top = new Path();
            Path bottom = new Path();

            boolean firstSet = true;
            Double[] middleBand = bollingerBands.lastMiddleBand(candleCount);
            Double[] upperBand = bollingerBands.lastUpperBand(candleCount);
            Double[] lowerBand = bollingerBands.lastLowerBand(candleCount);

            // Nulls are checked only in the middle band, so the upper and lower bands must be at
            // least as long and non-null wherever the middle band has a value.
            for (int i = 0; i < middleBand.length; i++) {
                if (middleBand[i] == null)
                    continue;

                double middleBandSteps = ((middleBand[i] - minPrice - priceStep) / priceStep) + 1;
                double upperBandSteps = ((upperBand[i] - minPrice - priceStep) / priceStep) + 1;
                double lowerBandSteps = ((lowerBand[i] - minPrice - priceStep) / priceStep) + 1;


                float xPosition = candleWidth / 2 + scrollOffset - candleWidth * (middleBand.length - i);
                float yPositionAvg = (float) (chartHeight - (middleBandSteps * labelStep));
                float yPositionTop = (float) (chartHeight - (upperBandSteps * labelStep));
                float yPositionBottom = (float) (chartHeight - (lowerBandSteps * labelStep));

                // All three paths start on the first non-null point and then extend together, so
                // the bands share x positions.
                if (firstSet) {
                    avg.moveTo(xPosition, yPositionAvg);
                    top.moveTo(xPosition, yPositionTop);
                    bottom.moveTo(xPosition, yPositionBottom);
                    firstSet = false;
                } else {
                    avg.lineTo(xPosition, yPositionAvg);
                    top.lineTo(xPosition, yPositionTop);
                    bottom.lineTo(xPosition, yPositionBottom);
                }

            }

            canvas.drawPath(avg, bollingerAvgPaint);
            canvas.drawPath(top, bollingerTopPaint);
            canvas.drawPath(bottom, bollingerBottomPaint);
        }

        // Draw the cursor bar
        if (this.candles == null)
            return;

        // This clamps the shared cursorIndex field itself rather than a local copy, so the cursor
        // stays on the last candle after the list shrinks.
        if (cursorIndex > candles.size() - 1)
            cursorIndex = candles.size() - 1;
        Candle candle = this.candles.get(this.cursorIndex);
        float cursorPosition = candleWidth / 2 + scrollOffset - candleWidth * (this.candles.size() - cursorIndex);
        canvas.drawLine(cursorPosition, 0, cursorPosition, chartHeight, cursorPaint);

        // Draw a background for the data
        Paint textPaint = new Paint();
        textPaint.setTextSize(textPaint.getTextSize() + AppSettings.chartFontSize); // bigger text
        float leftMargin = 5;
        float topMargin = 5;
        // The box width comes from a fixed sample string, not from the rows actually drawn.
        float textWidth = textPaint.measureText("High = 999999999999999");
        float textHeight = 0;
        // The box height reserves two text sizes per row: 6 base rows, plus one per EMA and SMA,
        // plus 3 for the bands. For example, text size 20 with two EMAs and bands on gives 20 * 2
        // * 8 + 20 * 2 * 3 = 440 pixels.
        if (showEma)
            textHeight = textPaint.getTextSize() * 2 * (6 + emaIndicators.size());
        else
            textHeight = textPaint.getTextSize() * 2 * 6;
        if (showSma)
            textHeight += textPaint.getTextSize() * 2 * smaIndicators.size();
        if (AppSettings.bbOn)
            textHeight += textPaint.getTextSize() * 2 * 3;

        textPaint.setColor(Color.WHITE);
        canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin,
                textHeight + topMargin, infoBackgroundPaint);

        //Draw a border around the drawn background
        canvas.drawRect(leftMargin, topMargin, textWidth + leftMargin,
                textHeight + topMargin, borderPaint);

        // Draw all of the information on the screen (offset a little)
        float lineSpacing = textPaint.getTextSize() * 2;
        // Rows start at 1, so the first baseline is one full lineSpacing below topMargin. Each
        // drawText advances currentRow, which keeps the overlay rows below the five candle rows.
        int currentRow = 1;
        canvas.drawText(AppUtils.formatDate(candle.date, "MMM-dd, HH:mm"), 8.0f,
                topMargin + lineSpacing * (currentRow++), textPaint);
        canvas.drawText("High = " + AppUtils.formatDecimal(candle.high), 8.0f,
                topMargin + lineSpacing * (currentRow++), textPaint);
        canvas.drawText("Low = " + AppUtils.formatDecimal(candle.low), 8.0f,
                topMargin + lineSpacing * (currentRow++), textPaint);
        canvas.drawText("Open = " + AppUtils.formatDecimal(candle.open), 8.0f,
                topMargin + lineSpacing * (currentRow++), textPaint);
        canvas.drawText("Close = " + AppUtils.formatDecimal(candle.close),
                8.0f, topMargin + lineSpacing * (currentRow++), textPaint);

        if (showEma) {
            for (ExponentialMovingAverage ema : emaIndicators) {
                int emaPeriod = ema.getPeriod();
                Double emaValue = ema.lastEma(candleCount)[cursorIndex];
                String emaText = "n/a";
                // A null value at the cursor, such as during the warm-up period, is shown as n/a.
                if (emaValue != null)
                    emaText = AppUtils.formatDecimal(emaValue);
                textPaint.setColor(ema.getColor());
                canvas.drawText("EMA(" + emaPeriod + ")=" + emaText, 8.0f,
                        topMargin + lineSpacing * (currentRow++), textPaint);
            }
        }

        if (showSma) {
            for (SimpleMovingAverage sma : smaIndicators) {
                int smaPeriod = sma.getPeriod();
                Double smaValue = sma.lastSma(candleCount)[cursorIndex];
                String smaText = "n/a";
                if (smaValue != null)
                    smaText = AppUtils.formatDecimal(smaValue);
                textPaint.setColor(sma.getColor());
                canvas.drawText("SMA(" + smaPeriod + ")=" + smaText, 8.0f,
                        topMargin + lineSpacing * (currentRow++), textPaint);
            }
        }

        if (AppSettings.bbOn) {
            Double avg = bollingerBands.lastMiddleBand(candleCount)[cursorIndex];
            Double top = bollingerBands.lastUpperBand(candleCount)[cursorIndex];
            Double bottom = bollingerBands.lastLowerBand(candleCount)[cursorIndex];

            String avgText = AppUtils.formatDecimal(avg);
            String topText = AppUtils.formatDecimal(top);
            String bottomText = AppUtils.formatDecimal(bottom);

            // Each band row takes its color and the bbDays period from AppSettings, giving one row
            // each for the middle, upper and lower band.
            textPaint.setColor(AppSettings.bbAvgColor);
            canvas.drawText("BB AVG(" + AppSettings.bbDays + ")=" + avgText, 8.0f,
                    topMargin + lineSpacing * (currentRow++), textPaint);

            textPaint.setColor(AppSettings.bbTopColor);
            canvas.drawText("BB TOP(" + AppSettings.bbDays + ")=" + topText, 8.0f,
                    topMargin + lineSpacing * (currentRow++), textPaint);

            textPaint.setColor(AppSettings.bbBottomColor);
            canvas.drawText("BB BTM(" + AppSettings.bbDays + ")=" + bottomText, 8.0f,
                    topMargin + lineSpacing * (currentRow++), textPaint);

        }


        // A line one pixel above the bottom edge closes the chart frame and is drawn with
        // labelPaint.
        canvas.drawLine(0, chartHeight - 1, chartWidth, chartHeight
                - 1, labelPaint);
    }

    @Override
    public void buildLabels(int count) {
        // Scans up to count candles from the start of the list for the high and low.
        // Element 0 is read first, so the list must not be empty.
        int scanCount = Math.min(candles.size(), count); // Number of candles scanned for the price range
        double priceMin = candles.get(0).low;
        double priceMax = candles.get(0).high;
        for (int i = 0; i < scanCount; i++) {
            Candle candle = candles.get(i);
            if (candle.high > priceMax)
                priceMax = candle.high;
            if (candle.low < priceMin)
                priceMin = candle.low;
        }

        double priceRange = priceMax - priceMin;
        int labelsNeeded = 0;
        float stepCount = 0;
        float step = 0;
        for (int i = 0; i < AppSettings.priceSteps.length; i++) // Try to loop through to get a near ideal difference per line
        {
            // The first entry that splits the range into 4.25 to 11.5 intervals is chosen; for
            // example, a range of 47 with an entry of 5 gives 9.4 and is accepted. If no entry
            // fits, step stays 0 and stepCount keeps the ratio for the last entry tried.
            stepCount = (float) priceRange / AppSettings.priceSteps[i];
            if (stepCount >= 4.25 && stepCount <= 11.5) {
                priceStep = AppSettings.priceSteps[i];
                step = AppSettings.priceSteps[i];
                break;
            }
        }

        labelsNeeded = (int) Math.ceil(stepCount); // In case we are slightly off

        labelsNeeded += 2; // 1 for the top label, and 1 for the bottom label
        priceMin -= step; // Start our graph one step lower so that we have room for the bottom label
        // Continuing the example with a low of 100, minPrice becomes 95 and the 12 labels read 95,
        // 100 and so on up to 150. This is the same bottom edge the height formula in drawChart
        // uses.
        minPrice = (float) priceMin;
        this.labels = new String[labelsNeeded]; // One label per step
        for (int i = 0; i < labelsNeeded; i++) {
            this.labels[i] = AppUtils.formatShort(minPrice + step * i); // Each label is one step above the previous one
        }
    }

    public PriceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceChart(Context context) {
        super(context);
    }
}
