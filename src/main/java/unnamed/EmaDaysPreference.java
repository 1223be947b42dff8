package unnamed;

import android.content.Context;
import android.text.InputType;

/**
 * A whole-number chart setting (days, periods, thresholds), stored with putLong so getInt reads
 * it back.
 */
public class EmaDaysPreference extends NumberPreference {
    private int value;

    public EmaDaysPreference(Context ctx, String key, int value) {
        super(ctx, key, InputType.TYPE_CLASS_NUMBER);
        this.value = value;
    }

    /**
     * Stores the value under the key and shows it, as the dialog's OK does.
     */
    public void setValue(int value) {
        if (!callChangeListener(value))
            return;
        this.value = value;
        // The int is stored as a long.
        CryptoDatabaseHelper.getInstance(getContext()).putLong(getKey(), value);
        notifyChanged();
    }

    @Override
    public String getValueText() {
        return String.valueOf(value);
    }

    /**
     * A number below 1 is refused like unreadable text: a period of 0 breaks the indicators.
     */
    @Override
    protected void setValueText(String text) {
        try {
            // Decimals such as "3.5" fail to parse and change nothing.
            int number = Integer.parseInt(text);
            // 0 or a negative number is dropped silently, and the shown value stays as it was.
            if (number >= 1)
                setValue(number);
        } catch (NumberFormatException e) {
            // unreadable text changes nothing
        }
    }
}
