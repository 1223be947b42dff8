package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.priretia.cryptowatch.service.ShowNotificationIntentService;
import com.priretia.cryptowatch.widget.CryptoWatchAppWidgetProvider;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Fetches the coin list in the current currency, stores each coin's latest price, then tells the
 * widgets and the price alerts. run() repeats this once a minute while running is set.
 */
public class Poller extends Thread {
    /**
     * Checked once per loop. Clearing it stops the thread after the current poll and sleep;
     * interrupt() also ends the sleep at once.
     */
    public volatile boolean running;
    private final Context context;

    public Poller(Context context) {
        // Application context, so this long-lived thread keeps no activity or service alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Polls before the first sleep, so a freshly started poller refreshes immediately.
        while (running) {
            poll();
            try {
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                // An interrupt ends the thread even while running is still set.
                return;
            }
        }
    }

    /**
     * One refresh. Returns false, leaving the stored prices as they were, when the API cannot be
     * reached or answers with an error.
     */
    public boolean poll() {
        String currency = AppFlags.getCurrentCurrency(context);
        try {
            // The top 100 coins in the current currency. The same currency code is the key read
            // under RAW below.
            String url = AppSettings.apiUrl + "/data/top/mktcapfull?limit=100&tsym=" + currency;
            String json = AppUtils.httpGet(url);
            JSONObject reader = new JSONObject(json);
            // An error answer carries no Data array. Leaving here keeps the stored prices
            // untouched.
            if ("Error".equals(reader.optString("Response")))
                return false;
            JSONArray data = reader.getJSONArray("Data");
            CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(context);
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                JSONObject info = entry.getJSONObject("CoinInfo");
                JSONObject raw = entry.getJSONObject("RAW").getJSONObject(currency);
                CoinItem coin = new CoinItem();
                coin.symbol = info.getString("Name");
                coin.name = info.getString("FullName");
                coin.price = raw.getDouble("PRICE");
                coin.volume24h = raw.getDouble("VOLUME24HOURTO");
                coin.changeHour = (float) raw.getDouble("CHANGEPCTHOUR");
                coin.changeDay = (float) raw.getDouble("CHANGEPCT24HOUR");
                // LASTUPDATE is in seconds and is turned into milliseconds, e.g. 1700000000
                // becomes 1700000000000.
                coin.updatedAt = raw.getLong("LASTUPDATE") * 1000L;
                // Saved coin by coin. A failure partway keeps the coins already saved and still
                // returns false.
                db.saveLatestPrice(coin);
            }
        } catch (Exception ex) {
            Log.d("kns", "poll failed: " + ex);
            return false;
        }

        // Widgets and alerts are told only after every coin was read without an exception.
        Intent update = new Intent("AHL_CRYPTO_WATCH_WIDGET_UPDATE");
        update.setClass(context, CryptoWatchAppWidgetProvider.class);
        context.sendBroadcast(update);
        context.startService(new Intent(context, ShowNotificationIntentService.class));
        return true;
    }
}
