/*
 * Supplies rows for a news list view. Each row is inflated from news_list_layout and filled with
 * the article's title, source URL, formatted publish time and source name. The article's own
 * loader fetches its image into the row's image view while the progress bar shows. setItems swaps
 * in the list, and every adapter method is synchronized on the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priretia.cryptowatch.R;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<AsyncImageLoader> items;

    public NewsListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list is ignored, so the previous items stay; a non-null list is stored by reference,
     * not copied.
     */
    public synchronized void setItems(ArrayList<AsyncImageLoader> items, boolean ignoreCheck) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public synchronized int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public synchronized Object getItem(int i) {
        // Returns the position itself rather than the article.
        return i;
    }

    @Override
    public synchronized long getItemId(int position) {
        return position;
    }

    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row and starts a new image load.
        View vwItem = inflater.inflate(R.layout.news_list_layout, parent, false);
        vwItem.setId(position);

        AsyncImageLoader article = items.get(position);


        ProgressBar progressBar;
        progressBar = vwItem.findViewById(R.id.progressBar);
        ImageView imageView = vwItem.findViewById(R.id.imgNews);

        article.loadInto(article.imageUrl, imageView, progressBar);

        TextView txtNewsHead;
        txtNewsHead = vwItem.findViewById(R.id.txtNewsHead);
        txtNewsHead.setText(article.title);

        TextView txtNewsTitle;
        txtNewsTitle = vwItem.findViewById(R.id.txtNewsTitle);
        txtNewsTitle.setText(article.sourceUrl);

        TextView txtTimestamp;
        txtTimestamp = vwItem.findViewById(R.id.txtNewsTimestamp);
        txtTimestamp.setText(AppUtils.formatDateTime(article.publishedAt));

        TextView txtSource;
        txtSource = vwItem.findViewById(R.id.txtNewsSource);
        txtSource.setText(article.sourceName);

        return vwItem;
    }
}
