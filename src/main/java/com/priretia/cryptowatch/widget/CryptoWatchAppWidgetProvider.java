/*
 * Home-screen widget provider that draws one coin's price card for each widget from the database.
 * onUpdate, onReceive and onAppWidgetOptionsChanged all funnel into the static updateWidget.
 * onReceive does this for a custom update action and for screen-on and boot-completed broadcasts,
 * and the configuration screen also calls updateWidget with force=true after saving. updateWidget
 * reloads the latest prices into the shared static coins list, which findCoin then searches. It
 * then applies the widget's saved transparency, refresh-rate throttle and click targets. onUpdate
 * also starts WidgetService, and onDeleted drops the stored configuration of removed widgets.
 */
package com.priretia.cryptowatch.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.priretia.cryptowatch.DetailedStockChartActivity;
import com.priretia.cryptowatch.R;

import java.util.ArrayList;

import unnamed.AppFlags;
import unnamed.AppUtils;
import unnamed.CoinItem;
import unnamed.CryptoDatabaseHelper;

/**
 * Implementation of App Widget functionality.
 */
public class CryptoWatchAppWidgetProvider extends AppWidgetProvider {

    /**
     * Set only by onUpdate; the rendering path takes its context as a parameter instead.
     */
    protected Context context;
    /**
     * Shared across all widgets and provider instances. updateWidget replaces it on every call and
     * findCoin scans it, both under the class lock.
     */
    private static ArrayList<CoinItem> coins;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        int widgetCount = appWidgetIds.length;

        //Get coins
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(context);
        coins = db.getLatestPrices();
        //Update widgets
        for (int i=0; i<widgetCount; i++) {
            int appWidgetId = appWidgetIds[i];
            // force=false, so a widget is redrawn only once its refresh interval has passed since
            // its coin's last update.
            updateWidget(context, appWidgetManager, appWidgetId, false);
        }

