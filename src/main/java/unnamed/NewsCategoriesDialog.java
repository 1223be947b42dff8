/*
 * Shows the news categories from NewsCategoryAdapter and lets the user toggle them. Select All and
 * Select None only change the enabled flag on the adapter's objects and redraw the list. OK writes
 * every category through CryptoDatabaseHelper.saveNewsCategory and then calls the optional
 * listener. Cancel closes without writing anything. The dialog cannot be dismissed by back or by
 * touching outside, so one of the two buttons must close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

public class NewsCategoriesDialog extends Dialog
{
	private Context		context;
	private Button		okButton, cancelButton, selectAllButton,
			selectNoneButton;
	private ListView	listView;
	private UpdateCallback listener;
	
	public NewsCategoriesDialog(Context context)
	{
		super(context);

		this.context = context;

		setTitle("Choose news categories");

		setContentView(R.layout.dialog_list_news_categories);

		// With both cancel paths off, the OK and Cancel buttons are the only ways to leave the
		// dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		final NewsCategoryAdapter adapter = new NewsCategoryAdapter(context);

		listView = (ListView) findViewById(R.id.listNewsCategories);
		listView.setAdapter(adapter);

		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggles already made stay only on the adapter's objects; nothing reaches the
				// database.
				dismiss();
			}
		});

		okButton = (Button) findViewById(R.id.btnOk);
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// These are the same objects the checkboxes and the Select buttons change, so
				// their current flags are what gets saved.
				ArrayList<NewsCategory> list = adapter.getNewsCategories();
				if (list != null && list.size() > 0)
				{
					CryptoDatabaseHelper dbHelper = CryptoDatabaseHelper
							.getInstance(NewsCategoriesDialog.this.context);

					for (NewsCategory newsCategory : list)
					{
						// Each save is an insert-with-replace on the category key, so repeated OKs
						// overwrite rows instead of duplicating them.
						dbHelper.saveNewsCategory(newsCategory);
					}
					
					if (listener != null)
					{
						// The listener fires only after a non-empty list has been saved. An empty
						// or null list skips both saving and notification.
						listener.onUpdate();
					}
				}

				dismiss();
			}
		});

		selectAllButton = (Button) findViewById(R.id.btnSelectAll);
		selectAllButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<NewsCategory> list = adapter.getNewsCategories();
				for (NewsCategory newsCategory : list)
				{
					// The change stays in memory until OK saves it.
					newsCategory.enabled = true;
				}
				adapter.notifyDataSetChanged();
			}
		});

		selectNoneButton = (Button) findViewById(R.id.btnSelectNone);
		selectNoneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArrayList<NewsCategory> list = adapter.getNewsCategories();
				for (NewsCategory newsCategory : list)
				{
					newsCategory.enabled = false;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	public void setListener(UpdateCallback listener)
	{
		this.listener=listener;
	}
}
