/*
 * Shows a splash screen: a title and a "loading" line over a particle field on a black surface,
 * redrawn about every 100 ms. When loading is done it opens the chosen home screen and closes the
 * splash activity. The constructor loads the shared icons and flags. surfaceCreated measures the
 * screen, lays out the text and a square particle area, and posts the first frame after 200 ms.
 * Each drawFrame either reposts itself or starts the next activity and stops. surfaceDestroyed
 * clears the running flag and removes the pending frame.
 */
package com.priretia.cryptowatch.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.priretia.cryptowatch.ListAllCoinsActivity;
import com.priretia.cryptowatch.MainActivity;
import com.priretia.cryptowatch.NewsActivity;
import com.priretia.cryptowatch.R;
import com.priretia.cryptowatch.SplashActivity;

import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.CoinLogoCache;
import unnamed.ParticleField;
import unnamed.CryptoDatabaseHelper;

public class SplashScreenPanel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set only in surfaceCreated and cleared in surfaceDestroyed. frameTask checks it, so a frame
     * queued just before the surface went away draws nothing.
     */
    private boolean running;
    private Context context;
    private SplashActivity splashActivity;
    public CoinLogoCache logoCache;
    /**
     * Created in surfaceCreated, so frames run on the looper of the thread that called it. It
     * stays null until the surface first exists.
     */
    private Handler handler;
    /**
     * The same instance is posted for every frame, so removeCallbacks in surfaceDestroyed cancels
     * whichever one is pending.
     */
    public Runnable frameTask = new Runnable() {
        public void run() {
            if (running) {
                drawFrame();
            }
        }
    };

    public SplashScreenPanel(Context context) {
        super(context);
        this.context = context;
        // The context must be a SplashActivity, since the cast throws for any other context.
        // drawFrame finishes this activity when it leaves.
        splashActivity = (SplashActivity) context;
        logoCache = CoinLogoCache.getInstance(context);
        getHolder().addCallback(this);

        AppSettings.bellIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_bell_on);
        AppSettings.heartIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_heart_on);

        particleField = new ParticleField();
        // drawFrame reads AppFlags.bitmapState, so initSymbolsAndFlags has to run before the first
        // frame is posted.
        AppFlags.initSymbolsAndFlags();
        running = false;
    }

    /**
     * Counts every drawFrame call, including calls that got no canvas. It is not reset when the
     * surface is recreated, so earlier frames still count toward the 14.
     */
    private int frameCount = 0;
    public Paint titlePaint;
    public Paint loadingPaint;
    public float titleX;
    public float titleY;
    public float loadingX;
    public float loadingY;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppSettings.screenHeight = getHeight();
        AppSettings.screenWidth = getWidth();
        AppSettings.centerX = AppSettings.screenWidth / 2.0f;
        AppSettings.centerY = AppSettings.screenHeight / 2.0f;

        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "fonts/gruppo_regular.ttf");
        Typeface titleTypeface = Typeface.create(tfRegular, Typeface.BOLD);
        Typeface loadingTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sharetech_regular.ttf");

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(0xFFBAD7DF);
        titlePaint.setTypeface(titleTypeface);
        // The size follows the screen width, e.g. 1080 / 11 ≈ 98 px on a 1080-wide screen.
        titlePaint.setTextSize(AppSettings.screenWidth / 11.0f);
        titlePaint.setShadowLayer(20, -5, -5, 0xFFFFF9AF);
        String text = "Crypto Watch";
        float textWidth = titlePaint.measureText(text);
        Rect bounds = new Rect();
        titlePaint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the title horizontally. The baseline goes 40% of the text height below the
        // centre, so the glyphs sit roughly on the centre line.
        titleX = AppSettings.centerX - (textWidth / 2f);
        titleY = AppSettings.centerY + (bounds.height() * 0.4f);

        // Largest centred square that fits on the screen
        RectF bRect = new RectF();
        bRect.top = 0;
        bRect.left = 0;

        // Example: on 1920 x 1080 the square spans left 420 to right 1500 and top 0 to bottom
        // 1080. On 1080 x 1920 it spans the full width, from top 420 to bottom 1500.
        if (AppSettings.screenWidth > AppSettings.screenHeight) {
            bRect.top = 0;
            bRect.left = (AppSettings.screenWidth / 2 - (AppSettings.screenHeight / 2));
            bRect.bottom = AppSettings.screenHeight;
            bRect.right = (AppSettings.screenWidth / 2 + (AppSettings.screenHeight / 2));
        } else {
            bRect.left = 0;
            bRect.right = AppSettings.screenWidth;
            bRect.top = (AppSettings.screenHeight / 2 - (AppSettings.screenWidth / 2));
            bRect.bottom = (AppSettings.screenHeight / 2 + (AppSettings.screenWidth / 2));
        }

        // setup needs the screen sizes, so this must stay after they are stored above. It replaces
        // the field made in the constructor.
        particleField = new ParticleField();
        particleField.setup(bRect, AppSettings.screenWidth, AppSettings.screenHeight);

        loadingPaint = new Paint();
        loadingPaint.setAntiAlias(true);
        loadingPaint.setColor(0xFFE4F9F5);
        loadingPaint.setTypeface(loadingTypeface);
        loadingPaint.setTextSize(AppSettings.screenWidth / 25.0f);
        text = "l o a d i n g . .";
        textWidth = loadingPaint.measureText(text);
        bounds = new Rect();
        loadingPaint.getTextBounds(text, 0, text.length(), bounds);
        loadingX = AppSettings.centerX - (textWidth / 2f);
        // The loading baseline sits 1.8 times the loading text height below the title baseline.
        loadingY = titleY + bounds.height() * 1.8f;

        running = true;
        handler = new Handler();
        // Later frames follow every 100 ms, so the earliest exit, at frame 14, comes about 200 +
        // 13 × 100 = 1500 ms after this.
        handler.postDelayed(frameTask, 200);
    }

    private ParticleField particleField;

    public void drawFrame() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                synchronized (holder) {
                    canvas.drawColor(Color.BLACK);
                    canvas.drawText("Crypto Watch", titleX, titleY, titlePaint);
                    canvas.drawText("l o a d i n g . .", loadingX, loadingY, loadingPaint);
                    if (particleField != null) {
                        particleField.rotate(0f);
                        particleField.draw(canvas);
                    }
                }
            }
        } finally {
            // This sits in finally, so a frame whose drawing throws is still counted and still
            // reaches the scheduling below.
            frameCount++;
            if (canvas != null) {
                try {
                    // Any exception from posting is dropped, so the exit check below still runs.
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                }
            }
            // Leave the splash once loading is done and enough frames have been shown
            if (logoCache.status.equals("LOADING") == false) {
                if (AppFlags.bitmapState == 1 && frameCount >= 14) {
                    Log.d("kns", "starting list coins activity");
                    CryptoDatabaseHelper sStore = CryptoDatabaseHelper.getInstance(context);
                    // "2", which is also the fallback passed here, opens the coin list. "1" opens
                    // MainActivity, and any other value opens the news screen.
                    String homeScreen = sStore.getString("KEY_HOME_SCREEN", "2");
                    Intent myIntent;
                    if (homeScreen.equals("2")) {
                        myIntent = new Intent(context, ListAllCoinsActivity.class);
                    } else if (homeScreen.equals("1")) {
                        myIntent = new Intent(context, MainActivity.class);
                    } else {
                        myIntent = new Intent(context, NewsActivity.class);
                    }
                    // No further frame is posted on this path, so the draw loop ends here.
                    context.startActivity(myIntent);
                    if (splashActivity != null) {
                        splashActivity.finish();
                    }
                } else {
                    Log.d("kns", "keeps loading");
                    // Bitmaps are not ready or fewer than 14 frames have run, so poll again in 100
                    // ms.
                    handler.postDelayed(frameTask, 100);
                }
            } else {
                Log.d("kns", "keeps loading");
                handler.postDelayed(frameTask, 100);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the frame loop; surfaceCreated starts a new one when the surface comes back.
        running = false;
        handler.removeCallbacks(frameTask);
    }
}
