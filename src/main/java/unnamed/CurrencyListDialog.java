package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

/**
 * Lets the user pick a currency and then notifies every registered UpdateCallback listener of the
 * change.
 */
public class CurrencyListDialog extends Dialog
{
	ListView				listView;
	ArrayList<UpdateCallback>		currencies;

	public CurrencyListDialog(Context context)
	{
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_list_currency);

		currencies = new ArrayList<>();

		CurrencyAdapter adapter = new CurrencyAdapter(context);

		listView = (ListView) findViewById(R.id.listViewCurrency);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The list position is used directly as an index into AppFlags.currencyCodes,
				// so the adapter must list them in the same order.
				AppFlags.setCurrentCurrency(AppFlags.currencyCodes[position]);
				applyCurrencies();
				dismiss();
			}
		});
	}

	public void addCurrency(UpdateCallback currency)
	{
		if (currencies != null)
		{
			currencies.add(currency);
		}
	}

	public void applyCurrencies()
	{
		if (currencies != null && currencies.size() > 0)
		{
			for (UpdateCallback currency : currencies)
			{
				currency.onUpdate();
			}
		}
	}
}
