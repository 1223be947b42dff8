package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priretia.cryptowatch.R;

/**
 * A chart setting holding one number under its key in CryptoDatabaseHelper. It shows the value
 * beside its title and edits it in a dialog; OK with unreadable text changes nothing.
 */
public abstract class NumberPreference extends Preference {
    /**
     * An InputType value for the dialog's EditText, so it chooses between number and decimal
     * entry.
     */
    private final int inputType;

    /**
     * The key names the stored value, which the subclass reads and writes itself.
     */
    protected NumberPreference(Context ctx, String key, int inputType) {
        super(ctx);
        this.inputType = inputType;
        setKey(key);
        // Stored in CryptoDatabaseHelper by the subclass, never in SharedPreferences.
        setPersistent(false);
        // This layout must contain R.id.pref_value for the value to appear beside the title.
        setWidgetLayoutResource(R.layout.pref_value_widget);
    }

    /**
     * The value as shown beside the title and in the dialog.
     */
    public abstract String getValueText();

    /**
     * Stores the number in text as OK does; nothing when it is not a valid one.
     */
    protected abstract void setValueText(String text);

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView valueView = view.findViewById(R.id.pref_value);
        // Without that view the title still shows, just with no value beside it.
        if (valueView != null)
            valueView.setText(getValueText());
    }

    @Override
    protected void onClick() {
        final EditText input = new EditText(getContext());
        input.setInputType(inputType);
        // Starts from the stored value, all selected, so typing replaces it rather than appending.
        input.setText(getValueText());
        input.setSelectAllOnFocus(true);
        // Cancel only closes the dialog. Only OK reaches setValueText.
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so surrounding spaces do not make a valid number unreadable.
                        // Empty text is still passed on, and setValueText must refuse it.
                        setValueText(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
