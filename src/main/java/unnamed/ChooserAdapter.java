/*
 * Keeps the full coin list in items and the filtered subset in shown. setItems replaces the list
 * and refilters, filter rebuilds shown from items, and every adapter method reads shown, so
 * positions always refer to the filtered list. The choice is held as a symbol rather than a
 * position, so it survives a new filter or a new list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The coins a widget can show, narrowed by a search text; the chosen coin is highlighted.
 */
public class ChooserAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private ArrayList<CoinItem> items = new ArrayList<>();
    /**
     * The filtered subset; getCount, getItem and getView all index into this list.
     */
    private final ArrayList<CoinItem> shown = new ArrayList<>();
    private String selectedSymbol;

    public ChooserAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<CoinItem> items) {
        this.items = items != null ? items : new ArrayList<CoinItem>();
        // An empty query matches every coin, since any string contains "", so shown starts as a
        // full copy of items.
        filter("");
    }

    public void setSelectedSymbol(String symbol) {
        selectedSymbol = symbol;
    }

    /**
     * Selects the coin at this position of the filtered list.
     */
    public void setSelectedIndex(int position) {
        // Out-of-range positions leave the current choice unchanged.
        if (position >= 0 && position < shown.size())
            selectedSymbol = shown.get(position).symbol;
    }

    public String getSelectedSymbol() {
        return selectedSymbol;
    }

    /**
     * Keeps the coins whose symbol or name contains the text, ignoring case.
     */
    public void filter(String text) {
        String query = text == null ? "" : text.toLowerCase(Locale.US);
        shown.clear();
        for (CoinItem item : items) {
            // A coin with a null name can still match by its symbol. Example: "bt" matches symbol
            // "BTC".
            if (item.symbol.toLowerCase(Locale.US).contains(query) || (item.name != null && item.name.toLowerCase(Locale.US).contains(query)))
                shown.add(item);
        }
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        CoinItem coin = shown.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(coin.symbol);
        ((TextView) row.findViewById(android.R.id.text2)).setText(coin.name);
        // The background is set on every bind, so a recycled row cannot keep another coin's
        // highlight.
        row.setBackgroundColor(coin.symbol.equals(selectedSymbol) ? 0xff1e5a8c : Color.TRANSPARENT);
        return row;
    }
}
