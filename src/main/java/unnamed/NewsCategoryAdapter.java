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
 * The stored news categories, one checkbox a row. NewsFetcher stores categories with an empty
 * value, so a row shows the value when there is one and the key otherwise. Ticking a box changes
 * the enabled flag in the list only; NewsCategoriesDialog saves the list on OK.
 */
public class NewsCategoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<NewsCategory> categories;

    public NewsCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        ArrayList<NewsCategory> stored = CryptoDatabaseHelper.getInstance(context).getNewsCategories();
        // A null list from the database becomes an empty one.
        categories = stored != null ? stored : new ArrayList<NewsCategory>();
    }

    /**
     * The categories shown, the same objects the rows edit.
     */
    public ArrayList<NewsCategory> getNewsCategories() {
        // The list is live: ticks made in the rows show in it, and NewsCategoriesDialog saves it
        // from here.
        return categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.check_list_row, parent, false);
        final NewsCategory category = categories.get(position);
        CheckBox check = row.findViewById(R.id.chkItem);
        // The key is shown when the value is null or empty.
        boolean noValue = category.value == null || category.value.length() == 0;
        check.setText(noValue ? category.key : category.value);
        check.setChecked(category.enabled);
        // The listener is replaced on every bind, so a recycled checkbox writes to the category of
        // its current row rather than an earlier one.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category.enabled = ((CheckBox) v).isChecked();
            }
        });
        return row;
    }
}
