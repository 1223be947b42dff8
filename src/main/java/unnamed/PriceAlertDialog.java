/*
 * Loads the coin's stored alert from CryptoDatabaseHelper, if there is one, into the two
 * checkboxes, the two price fields and the interval spinner. Save reads the fields into a new
 * PriceNotification and stores it. Delete removes the coin's alert without reading the fields.
 * Both buttons finish through close(), which notifies the optional UpdateCallback before
 * dismissing, so the caller can refresh its list. A price that does not parse keeps the dialog
 * open with nothing saved.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.priretia.cryptowatch.R;

/**
 * Sets or deletes the price alert of one coin: an upper and a lower price, each with its on/off,
 * and how often it may repeat (AppSettings.intervals). The stored alert is shown on open.
 */
public class PriceAlertDialog extends Dialog {
    /**
     * Spinner position i maps to AppSettings.intervals[i] when loading and saving, so that array
     * needs at least as many entries as there are labels, in the same order.
     */
    public static final String[] intervalLabels = {"Once", "Every minute", "Every 5 minutes", "Every 15 minutes", "Every 30 minutes"};

    private final String coin;
    private final EditText upperText, lowerText;
    private final CheckBox upperCheck, lowerCheck;
    private final Spinner intervalSpinner;
    private UpdateCallback listener;

    public PriceAlertDialog(Context context, String coin) {
        super(context);
        this.coin = coin;
        setTitle("Price alert: " + coin);
        setContentView(R.layout.dialog_price_alert);

        upperText = findViewById(R.id.edtUpperPrice);
        lowerText = findViewById(R.id.edtLowerPrice);
        upperCheck = findViewById(R.id.chkUpper);
        lowerCheck = findViewById(R.id.chkLower);
        intervalSpinner = findViewById(R.id.spinnerInterval);
        intervalSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, intervalLabels));

        final CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(context);
        PriceNotification stored = db.getNotification(coin);
        if (stored != null) {
            upperCheck.setChecked(stored.upperEnabled);
            lowerCheck.setChecked(stored.lowerEnabled);
            upperText.setText(AppUtils.formatWithPattern(stored.upperValue, "0.########"));
            lowerText.setText(AppUtils.formatWithPattern(stored.lowerValue, "0.########"));
            // Selects the position whose interval equals the stored scheduleType; with no match
            // the spinner stays on its first entry, and with duplicate values the last match wins.
            for (int i = 0; i < AppSettings.intervals.length; i++) {
                if (AppSettings.intervals[i] == stored.scheduleType)
                    intervalSpinner.setSelection(i);
            }
        }

        ((Button) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ((Button) findViewById(R.id.btnDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes whatever alert is stored for this coin, even when the dialog opened with
                // none.
                db.deleteNotification(PriceAlertDialog.this.coin);
                close();
            }
        });
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh alert rather than editing the stored one, so both timing fields restart at
     * zero each time the alert is saved.
     */
    private void save() {
        PriceNotification notification = new PriceNotification();
        notification.coin = coin;
        notification.upperEnabled = upperCheck.isChecked();
        notification.lowerEnabled = lowerCheck.isChecked();
        // Both prices must parse even when their checkbox is off; for example upper "70000" with
        // an empty lower field shows the toast and returns.
        try {
            notification.upperValue = Double.parseDouble(upperText.getText().toString().trim());
            notification.lowerValue = Double.parseDouble(lowerText.getText().toString().trim());
        } catch (NumberFormatException ex) {
            Toast.makeText(getContext(), "Please enter both prices", Toast.LENGTH_SHORT).show();
            return;
        }
        notification.scheduleType = AppSettings.intervals[intervalSpinner.getSelectedItemPosition()];
        notification.nextMillis = 0;
        notification.lastMillis = 0;
        CryptoDatabaseHelper.getInstance(getContext()).saveNotification(notification);
        close();
    }

    private void close() {
        // The listener is optional and runs before dismiss on both Save and Delete.
        if (listener != null)
            listener.onUpdate();
        dismiss();
    }
}
