package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import okhttp3.Request;

/**
 * One news article as NewsListAdapter shows it, together with its image. publishedAt is the
 * publication time in ms.
 */
public class AsyncImageLoader {
    public String imageUrl;
    public String title;
    public String sourceUrl;
    public long publishedAt;
    public String sourceName;

    /**
     * The decoded image once loaded, so a row bound again shows it without a second download.
     */
    public volatile Bitmap bitmap;

    private boolean loading;
    private ImageView targetImage;
    private ProgressBar targetProgress;

    /**
     * Shows the image of url in imageView. The download and decoding run on a new thread; the
     * bitmap is set and the progress bar hidden on the UI thread, the bar also when loading fails.
     * While a download runs, a later call only moves the target to the new views.
     */
    public synchronized void loadInto(final String url, ImageView imageView, ProgressBar progressBar) {
        // The target is updated before the early returns, so a download already running shows its
        // result in the latest views, as when a list row is bound again.
        targetImage = imageView;
        targetProgress = progressBar;
        if (bitmap != null || url == null || url.length() == 0) {
            postShow();
            return;
        }
        // At most one download per article at a time.
        if (loading) {
            return;
        }
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    Request request = new Request.Builder().url(url).build();
                    byte[] bytes = AppUtils.httpClient.newCall(request).execute().body().bytes();
                    decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception ex) {
                    Log.d("kns", "image failed: " + url + " " + ex);
                }
                // Updated under the lock, so loadInto sees either the result or a running load. A
                // failure stores null, and a later call tries again.
                synchronized (AsyncImageLoader.this) {
                    bitmap = decoded;
                    loading = false;
                }
                postShow();
            }
        }).start();
    }

    /**
     * Runs show on the UI thread.
     */
    private void postShow() {
        // Posts even when already on the UI thread, so show always runs later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    /**
     * Puts the bitmap, if any, into the current target and hides its progress bar.
     */
    private synchronized void show() {
        if (bitmap != null && targetImage != null) {
            targetImage.setImageBitmap(bitmap);
        }
        if (targetProgress != null) {
            targetProgress.setVisibility(View.GONE);
        }
    }
}
