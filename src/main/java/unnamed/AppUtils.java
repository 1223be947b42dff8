package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Number, date, geometry, colour and HTTP helpers. Every formatter takes boxed or primitive numbers and
 * shows a null value, as the charts pass during an indicator's warm-up, as "n/a".
 */
public class AppUtils {
    /**
     * One generator shared by every randomInt call.
     */
    private static final Random random = new Random();

    /**
     * The app's HTTP client, giving up after 10 seconds.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * The body of a GET request to url.
     */
    public static String httpGet(String url) throws IOException {
        // Closing the response in try-with-resources releases the connection, also when reading
        // the body throws. The status code is not looked at, so an error response's body is
        // returned like any other.
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * A price with as many decimals as its size needs: 2 from 1 upwards, up to 8 below that.
     * Example: 43250.5 gives "43,250.50" and 0.000123 gives "0.000123".
     */
    public static String formatPrice(Number value) {
        if (value == null)
            return "n/a";
        // The absolute value picks the decimals, so -0.05 gets the same four decimals as 0.05.
        double v = Math.abs(value.doubleValue());
        // Zero takes the two-decimal pattern and shows "0.00".
        if (v >= 1 || v == 0)
            return formatWithPattern(value, "#,##0.00");
        if (v >= 0.01)
            return formatWithPattern(value, "#,##0.0000");
        // Below 0.01, decimals stop at 8, so 0.000000001 rounds away and shows "0.00".
        return formatWithPattern(value, "#,##0.00######");
    }

    /**
     * Two to eight decimals whatever the size. Example: 1.5 gives "1.50".
     */
    public static String formatDecimal(Number value) {
        return formatWithPattern(value, "#,##0.00######");
    }

    /**
     * At most two decimals, none when the value is whole. Example: 12.5 gives "12.5".
     */
    public static String formatShort(Number value) {
        return formatWithPattern(value, "#,##0.##");
    }

    public static String formatWhole(Number value) {
        return formatWithPattern(value, "#,##0");
    }

    public static String formatWithPattern(Number value, String pattern) {
        if (value == null)
            return "n/a";
        // A new DecimalFormat each call, since one instance is not thread-safe. Separators come
        // from the default locale.
        return new DecimalFormat(pattern).format(value.doubleValue());
    }

    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat each call, since one instance is not thread-safe. Locale.US keeps
        // the digits ASCII, and the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long millis) {
        return formatDate(millis, "HH:mm:ss");
    }

    /**
     * Shortens a large number with K, M, B or T. Example: 1234567 gives "1.23M".
     */
    public static String abbreviateNumber(long value) {
        String[] suffixes = {"", "K", "M", "B", "T"};
        double v = value;
        int i = 0;
        // The loop stops at T, so 5,000,000,000,000,000 gives "5,000T". Values under 1000,
        // negative ones included, get no suffix.
        while (Math.abs(v) >= 1000 && i < suffixes.length - 1) {
            v /= 1000;
            i++;
        }
        return formatShort(v) + suffixes[i];
    }

    public static float dpToPx(float dp, Context context) {
        // Uses the display density of the context, so 10 dp is 20 px at density 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces the alpha of color with a two-digit hex value. Example: ("80", 0xff4da9de) gives
     * 0x804da9de.
     */
    public static int parseColorWithAlpha(String alphaHex, int color) {
        // Throws NumberFormatException when alphaHex is not hex.
        int alpha = Integer.parseInt(alphaHex, 16);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A random int from 0 up to, not including, bound.
     */
    public static int randomInt(int bound) {
        // A bound of 0 or below gives 0 instead of the exception nextInt throws.
        return bound > 0 ? random.nextInt(bound) : 0;
    }

    /**
     * The rect scaled by factor about its own centre.
     */
    public static RectF scaleRect(RectF rect, float factor) {
        return scaleRectFromEdge(rect, factor, true);
    }

    /**
     * The rect scaled by factor, about its centre when centered is true, otherwise from its left
     * and top edges.
     */
    public static RectF scaleRectFromEdge(RectF rect, float factor, boolean centered) {
        // Example: (0, 0, 100, 50) scaled by 0.5 about its centre gives (25, 12.5, 75, 37.5).
        float width = rect.width() * factor;
        float height = rect.height() * factor;
        float left = centered ? rect.centerX() - width / 2f : rect.left;
        float top = centered ? rect.centerY() - height / 2f : rect.top;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * A closed ring segment around (centerX, centerY) starting at startAngle degrees and sweeping
     * sweepAngle degrees, between radius * innerRatio and radius.
     */
    public static Path createPolygonPath(float startAngle, float radius, float centerX, float centerY, float innerRatio, float sweepAngle) {
        // Degrees, with 0 along +x. With the screen's y axis pointing down, a positive sweep turns
        // clockwise.
        double a1 = Math.toRadians(startAngle);
        double a2 = Math.toRadians(startAngle + sweepAngle);
        float inner = radius * innerRatio;
        Path path = new Path();
        // Both ends are joined by straight lines, so the segment is a quadrilateral and a wide
        // sweep loses the curve.
        path.moveTo(centerX + (float) (radius * Math.cos(a1)), centerY + (float) (radius * Math.sin(a1)));
        path.lineTo(centerX + (float) (radius * Math.cos(a2)), centerY + (float) (radius * Math.sin(a2)));
        path.lineTo(centerX + (float) (inner * Math.cos(a2)), centerY + (float) (inner * Math.sin(a2)));
        path.lineTo(centerX + (float) (inner * Math.cos(a1)), centerY + (float) (inner * Math.sin(a1)));
        path.close();
        return path;
    }
}
