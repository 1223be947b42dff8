/*
 * Lists coins with their latest stored price and their one-hour and one-day changes, and lets the
 * user open a coin's chart, mark favourites and set price alerts. onResume first calls reload to
 * show what the store holds. It then calls onUpdate, which polls on a worker thread and calls
 * reload again on the UI thread. reload rebuilds the coins, favorites and alerts collections from
 * CryptoDatabaseHelper, and the inner adapter reads them to draw each row. favoritesOnly is the
 * switch a subclass overrides to keep only favourites, as MainActivity does.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.CoinItem;
import unnamed.CoinLogoCache;
import unnamed.CryptoDatabaseHelper;
import unnamed.CurrencyListDialog;
import unnamed.Poller;
import unnamed.PriceAlertDialog;
import unnamed.PriceNotification;
import unnamed.UpdateCallback;

/**
 * The coin list: the stored latest prices show at once, and a background poll refreshes them. A
 * tap opens the chart, the heart toggles a favourite and the bell opens the coin's price alert.
 */
public class ListAllCoinsActivity extends Activity implements UpdateCallback {
    /**
     * The rows shown, in the store's order; refilled only by reload on the UI thread, and read by
     * position by the adapter and the click listener.
     */
    public final ArrayList<CoinItem> coins = new ArrayList<>();
    /**
     * Symbols the store marks as favourite, rebuilt by reload; each heart reads it for its alpha
     * and for the value it toggles.
     */
    private final HashSet<String> favorites = new HashSet<>();
    /**
     * Symbols with at least one stored price alert; several alerts on one coin collapse to one
     * entry.
     */
    private final HashSet<String> alerts = new HashSet<>();
    private CoinAdapter adapter;

    /**
     * Subclass hook: true keeps only favourites in the list and changes the title.
     */
    protected boolean favoritesOnly() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_list);
        setTitle(favoritesOnly() ? "Favorites" : "All coins");
        // The icons are decoded once per process into AppSettings and shared by every row of both
        // list screens.
        if (AppSettings.heartIcon == null) {
            AppSettings.heartIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_heart_on);
            AppSettings.bellIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bell_on);
        }
        adapter = new CoinAdapter();
        ListView listView = findViewById(R.id.listCoins);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListAllCoinsActivity.this, DetailedStockChartActivity.class);
                // Same key as DetailedStockChartActivity.EXTRA_COIN_SYMBOL.
                intent.putExtra("coinSymbol", coins.get(position).symbol);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored prices at once; onUpdate refreshes them after polling.
        reload();
        onUpdate();
    }

    /**
     * Polls the API in the current currency off the UI thread, then shows the stored prices.
     */
    @Override
    public void onUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; reload is posted only after poll returns, so it reads
                // the store after the poll.
                new Poller(ListAllCoinsActivity.this).poll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reload();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the stored prices, with the favourites and alerts marked.
     */
    public void reload() {
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(this);
        // Both sets are rebuilt before notifyDataSetChanged, so the rows redrawn afterwards see
        // them current.
        alerts.clear();
        for (PriceNotification notification : db.getAllNotifications())
            alerts.add(notification.coin);
        favorites.clear();
        coins.clear();
        for (CoinItem coin : db.getLatestPrices()) {
            // Favourites are recorded even when favoritesOnly is false, because the heart of every
            // row reads the set.
            boolean favorite = db.isFavorite(coin.symbol, false);
            if (favorite)
                favorites.add(coin.symbol);
            // E.g. with BTC marked favourite and ETH not, this screen lists both, while
            // MainActivity lists only BTC.
            if (favorite || !favoritesOnly())
                coins.add(coin);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.coin_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_currency) {
            CurrencyListDialog dialog = new CurrencyListDialog(this);
            // this is passed as the dialog's UpdateCallback, and its onUpdate polls again and
            // reloads.
            dialog.addListener(this);
            dialog.show();
        } else if (id == R.id.action_favorites) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.action_news) {
            startActivity(new Intent(this, NewsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private class CoinAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return coins.size();
        }

        @Override
        public Object getItem(int position) {
            return coins.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids don't follow a coin across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view and listener of the row is set again below.
            View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.coin_list_row, parent, false);
            final CoinItem coin = coins.get(position);
            // The currency sign is looked up for each row, so a currency change shows on the next
            // redraw.
            String sign = AppFlags.getSymbol(AppFlags.getCurrentCurrency(ListAllCoinsActivity.this));
            ((ImageView) row.findViewById(R.id.imgCoinLogo)).setImageBitmap(CoinLogoCache.getInstance(ListAllCoinsActivity.this).getBitmap(coin.symbol));
            ((TextView) row.findViewById(R.id.txtCoinSymbol)).setText(coin.symbol);
            ((TextView) row.findViewById(R.id.txtCoinName)).setText(coin.name);
            ((TextView) row.findViewById(R.id.txtCoinPrice)).setText(sign + AppUtils.formatPrice(coin.price));
            showChange((TextView) row.findViewById(R.id.txtChange1h), "1h ", coin.changeHour);
            showChange((TextView) row.findViewById(R.id.txtChange24h), "24h ", coin.changeDay);

            ImageView heart = row.findViewById(R.id.imgFavorite);
            heart.setImageBitmap(AppSettings.heartIcon);
            // Full opacity marks a favourite; 0.2 dims the icon otherwise, and the bell below
            // follows the same rule.
            heart.setAlpha(favorites.contains(coin.symbol) ? 1f : 0.2f);
            heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the opposite of the state held in the set, then reload rereads the
                    // store so the heart updates, and in the favourites screen the row itself
                    // disappears.
                    CryptoDatabaseHelper.getInstance(ListAllCoinsActivity.this).setFavorite(coin.symbol, !favorites.contains(coin.symbol));
                    reload();
                }
            });

            ImageView bell = row.findViewById(R.id.imgAlert);
            bell.setImageBitmap(AppSettings.bellIcon);
            bell.setAlpha(alerts.contains(coin.symbol) ? 1f : 0.2f);
            bell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PriceAlertDialog dialog = new PriceAlertDialog(ListAllCoinsActivity.this, coin.symbol);
                    // reload runs when the dialog reports a change, so the bell brightens or dims
                    // to match the stored alerts.
                    dialog.setListener(new UpdateCallback() {
                        @Override
                        public void onUpdate() {
                            reload();
                        }
                    });
                    dialog.show();
                }
            });
            return row;
        }

        private void showChange(TextView view, String label, float change) {
            view.setText(label + AppUtils.formatShort(change) + "%");
            // Green for a rise, red for a fall, yellow for exactly zero.
            view.setTextColor(change > 0 ? Color.GREEN : change < 0 ? Color.RED : Color.YELLOW);
        }
    }
}
