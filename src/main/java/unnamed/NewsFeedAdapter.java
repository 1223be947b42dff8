package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

/**
 * The stored news sources, one checkbox a row showing the source's name. Ticking a box changes
 * that feed's enabled flag in the list only; NewsFeedsDialog saves the list on OK.
 */
public class NewsFeedAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<NewsFeed> feeds;

    public NewsFeedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        ArrayList<NewsFeed> stored = CryptoDatabaseHelper.getInstance(context).getNewsFeeds();
        // A null from the database gives an empty list, so getCount is 0 and no rows are shown.
        feeds = stored != null ? stored : new ArrayList<NewsFeed>();
    }

    /**
     * The feeds shown, the same objects the rows edit.
     */
    public ArrayList<NewsFeed> getNewsFeeds() {
        return feeds;
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow a row's place in the list rather than its feed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the listener of its previous feed. The listener is replaced
        // below, so a click always edits the feed now shown.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.check_list_row, parent, false);
        final NewsFeed feed = feeds.get(position);
        CheckBox check = row.findViewById(R.id.chkItem);
        check.setText(feed.value);
        check.setChecked(feed.enabled);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the box has toggled, so this is the new state.
                feed.enabled = ((CheckBox) v).isChecked();
            }
        });
        return row;
    }
}
