/*
 * Shows the news sources from NewsFeedAdapter and lets the user toggle them. Select All and Select
 * None set the enabled flag on the adapter's objects and redraw the list. OK saves every feed
 * through CryptoDatabaseHelper.saveNewsFeed and then calls the optional listener. Cancel closes
 * without saving. Back presses and outside touches are disabled, so only the buttons close the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

public class NewsFeedsDialog extends Dialog
{
	private Context		context;
	private Button		okButton, cancelButton, selectAllButton,
			selectNoneButton;
	private ListView	listView;

	private UpdateCallback listener;
	
	public NewsFeedsDialog(Context context)
	{
		super(context);

		this.context = context;

		setTitle("Choose news sources");

		setContentView(R.layout.dialog_list_news_feeds);

		setCancelable(false);
		setCanceledOnTouchOutside(false);

		final NewsFeedAdapter adapter = new NewsFeedAdapter(context);

		listView = (ListView) findViewById(R.id.listNewsFeeds);
		listView.setAdapter(adapter);

		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Flags already toggled remain only on the adapter's objects and are not written.
				dismiss();
			}
		});

		okButton = (Button) findViewById(R.id.btnOk);
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// These are the same feed objects the list and the Select buttons modify.
				ArrayList<NewsFeed> list = adapter.getNewsFeeds();
				if (list != null && list.size() > 0)
				{
					CryptoDatabaseHelper dbHelper = CryptoDatabaseHelper
							.getInstance(NewsFeedsDialog.this.context);

					for (NewsFeed newsFeed : list)
					{
						// Each feed replaces its row by key, so saving twice leaves one row per
						// feed.
						dbHelper.saveNewsFeed(newsFeed);
					}
					
					if(listener!=null){
						// The listener is called only when a non-empty list was saved; otherwise
						// OK just dismisses.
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
				ArrayList<NewsFeed> list = adapter.getNewsFeeds();
				for (NewsFeed newsFeed : list)
				{
					// The change stays in memory until OK saves it.
					newsFeed.enabled = true;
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
				ArrayList<NewsFeed> list = adapter.getNewsFeeds();
				for (NewsFeed newsFeed : list)
				{
					newsFeed.enabled = false;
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
