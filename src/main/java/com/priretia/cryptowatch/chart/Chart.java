package com.priretia.cryptowatch.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.Candle;
import unnamed.SelectionListener;

/**
 * Base of the six charts. Candle i is centred at candleWidth / 2 + scrollOffset - candleWidth *
 * (candleCount - i), so scrollOffset is the right edge of the newest candle; the area right of it
 * holds the value labels. A touch moves the cursor to the candle under it and tells the listener.
 */
public class Chart extends View {
    /**
     * Candles shown across the plot at once; older ones lie off the left edge.
     */
    public static final int VISIBLE_CANDLES = 40;

    /**
     * Static, so one paint is shared by every chart.
     */
    public static Paint infoBackgroundPaint = fill(0xcc222222);

    public ArrayList<Candle> candles;
    public int candleCount;
    public float candleWidth;
    public float scrollOffset;
    public int cursorIndex;
    public float chartWidth;
    public float chartHeight;
    public float labelAnchorX;
    public String[] labels = new String[0];
    public String[] timeLabels = new String[0];
    public float[] tickPositions;
    public Bitmap chartBitmap;
    private int scrollPosition;
    private SelectionListener selectionListener;

    protected Paint labelPaint = stroke(Color.LTGRAY);
    protected Paint gridPaint = stroke(0xff333333);
    protected Paint cursorPaint = stroke(Color.WHITE);
    protected Paint borderPaint = stroke(Color.GRAY);
    protected Paint framePaint = stroke(Color.DKGRAY);
    protected Paint clearPaint = new Paint();
    protected Paint bullishPaint = fill(Color.GREEN);
    protected Paint bearishPaint = fill(Color.RED);
    protected Paint neutralPaint = fill(Color.YELLOW);
    protected Paint barPaint = fill(Color.BLUE);
    protected Paint shadowPaint = fill(0xff111111);
    protected Paint histogramUpPaint = fill(0xff4caf50);
    protected Paint histogramDownPaint = fill(0xffe57373);
    protected Paint zeroAxisPaint = stroke(Color.YELLOW);
    protected Paint overboughtPaint = stroke(Color.RED);
    protected Paint oversoldPaint = stroke(Color.GREEN);
    /**
     * Colours are read from AppSettings when the chart is constructed. Charts are rebuilt on each
     * resume, so changed colours show then.
     */
    protected Paint macdPaint = stroke(AppSettings.macdColor);
    protected Paint signalPaint = stroke(AppSettings.macdSignalColor);
    protected Paint kPaint = stroke(AppSettings.stoKColor);
    protected Paint dPaint = stroke(AppSettings.stoDColor);
    protected Paint bollingerAvgPaint = stroke(AppSettings.bbAvgColor);
    protected Paint bollingerTopPaint = stroke(AppSettings.bbTopColor);
    protected Paint bollingerBottomPaint = stroke(AppSettings.bbBottomColor);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Grows the text by half the font-size setting, for example the default 12 adds 6.
        labelPaint.setTextSize(labelPaint.getTextSize() + AppSettings.chartFontSize / 2f);
        labelPaint.setStyle(Paint.Style.FILL);
    }

    private static Paint stroke(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = stroke(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        return paint;
    }

    /**
     * Shows these candles, the cursor on the newest one.
     */
    public void setCandles(ArrayList<Candle> candles) {
        this.candles = candles;
        this.candleCount = candles.size();
        // The cursor starts on the newest candle. An empty list gives -1, but onDraw and
        // onTouchEvent skip when candleCount is 0.
        this.cursorIndex = candles.size() - 1;
        invalidate();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Scrolls the newest candle position candles to the right, so older candles come into view.
     */
    public void setScrollPosition(int position) {
        scrollPosition = position;
        invalidate();
    }

    public void setCursorIndex(int index) {
        cursorIndex = index;
        invalidate();
    }

    /**
     * Builds the value labels of this chart; count bounds how many candles are scanned.
     */
    public void buildLabels(int count) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (candles != null && candleCount > 0)
            drawChart(canvas);
    }

    /**
     * Lays out the plot for the current size and clears the background; each chart draws on top.
     */
    public void drawChart(Canvas canvas) {
        chartWidth = getWidth();
        chartHeight = getHeight();
        float labelWidth = labelPaint.measureText("00,000.00");
        labelAnchorX = chartWidth - 2;
        // Fewer than 40 candles stretch to fill the plot. Example: width 1000 and label width 100
        // with 200 candles gives 900 / 40 = 22.5 px per candle.
        candleWidth = (chartWidth - labelWidth) / Math.min(candleCount, VISIBLE_CANDLES);
        // scrollPosition 0 puts the newest candle's right edge at the label column. Each step
        // moves it one candle width further right.
        scrollOffset = chartWidth - labelWidth + scrollPosition * candleWidth;
        canvas.drawColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // candleWidth stays 0 until the first draw, so touches before layout are ignored.
        if (candles == null || candleCount == 0 || candleWidth <= 0)
            return false;
        // Inverts the centre formula. With 200 candles, scrollOffset 900 and width 22.5, x = 890
        // gives ceil(10 / 22.5) = 1, so index 199.
        int index = candleCount - (int) Math.ceil((scrollOffset - event.getX()) / candleWidth);
        // Touches in the label area or left of the oldest candle select the nearest end.
        index = Math.max(0, Math.min(candleCount - 1, index));
        setCursorIndex(index);
        // The cursor moves here first, and the listener then moves every other chart's cursor.
        if (selectionListener != null)
            selectionListener.onSelect(index);
        return true;
    }
}
