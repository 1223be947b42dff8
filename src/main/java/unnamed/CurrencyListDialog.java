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
	ArrayList<UpdateCallback>		listeners;

	public CurrencyListDialog(Context context)
	{
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_list_currency);

		listeners = new ArrayList<>();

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
				notifyListeners();
				dismiss();
			}
		});
	}

	public void addListener(UpdateCallback listener)
	{
		if (listeners != null)
		{
			listeners.add(listener);
		}
	}

	public void notifyListeners()
	{
		if (listeners != null && listeners.size() > 0)
		{
			for (UpdateCallback listener : listeners)
			{
				listener.onUpdate();
			}
		}
	}
}