        //Start Service
        Intent intent = new Intent(context, WidgetService.class);
        // From Android O the service is started as a foreground service; WidgetService then calls
        // startForeground in its onCreate.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            try {
                // Waits half a second on the broadcast thread before starting. An interruption or
                // a refused start is caught and printed, and the widgets above have already been
                // updated either way.
                Thread.sleep(500);
                context.startForegroundService(intent);
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(context);
            // Drops the stored configuration of each removed widget.
            db.deleteWidgetConfig(appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d("kns", " CryptoWatchAppWidgetProvider onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("kns", " CryptoWatchAppWidgetProvider onDisabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks before the extra actions below are checked.
        super.onReceive(context, intent);

        if ("AHL_CRYPTO_WATCH_WIDGET_UPDATE".equals(intent.getAction()) ||
                Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            // Get all ids
            ComponentName thisWidget = new ComponentName(context.getPackageName(), getClass().getName());
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Every widget instance of this provider, since these broadcasts name no widget ids.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

            //Update widgets
            for (int appWidgetId : appWidgetIds) {
                // Not forced, so these broadcasts redraw only the widgets whose refresh interval
                // has passed.
                updateWidget(context, appWidgetManager, appWidgetId, false);
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            //Nothing to do when the screen turns off
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Redraws after the widget's options change. It is not forced, so a widget inside its
        // refresh interval keeps its current views.
        updateWidget(context, appWidgetManager, appWidgetId, false);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }


    /**
     * Builds a fresh RemoteViews for one widget and pushes it. It returns without pushing when
     * there is no saved symbol, when the symbol is not in the latest prices, or when force is
     * false and the refresh interval has not passed. Static and synchronized, so concurrent
     * callers cannot swap coins while findCoin reads it.
     */
    public synchronized static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId, boolean force) {

        // Load coins and the widget's symbol
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(context);
        coins = db.getLatestPrices();
        String symbol = db.getWidgetCoinSymbol(appWidgetId);

        // Get the layout for the App Widget and attach an on-click listener
        // to the button
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4_1);

        if (symbol != null && !symbol.equals("")) {
            //Transparency
            int transparency = db.getWidgetTransparency(appWidgetId, 0);
            if (transparency == 0)
                views.setInt(R.id.layoutMainWidget, "setBackgroundResource", R.drawable.widget_layout_bg_alpha100);
            else if (transparency == 1)
                views.setInt(R.id.layoutMainWidget, "setBackgroundResource", R.drawable.widget_layout_bg_alpha75);
            else if (transparency == 2)
                views.setInt(R.id.layoutMainWidget, "setBackgroundResource", R.drawable.widget_layout_bg_alpha50);
            else if (transparency == 3)
                views.setInt(R.id.layoutMainWidget, "setBackgroundResource", R.drawable.widget_layout_bg_alpha25);
            else if (transparency == 4)
                views.setInt(R.id.layoutMainWidget, "setBackgroundResource", R.drawable.widget_layout_bg_alpha0);

            //Update
            CoinItem coin = findCoin(symbol);
            if (coin == null)
                return;

            //Check update updatedAt vs. refresh rate
            int refreshRateIndex = db.getWidgetRefreshRate(appWidgetId, -1);
            if (refreshRateIndex >= 0) {
                long rate = CryptoWatchAppWidgetConfigure.refreshRateIntervals[refreshRateIndex];
                long nextUpdateAt = coin.updatedAt + rate;
                // Example: updatedAt=1,000,000 with the 5-minute rate gives 1,300,000; before
                // that time only a forced call redraws.
                if (System.currentTimeMillis() < nextUpdateAt && !force)
                    return;
            }
            //Labels
            views.setTextViewText(R.id.txtWidgetSymbol, coin.symbol);
            views.setTextViewText(R.id.txtWidgetLastUpdate, AppUtils.formatTime(coin.updatedAt));
            views.setTextViewText(R.id.txtWidgetCurrency, AppFlags.getSymbol(AppFlags.getCurrentCurrency(context)));
            views.setTextViewText(R.id.txtWidgetLastPrice, AppUtils.formatPrice(coin.price));
            views.setTextViewText(R.id.txtWidgetVol24H, AppUtils.formatWhole(coin.volume24h));
            //1H
            views.setTextViewText(R.id.txtWidget1HChange, coin.changeHour + "%");
            if(coin.changeHour > 0)
                views.setTextColor(R.id.txtWidget1HChange, Color.GREEN);
            else if(coin.changeHour < 0)
                views.setTextColor(R.id.txtWidget1HChange, Color.RED);
            else
                views.setTextColor(R.id.txtWidget1HChange, Color.YELLOW);
            //1D
            views.setTextViewText(R.id.txtWidget1DChange, coin.changeDay + "%");
            if(coin.changeDay > 0)
                views.setTextColor(R.id.txtWidget1DChange, Color.GREEN);
            else if(coin.changeDay < 0)
                views.setTextColor(R.id.txtWidget1DChange, Color.RED);
            else
                views.setTextColor(R.id.txtWidget1DChange, Color.YELLOW);
            //Chart
            long time = System.currentTimeMillis();
            // The widget id as request code gives each widget its own PendingIntent, whose extras
            // each update replaces.
            int requestCode = appWidgetId;
            // Tapping the card opens the chart activity for this widget's symbol.
            Intent chartIntent = new Intent(context, DetailedStockChartActivity.class);
            PendingIntent chartPendingIntent = null;
            chartIntent.putExtra("coinSymbol", symbol);
            // The current time goes in as a string extra, so each update's intent carries a
            // different value.
            chartIntent.putExtra("seed", String.valueOf(time));
            chartPendingIntent = PendingIntent.getActivity(context, requestCode, chartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.layoutMainWidget, chartPendingIntent);
            //Config
            Intent intentConfig = new Intent(context, CryptoWatchAppWidgetConfigure.class);
            // Passing the id lets the configuration screen load and save this widget's settings.
            intentConfig.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Shares the request code with the chart intent, but the different target activity
            // keeps the two PendingIntents separate.
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, requestCode, intentConfig, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.btnWidgetConfig, configPendingIntent);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Returns the first coin whose symbol matches exactly, or null for an empty symbol or no
     * match. It expects coins to be loaded, which updateWidget does just before calling it.
     */
    private synchronized static CoinItem findCoin(String symbol) {
        Log.d("kns", "findCoin->" + symbol);
        if (symbol == null || symbol.equals(""))    {
            Log.d("kns", "findCoin-> null.1");
            return null;
        }
        for (CoinItem item : coins) {
            if (item.symbol.equals(symbol))
                return item;
        }
        Log.d("kns", "findCoin-> null.2| size=" + coins.size());
        return null;
    }
}
