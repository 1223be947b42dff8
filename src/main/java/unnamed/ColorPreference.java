package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.Preference;
import android.view.View;

import com.priretia.cryptowatch.R;

/**
 * A line colour of the charts, stored with putLong under its key. It shows a swatch of the colour
 * and picks a new one from a list of named colours.
 */
public class ColorPreference extends Preference {
    public static final String[] COLOR_NAMES = {"Red", "Green", "Blue", "Yellow", "Cyan", "Magenta",
            "White", "Orange", "Pink"};
    /**
     * Index i matches COLOR_NAMES[i]; both arrays must keep the same length and order.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.WHITE, 0xffff8800, 0xffff88aa};

    private int color;

    public ColorPreference(Context ctx, String key, int color) {
        super(ctx);
        this.color = color;
        setKey(key);
        // Stored in CryptoDatabaseHelper, never in SharedPreferences.
        setPersistent(false);
        setWidgetLayoutResource(R.layout.pref_color_widget);
    }

    /**
     * Stores the colour under the key and shows it, as picking it in the dialog does.
     */
    public void setColor(int color) {
        // A change listener can refuse the colour; then nothing is stored or shown.
        if (!callChangeListener(color))
            return;
        this.color = color;
        // Stored as a long with the int's sign, so opaque red 0xffff0000 is stored as -65536.
        CryptoDatabaseHelper.getInstance(getContext()).putLong(getKey(), color);
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View swatch = view.findViewById(R.id.pref_color_swatch);
        if (swatch != null)
            swatch.setBackgroundColor(color);
    }

    /**
     * Lists the named colours, the current one checked; a tap picks one and closes the list.
     */
    @Override
    protected void onClick() {
        // A colour not in COLORS leaves no item checked.
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color)
                checked = i;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(COLOR_NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setColor(COLORS[which]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
