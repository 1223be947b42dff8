/*
 * Configuration screen shown when a widget is placed or when its settings button is tapped. It
 * lists coins from the database with a search filter, and has spinners for refresh rate and
 * background transparency. onCreate reads the widget id from the launching intent, pre-selects the
 * widget's saved symbol and spinner positions, and marks the result cancelled. List clicks and
 * spinner callbacks update selectedSymbol, refreshRateIndex and transparencyIndex. The save menu
 * item writes those three values to the database, returns RESULT_OK and asks the provider for a
 * forced redraw. The provider indexes the public refreshRateIntervals array with the saved index.
 */
package com.priretia.cryptowatch.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Toast;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

import unnamed.ChooserAdapter;
import unnamed.CoinItem;
import unnamed.CryptoDatabaseHelper;

public class CryptoWatchAppWidgetConfigure extends AppCompatActivity implements
        android.widget.AdapterView.OnItemClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Labels and values are parallel arrays, so a stored transparency index from 0 to 4 selects
     * both. The provider maps the same index to a background drawable.
     */
    public static final String[] transparencyLabels = {"0%(Opaque)", "25%", "50%", "75%", "100%(Clear)"};
    public static final int[] transparencyValues = {0, 25, 50, 75, 100};
    public static final String[] refreshRateLabels = {"1 Min", "5 Mins", "15 Mins", "30 Mins", "1 Hour"};
    /**
     * Milliseconds per refresh choice, parallel to refreshRateLabels; for example, index 1 gives
     * 5*60*1000 = 300,000. The provider reads this array with the saved index, so the two arrays
     * must keep the same length and order.
     */
    public static final long[] refreshRateIntervals = {1*60*1000, 5*60*1000, 15*60*1000, 30*60*1000, 60*60*1000};

    private int appWidgetId;                //App Widget ID
    /**
     * Symbol the user picked. It stays null until a list click or a saved symbol sets it, and
     * saving is refused while it is null or empty.
     */
    private String selectedSymbol;
    /**
     * Index into the transparency arrays; 3 is also the fallback when the spinner reports nothing
     * selected.
     */
    private int transparencyIndex = 3;
    /**
     * Index into the refresh arrays; 1 (5 minutes) is also the fallback when the spinner reports
     * nothing selected.
     */
    private int refreshRateIndex = 1;

    //Layout Views
    private ListView coinListView;              //List view
    private SearchView searchView;              //Search view
    private ChooserAdapter coinAdapter;         //Coin adapter;
    private Spinner refreshRateSpinner;         //Refresh Rate Spinner
    private Spinner transparencySpinner;        //Transparency Spinner
    private ArrayList<CoinItem> coins;          //Coin List

    public CryptoWatchAppWidgetConfigure() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_chooser_layout);
        // Taps outside the window do not close it, so the screen is left only through save or the
        // up button.
        setFinishOnTouchOutside(false);

        // Find the widget id from the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If there are no extras, appWidgetId stays 0, which is INVALID_APPWIDGET_ID, so the
            // saved-symbol lookup below is skipped.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

        }

        // Marked cancelled up front so that leaving without saving tells the widget host that
        // configuration did not complete. Only the save branch replaces this with RESULT_OK.
        setResult(RESULT_CANCELED);

        //Toggle the home-as-up display option
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The XOR flips the home-as-up bit of the current options, and the mask limits the
            // change to that bit, so the other display options stay as they are.
            bar.setDisplayOptions(bar.getDisplayOptions() ^ ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }

        //Adapter
        coinAdapter = new ChooserAdapter(this);
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(this);
        // The same list is handed to the adapter and kept in coins, which onItemClick checks
        // before changing the selection.
        coins = db.getLatestPrices();
        coinAdapter.setItems(coins);

        //Current Selection
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Re-opening an existing widget pre-selects its saved symbol in both the field and the
            // adapter, so saving without touching the list keeps that symbol.
            String symbol = db.getWidgetCoinSymbol(appWidgetId);
            if (symbol != null && symbol.length() > 0) {

                selectedSymbol = symbol;
                coinAdapter.setSelectedSymbol(symbol);
            }
        }

        coinListView = (ListView) findViewById(R.id.listView_widget_chooser);
        coinListView.setAdapter(coinAdapter);
        coinListView.setOnItemClickListener(this);

        //SEARCH VIEW

        searchView = (SearchView) findViewById(R.id.searchView_widget_chooser);
        // Looks up the platform's search close button by resource name, so that its click can be
        // replaced.
        int searchCloseId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = (ImageView) searchView.findViewById(searchCloseId);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking close collapses the search view instead of only clearing the text.
                searchView.setIconified(true);
                searchView.onActionViewCollapsed();
            }
        });
        searchView.setOnQueryTextListener(this);
        searchView.requestFocus();

        //Refresh rate spinner
        ArrayAdapter refreshRateAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, refreshRateLabels);
        refreshRateSpinner = (Spinner) findViewById(R.id.spinnerWidgetRefreshRate);
        refreshRateSpinner.setAdapter(refreshRateAdapter);
        refreshRateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshRateIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                refreshRateIndex = 1;
            }
        });
        // Stored refresh index for this widget, or 0 (1 Min) when none is saved. The spinner
        // position and the array index are the same number.
        int refreshRate = db.getWidgetRefreshRate(appWidgetId, 0);
        refreshRateSpinner.setSelection(refreshRate);

        //Transparency Spinner
        ArrayAdapter transparencyAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, transparencyLabels);
        transparencySpinner = (Spinner) findViewById(R.id.spinnerWidgetTransparency);
        transparencySpinner.setAdapter(transparencyAdapter);
        transparencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transparencyIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                transparencyIndex = 3;
            }
        });
        // Same for transparency: a widget with no saved value opens at index 0, the opaque choice.
        int transparency = db.getWidgetTransparency(appWidgetId, 0);
        transparencySpinner.setSelection(transparency);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.widget_setting_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_widget_setting_save) {

            // Saving needs a chosen symbol; otherwise a toast asks for one and the screen stays
            // open.
            if (selectedSymbol != null && !selectedSymbol.equals("")) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

                // Make sure we pass back the original appWidgetId
                Intent resultValue = new Intent();
                // The host matches the result to the widget by this id.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);

                //Save symbol
                CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(this);
                // Stores the indices rather than milliseconds or percentages; the provider turns
                // them back into values through the shared arrays.
                db.saveWidgetConfig(appWidgetId, selectedSymbol, transparencyIndex, refreshRateIndex);
                // force=true bypasses the refresh-rate check in updateWidget, so the new settings
                // show at once even if the coin's price was fetched recently.
                CryptoWatchAppWidgetProvider.updateWidget(this, appWidgetManager, appWidgetId, true);
                finish();
            } else {
                Toast.makeText(this, "Please select crypto currency", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == android.R.id.home) {
            // The up button leaves without saving, so the RESULT_CANCELED set in onCreate stands.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (coins != null && coins.size() >= position) {
            // position comes from the list view, which shows the adapter's possibly filtered
            // items. The symbol is read back from the adapter after its selected index is set, not
            // from coins.
            coinAdapter.setSelectedIndex(position);
            coinAdapter.notifyDataSetChanged();
            selectedSymbol = coinAdapter.getSelectedSymbol();
        }
    }

    //SEARCH VIEW CALLBACKS

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (coinAdapter != null) {
            // Filters on every text change; returning true marks the change as handled.
            coinAdapter.filter(s);
            coinAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
