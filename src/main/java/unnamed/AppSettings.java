package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Process-wide settings shared through static fields: the application context, the screen sizes
 * measured by the splash, the bell and heart icons, every chart setting (loaded from the store by
 * ChartSettingActivity.loadSettings, with the same defaults) and the API's base address.
 */
public class AppSettings {
    /**
     * Set by the Application's onCreate, so every entry point has it before AppFlags loads.
     */
    public static Context appContext;

    public static int screenWidth;
    public static int screenHeight;
    public static float centerX;
    public static float centerY;

    public static Bitmap bellIcon;
    public static Bitmap heartIcon;

    /**
     * Base address of the price and news API; every request starts from it. The system property
     * "cryptowatch.api" points it elsewhere, for example at a local stand-in.
     */
    public static String apiUrl = System.getProperty("cryptowatch.api", "https://min-api.cryptocompare.com");

    /**
     * Repeat intervals of a price alert in minutes; 0 fires once. ShowNotificationIntentService
     * matches a stored scheduleType against these values.
     */
    public static final int[] intervals = {0, 1, 5, 15, 30};

    /**
     * Candidate distances between two price labels, a 1-2-5 series from 0.00000001 to 500 million,
     * so some step gives 4.25 to 11.5 labels for any price range.
     */
    public static final float[] priceSteps = buildPriceSteps();

    /**
     * Points added to a chart's default text size in its info box.
     */
    public static int chartFontSize = 12;
    /**
     * Pairs with chartFontSizeValues by index, for example "Normal" with "12", the default
     * chartFontSize.
     */
    public static final String[] chartFontSizeEntries = {"Small", "Normal", "Large", "Larger", "Largest"};
    public static final String[] chartFontSizeValues = {"8", "12", "16", "20", "24"};

    public static boolean ema1On = true, ema2On = true, ema3On = true, ema4On = true;
    public static int ema1Color = Color.GREEN, ema2Color = Color.BLUE, ema3Color = Color.MAGENTA, ema4Color = Color.RED;
    public static int ema1Days = 5, ema2Days = 15, ema3Days = 35, ema4Days = 90;

    /**
     * Uninitialised static booleans are false, so SMAs, Bollinger bands and the stochastic start
     * off.
     */
    public static boolean sma1On, sma2On, sma3On, sma4On;
    public static int sma1Color = Color.GREEN, sma2Color = Color.BLUE, sma3Color = Color.MAGENTA, sma4Color = Color.RED;
    public static int sma1Days = 5, sma2Days = 15, sma3Days = 35, sma4Days = 90;

    public static boolean coloredVolumeBarOn = true;

    public static boolean rsiOn = true;
    public static int rsiOverbought = 70, rsiOversold = 30, rsiPeriod = 14;

    public static boolean macdOn = true;
    public static int macdShortEmaDays = 12, macdLongEmaDays = 26, macdSignalEmaDays = 9;
    public static int macdColor = Color.CYAN, macdSignalColor = Color.RED;

    public static boolean bbOn;
    public static int bbDays = 20;
    public static float bbStdDevMultiplier = 2f;
    /**
     * All three bands default to one colour.
     */
    public static int bbAvgColor = 0xffff88aa, bbTopColor = 0xffff88aa, bbBottomColor = 0xffff88aa;

    public static boolean stoOn;
    public static int stoOverbought = 80, stoOversold = 20;
    public static int stoKDays = 14, stoKSlowingDays = 3, stoDDays = 3;
    public static int stoKColor = Color.CYAN, stoDColor = Color.RED;

    private static float[] buildPriceSteps() {
        // 17 decades × 3 steps gives 51 values, from 1e-8 up to 5e8.
        float[] steps = new float[17 * 3];
        double decade = 1e-8;
        for (int i = 0; i < steps.length; i += 3) {
            steps[i] = (float) decade;
            steps[i + 1] = (float) (decade * 2);
            steps[i + 2] = (float) (decade * 5);
            // The decade is kept in double so repeated ×10 adds no float error. Each step is
            // rounded to float only once.
            decade *= 10;
        }
        return steps;
    }
}
