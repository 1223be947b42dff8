package unnamed;

import android.content.Context;
import android.text.InputType;

/**
 * A decimal chart setting (the Bollinger deviation multiplier), stored with putFloat.
 */
public class EmaValuePreference extends NumberPreference {
    private float value;

    public EmaValuePreference(Context ctx, String key, float value) {
        super(ctx, key, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.value = value;
    }

    /**
     * Stores the value under the key and shows it, as the dialog's OK does.
     */
    public void setValue(float value) {
        if (!callChangeListener(value))
            return;
        this.value = value;
        CryptoDatabaseHelper.getInstance(getContext()).putFloat(getKey(), value);
        notifyChanged();
    }

    @Override
    public String getValueText() {
        // A whole number shows with a decimal, so 2 shows as "2.0".
        return String.valueOf(value);
    }

    @Override
    protected void setValueText(String text) {
        try {
            float number = Float.parseFloat(text);
            // parseFloat accepts "NaN" and "Infinity", so these are refused here. 0 and negative
            // values are accepted.
            if (!Float.isNaN(number) && !Float.isInfinite(number))
                setValue(number);
        } catch (NumberFormatException e) {
            // unreadable text changes nothing
        }
    }
}
