/*
 * Shows one row per currency from the AppFlags arrays currencyCodes, currencyNames and
 * flagBitmaps, which share the same position index. The row count follows currencyCodes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretia.cryptowatch.R;

/**
 * One row per currency, in AppFlags.currencyCodes order: flag, code and name.
 */
public class CurrencyAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    public CurrencyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return AppFlags.currencyCodes.length;
    }

    @Override
    public Object getItem(int position) {
        return AppFlags.currencyCodes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.currency_list_row, parent, false);
        // When flagBitmaps is null, the flag image is not set, but the code and name are still
        // filled in.
        if (AppFlags.flagBitmaps != null)
            ((ImageView) row.findViewById(R.id.imgFlag)).setImageBitmap(AppFlags.flagBitmaps[position]);
        ((TextView) row.findViewById(R.id.txtCurrencyCode)).setText(AppFlags.currencyCodes[position]);
        ((TextView) row.findViewById(R.id.txtCurrencyName)).setText(AppFlags.currencyNames[position]);
        return row;
    }
}
