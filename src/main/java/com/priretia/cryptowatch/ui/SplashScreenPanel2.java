/*
 * Draws a splash surface with a centred title and "loading" line on black, repeating a frame every
 * 100 ms through a handler. It leaves for the stored home screen once the logo cache is out of
 * "LOADING", AppFlags.bitmapState is 1 and 14 frames have been drawn. The constructor prepares the
 * shared icons and flags. surfaceCreated fixes the screen size and text positions in shared static
 * fields and fields of this view, then posts the first frame after 200 ms. surfaceDestroyed stops
 * the loop by clearing running and removing the queued task.
 */
package com.priretia.cryptowatch.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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

import java.util.ArrayList;

import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.CoinLogoCache;
import unnamed.Particle;
import unnamed.ParticleField;
import unnamed.CryptoDatabaseHelper;

public class SplashScreenPanel2 extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Guards frameTask: true only between surfaceCreated and surfaceDestroyed, so a task still
     * queued after destruction returns without drawing.
     */
    private boolean running;
    private Context context;
    private SplashActivity splashActivity;
    public CoinLogoCache logoCache;
    private Handler handler;
    /**
     * One shared task instance lets surfaceDestroyed remove the pending post with a single
     * removeCallbacks call.
     */
    public Runnable frameTask = new Runnable() {
        public void run() {
            if (running) {
                drawFrame();
            }
        }
    };

    public SplashScreenPanel2(Context context) {
        super(context);
        this.context = context;
        // Throws unless the context is a SplashActivity. This reference is finished once the next
        // screen starts.
        splashActivity = (SplashActivity) context;
        logoCache = CoinLogoCache.getInstance(context);
        getHolder().addCallback(this);

        AppSettings.bellIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_bell_on);
        AppSettings.heartIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_heart_on);

        particleField = new ParticleField();
        // drawFrame reads AppFlags.bitmapState, so initSymbolsAndFlags must come before the first
        // frame is posted.
        AppFlags.initSymbolsAndFlags();
        running = false;
        particles = new ArrayList<Particle>();
    }

    /**
     * Incremented on each drawFrame call, even without a canvas. It is never reset, so it keeps
     * counting across surface recreation.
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
        // Title height scales with screen width: 720 / 11 ≈ 65 px on a 720-wide screen.
        titlePaint.setTextSize(AppSettings.screenWidth / 11.0f);
        titlePaint.setShadowLayer(20, -5, -5, 0xFFFFF9AF);
        String text = "Crypto Watch";
        float textWidth = titlePaint.measureText(text);
        Rect bounds = new Rect();
        titlePaint.getTextBounds(text, 0, text.length(), bounds);
        // The text is centred by its measured width. The baseline is dropped by 0.4 of the bounds
        // height so the title looks vertically centred.
        titleX = AppSettings.centerX - (textWidth / 2f);
        titleY = AppSettings.centerY + (bounds.height() * 0.4f);

        // Scatter particles at random positions over the screen
        for(int i=0;i<250;i++){
            int x = AppUtils.randomInt(AppSettings.screenWidth);
            int y = AppUtils.randomInt(AppSettings.screenHeight);
            int size = AppSettings.screenWidth/80;
            Particle p = new Particle(x, y, size);
            particles.add(p);
        }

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
        // Places the loading baseline 1.8 loading-text heights under the title baseline.
        loadingY = titleY + bounds.height() * 1.8f;

        running = true;
        handler = new Handler();
        // The first frame waits 200 ms, then frames repeat every 100 ms, so 14 frames take at
        // least about 1500 ms.
        handler.postDelayed(frameTask, 200);
    }

    private ParticleField particleField;
    private ArrayList<Particle> particles;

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
            // Counting in finally means a failed draw still advances the count and still schedules
            // the next frame or the exit.
            frameCount++;
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                }
            }
            // Leave the splash once loading is done and enough frames have been shown
            if (logoCache.status.equals("LOADING") == false) {
                if (AppFlags.bitmapState == 1 && frameCount >= 14) {
                    Log.d("kns", "starting list coins activity");
                    CryptoDatabaseHelper sStore = CryptoDatabaseHelper.getInstance(context);
                    // The stored value picks the next screen. "2" or no stored value gives the
                    // coin list, "1" gives MainActivity, and anything else gives the news screen.
                    String homeScreen = sStore.getString("KEY_HOME_SCREEN", "2");
                    Intent myIntent;
                    if (homeScreen.equals("2")) {
                        myIntent = new Intent(context, ListAllCoinsActivity.class);
                    } else if (homeScreen.equals("1")) {
                        myIntent = new Intent(context, MainActivity.class);
                    } else {
                        myIntent = new Intent(context, NewsActivity.class);
                    }
                    // Nothing is reposted after this, so the frame loop stops once the next
                    // activity starts.
                    context.startActivity(myIntent);
                    if (splashActivity != null) {
                        splashActivity.finish();
                    }
                } else {
                    Log.d("kns", "keeps loading");
                    // Loading finished but the bitmaps or the frame minimum are not ready yet.
                    handler.postDelayed(frameTask, 100);
                }
            } else {
                Log.d("kns", "keeps loading");
                // The logo cache is still loading, so check again in 100 ms.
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
