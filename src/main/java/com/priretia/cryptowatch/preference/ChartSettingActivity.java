/*
 * Shows and edits the chart indicator settings: EMA and SMA lines, Bollinger Band, RSI, MACD,
 * Stochastic, volume bar coloring and chart font size. onCreate first copies the stored values
 * into the static AppSettings fields with loadSettings, then builds the preference list in code
 * from those fields. Each switch and the font size list report to onPreferenceChange, which
 * enables or disables the controls of that indicator and writes the new value to the
 * CryptoDatabaseHelper store. Days, value and color controls get their store key and starting
 * value through their constructors and are not routed through onPreferenceChange. Of the edited
 * values, only the font size is also copied back into AppSettings here.
 */
package com.priretia.cryptowatch.preference;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import com.priretia.cryptowatch.R;

import unnamed.AppSettings;
import unnamed.CryptoDatabaseHelper;
import unnamed.ColorPreference;
import unnamed.EmaDaysPreference;
import unnamed.EmaValuePreference;

/**
 * Settings screen for chart indicators. It builds its preference list in code, seeds every control
 * from the static AppSettings fields, and writes the on/off switches and the font size back
 * through CryptoDatabaseHelper when they change.
 */
public class ChartSettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Shared store from CryptoDatabaseHelper.getInstance(this). It is read in loadSettings and written in
     * onPreferenceChange.
     */
    private CryptoDatabaseHelper settings;

    /**
     * Switch controls, one per indicator or line. Each has this activity as its change listener,
     * and onPreferenceChange matches the incoming preference against these fields by equals to
     * decide which group to enable or disable and which key to store.
     */
    private SwitchPreference ema1OnPref;
    private SwitchPreference ema2OnPref;
    private SwitchPreference ema3OnPref;
    private SwitchPreference ema4OnPref;

    private SwitchPreference sma1OnPref;
    private SwitchPreference sma2OnPref;
    private SwitchPreference sma3OnPref;
    private SwitchPreference sma4OnPref;

    private SwitchPreference rsiOnPref;
    private SwitchPreference macdOnPref;

    private SwitchPreference bbOnPref;
    private SwitchPreference stoOnPref;

    private SwitchPreference coloredVolumeOnPref;

    /**
     * Line color controls. Each is built with its own store key and starting color, and is enabled
     * or disabled as a group member when its switch changes.
     */
    private ColorPreference ema1ColorPref;
    private ColorPreference ema2ColorPref;
    private ColorPreference ema3ColorPref;
    private ColorPreference ema4ColorPref;

    private ColorPreference sma1ColorPref;
    private ColorPreference sma2ColorPref;
    private ColorPreference sma3ColorPref;
    private ColorPreference sma4ColorPref;

    private ColorPreference macdColorPref;
    private ColorPreference macdSignalColorPref;

    private ColorPreference avgBandColorPref;
    private ColorPreference upperBandColorPref;
    private ColorPreference bottomBandColorPref;

    private ColorPreference stoKColorPref;
    private ColorPreference stoDColorPref;

    /**
     * Integer setting controls for periods and thresholds. The class name is shared by all of
     * them, including RSI and Stochastic thresholds that are not day counts. Each carries its own
     * store key.
     */
    private EmaDaysPreference ema1DaysPref;
    private EmaDaysPreference ema2DaysPref;
    private EmaDaysPreference ema3DaysPref;
    private EmaDaysPreference ema4DaysPref;

    private EmaDaysPreference sma1DaysPref;
    private EmaDaysPreference sma2DaysPref;
    private EmaDaysPreference sma3DaysPref;
    private EmaDaysPreference sma4DaysPref;

    private EmaDaysPreference rsiOverboughtPref;
    private EmaDaysPreference rsiOversoldPref;
    private EmaDaysPreference rsiPeriodPref;

    private EmaDaysPreference macdShortDaysPref;
    private EmaDaysPreference macdLongDaysPref;
    private EmaDaysPreference macdSignalDaysPref;

    private EmaDaysPreference bbDaysPref;
    /**
     * The only non-integer setting control; it is built from the float multiplier that
     * loadSettings reads with getFloat.
     */
    private EmaValuePreference bbStdDevPref;

    private EmaDaysPreference stoOverboughtPref;
    private EmaDaysPreference stoOversoldPref;
    private EmaDaysPreference stoKDaysPref;
    private EmaDaysPreference stoKSlowingDaysPref;
    private EmaDaysPreference stoDDaysPref;

    /**
     * Font size list; its new value reaches onPreferenceChange as a String, unlike the switches,
     * which send a Boolean.
     */
    private ListPreference fontSizePref;

    /**
     * Root of the list built in buildPreferenceScreen. It is kept in a field, although the
     * controls are reached through their own fields.
     */
    private PreferenceScreen screen;

    /**
     * Sets up the activity: gets the shared store, sets the action bar home option, loads the
     * settings and installs the list built in code. No XML preference resource is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = CryptoDatabaseHelper.getInstance(this);
        ActionBar actionBar = getActionBar();
        // getActionBar can return null, for example under a theme with no action bar, so the
        // display option is set only when one exists.
        if(actionBar != null) {
            // The mask holds only DISPLAY_HOME_AS_UP, so all other display options are left
            // unchanged. The value given for that bit is its current state inverted by the XOR: a
            // bar that starts without it ends with it set.
            actionBar.setDisplayOptions(actionBar.getDisplayOptions() ^ ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }

        // Must run before buildPreferenceScreen, because the builder reads AppSettings to set each
        // switch's checked state and each control's starting value. In the other order the list
        // would show whatever the static fields held before.
        loadSettings(settings);
        setPreferenceScreen(buildPreferenceScreen());
    }

    /**
     * Copies every chart setting from the store into the static AppSettings fields. A key that is
     * absent gives the default written beside it. It is static and takes the store as a parameter,
     * so it can be called without an instance of this activity. On an empty store, for example,
     * EMA lines come out on with 5, 15, 35 and 90 days, SMA lines off with the same day counts,
     * RSI on at 70/30 over 14 days and MACD on at 12/26/9.
     */
    public static void loadSettings(CryptoDatabaseHelper settings) {
        AppSettings.ema1On = settings.getBoolean("SHARED_PREFS_NAME_EMA1_ON", true);
        AppSettings.ema2On = settings.getBoolean("SHARED_PREFS_NAME_EMA2_ON", true);
        AppSettings.ema3On = settings.getBoolean("SHARED_PREFS_NAME_EMA3_ON", true);
        AppSettings.ema4On = settings.getBoolean("SHARED_PREFS_NAME_EMA4_ON", true);
        AppSettings.coloredVolumeBarOn = settings.getBoolean("SHARED_PREFS_NAME_COLORED_VOL_BAR_ON", true);

        // The four EMA line defaults are green, blue, magenta and red in that order. The SMA lines
        // below use the same four defaults.
        AppSettings.ema1Color = settings.getInt("SHARED_PREFS_NAME_EMA1_COLOR", Color.GREEN);
        AppSettings.ema2Color = settings.getInt("SHARED_PREFS_NAME_EMA2_COLOR", Color.BLUE);
        AppSettings.ema3Color = settings.getInt("SHARED_PREFS_NAME_EMA3_COLOR", Color.MAGENTA);
        AppSettings.ema4Color = settings.getInt("SHARED_PREFS_NAME_EMA4_COLOR", Color.RED);

        AppSettings.ema1Days = settings.getInt("SHARED_PREFS_NAME_EMA1_DAYS", 5);
        AppSettings.ema2Days = settings.getInt("SHARED_PREFS_NAME_EMA2_DAYS", 15);
        AppSettings.ema3Days = settings.getInt("SHARED_PREFS_NAME_EMA3_DAYS", 35);
        AppSettings.ema4Days = settings.getInt("SHARED_PREFS_NAME_EMA4_DAYS", 90);

        AppSettings.sma1On = settings.getBoolean("SHARED_PREFS_NAME_SMA1_ON", false);
        AppSettings.sma2On = settings.getBoolean("SHARED_PREFS_NAME_SMA2_ON", false);
        AppSettings.sma3On = settings.getBoolean("SHARED_PREFS_NAME_SMA3_ON", false);
        AppSettings.sma4On = settings.getBoolean("SHARED_PREFS_NAME_SMA4_ON", false);

        AppSettings.sma1Color = settings.getInt("SHARED_PREFS_NAME_SMA1_COLOR", Color.GREEN);
        AppSettings.sma2Color = settings.getInt("SHARED_PREFS_NAME_SMA2_COLOR", Color.BLUE);
        AppSettings.sma3Color = settings.getInt("SHARED_PREFS_NAME_SMA3_COLOR", Color.MAGENTA);
        AppSettings.sma4Color = settings.getInt("SHARED_PREFS_NAME_SMA4_COLOR", Color.RED);

        AppSettings.sma1Days = settings.getInt("SHARED_PREFS_NAME_SMA1_DAYS", 5);
        AppSettings.sma2Days = settings.getInt("SHARED_PREFS_NAME_SMA2_DAYS", 15);
        AppSettings.sma3Days = settings.getInt("SHARED_PREFS_NAME_SMA3_DAYS", 35);
        AppSettings.sma4Days = settings.getInt("SHARED_PREFS_NAME_SMA4_DAYS", 90);

        // RSI defaults: overbought 70, oversold 30, period 14. These match the values named in the
        // summaries of the RSI controls.
        AppSettings.rsiOn = settings.getBoolean("SHARED_PREFS_NAME_RSI_ON", true);
        AppSettings.rsiOverbought = settings.getInt("SHARED_PREFS_NAME_RSI_OVERBOUGHT", 70);
        AppSettings.rsiOversold = settings.getInt("SHARED_PREFS_NAME_RSI_OVERSOLD", 30);
        AppSettings.rsiPeriod = settings.getInt("SHARED_PREFS_NAME_RSI_PERIOD", 14);

        // MACD defaults: short EMA 12, long EMA 26, signal EMA 9, with a cyan MACD line and a red
        // signal line.
        AppSettings.macdOn = settings.getBoolean("SHARED_PREFS_NAME_MACD_ON", true);
        AppSettings.macdShortEmaDays = settings.getInt("SHARED_PREFS_NAME_MACD_SHORT_EMA_DAYS", 12);
        AppSettings.macdLongEmaDays = settings.getInt("SHARED_PREFS_NAME_MACD_LONG_EMA_DAYS", 26);
        AppSettings.macdSignalEmaDays = settings.getInt("SHARED_PREFS_NAME_MACD_SIGNAL_EMA_DAYS", 9);
        AppSettings.macdColor = settings.getInt("SHARED_PREFS_NAME_MACD_COLOR", Color.CYAN);
        AppSettings.macdSignalColor = settings.getInt("SHARED_PREFS_NAME_MACD_SIGNAL_COLOR", Color.RED);

        // The fallback is the field's own current value. With no stored size, chartFontSize keeps
        // whatever AppSettings already held instead of being reset to a fixed number.
        AppSettings.chartFontSize = settings.getInt("SHARED_PREFS_NAME_CHART_FONT_SIZE", AppSettings.chartFontSize);

        // The Bollinger Band starts off by default, over 20 days, with the standard deviation
        // multiplier read as a float defaulting to 2.
        AppSettings.bbOn = settings.getBoolean("SHARED_PREFS_NAME_BB_ON", false);
        AppSettings.bbDays = settings.getInt("SHARED_PREFS_NAME_BB_DAYS", 20);
        AppSettings.bbStdDevMultiplier = settings.getFloat("SHARED_PREFS_NAME_BB_STDDEV_MULTIPLIER", 2f);
        // All three band lines share one default color, so on a fresh store they draw in the same
        // color until the user changes one.
        AppSettings.bbAvgColor = settings.getInt("SHARED_PREFS_NAME_BB_AVG_COLOR", 0xffff88aa);
        AppSettings.bbTopColor = settings.getInt("SHARED_PREFS_NAME_BB_TOP_COLOR", 0xffff88aa);
        AppSettings.bbBottomColor = settings.getInt("SHARED_PREFS_NAME_BB_BTM_COLOR", 0xffff88aa);

        // The Stochastic starts off by default, with thresholds 80/20, %K over 14 days slowed by
        // 3, and %D over 3.
        AppSettings.stoOn = settings.getBoolean("SHARED_PREFS_NAME_STO_ON", false);
        AppSettings.stoOverbought = settings.getInt("SHARED_PREFS_NAME_STO_OVERBOUGHT", 80);
        AppSettings.stoOversold = settings.getInt("SHARED_PREFS_NAME_STO_OVERSOLD", 20);
        AppSettings.stoDDays = settings.getInt("SHARED_PREFS_NAME_STO_D_DAYS", 3);
        AppSettings.stoKDays = settings.getInt("SHARED_PREFS_NAME_STO_K_DAYS", 14);
        AppSettings.stoKSlowingDays = settings.getInt("SHARED_PREFS_NAME_STO_K_SLOWING_DAYS", 3);
        AppSettings.stoDColor = settings.getInt("SHARED_PREFS_NAME_STO_D_COLOR", Color.RED);
        AppSettings.stoKColor = settings.getInt("SHARED_PREFS_NAME_STO_K_COLOR", Color.CYAN);
    }

    /**
     * Builds the whole list in display order: a header row, then the controls of each section,
     * ending with the volume section. The controls are also kept in fields so onPreferenceChange
     * can find and toggle them later. The initial enabled state of some controls is set from the
     * loaded on/off flags as they are added.
     */
    private PreferenceScreen buildPreferenceScreen() {
        screen = getPreferenceManager().createPreferenceScreen(this);

        // Section headers are plain preferences, disabled so they cannot be tapped, and drawn with
        // the preference_header layout instead of the default row.
        Preference sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("Global Chart Settings");
        screen.addPreference(sectionPref);

        fontSizePref = new ListPreference(this);
        fontSizePref.setTitle("Chart font size");
        fontSizePref.setSummary("Font size displayed in chart info area");
        // Entries are the shown labels and entry values the strings handed to onPreferenceChange.
        // The two arrays are matched by position, so they need the same length.
        fontSizePref.setEntries(AppSettings.chartFontSizeEntries);
        fontSizePref.setEntryValues(AppSettings.chartFontSizeValues);
        fontSizePref.setOnPreferenceChangeListener(this);
        // The current size is turned into a String so it has the same type as the string entry
        // values.
        fontSizePref.setDefaultValue(String.valueOf(AppSettings.chartFontSize));
        screen.addPreference(fontSizePref);

        // Exponential Moving Average preferences
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("EMA (Exponetial Moving Average)");
        screen.addPreference(sectionPref);

        ema1OnPref = new SwitchPreference(this);
        ema1OnPref.setChecked(AppSettings.ema1On);
        ema1OnPref.setTitle("EMA#1");
        // With this listener, a toggle calls onPreferenceChange before the switch takes its new
        // state.
        ema1OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(ema1OnPref);

        // The days control receives its store key and current value directly. It has no listener
        // here, so a change to it is handled inside that class and does not pass through
        // onPreferenceChange.
        ema1DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_EMA1_DAYS", AppSettings.ema1Days);
        ema1DaysPref.setTitle("EMA days");
        ema1DaysPref.setSummary("Number of EMA days");
        screen.addPreference(ema1DaysPref);

        ema1ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_EMA1_COLOR", AppSettings.ema1Color);
        ema1ColorPref.setTitle("EMA color");
        ema1ColorPref.setSummary("Color of EMA line");
        // When the EMA is off at build time, only the color control is disabled here; the days
        // control above starts enabled. Toggling the switch later sets both in onPreferenceChange.
        if(!AppSettings.ema1On) {
            ema1ColorPref.setEnabled(false);
        }
        screen.addPreference(ema1ColorPref);

        ema2OnPref = new SwitchPreference(this);
        ema2OnPref.setChecked(AppSettings.ema2On);
        ema2OnPref.setTitle("EMA#2");
        ema2OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(ema2OnPref);

        ema2DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_EMA2_DAYS", AppSettings.ema2Days);
        ema2DaysPref.setTitle("EMA days");
        ema2DaysPref.setSummary("Number of EMA days");
        screen.addPreference(ema2DaysPref);

        ema2ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_EMA2_COLOR", AppSettings.ema2Color);
        ema2ColorPref.setTitle("EMA color");
        ema2ColorPref.setSummary("Color of EMA line");
        if(!AppSettings.ema2On) {
            ema2ColorPref.setEnabled(false);
        }
        screen.addPreference(ema2ColorPref);

        ema3OnPref = new SwitchPreference(this);
        ema3OnPref.setChecked(AppSettings.ema3On);
        ema3OnPref.setTitle("EMA#3");
        ema3OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(ema3OnPref);

        ema3DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_EMA3_DAYS", AppSettings.ema3Days);
        ema3DaysPref.setTitle("EMA days");
        ema3DaysPref.setSummary("Number of EMA days");
        screen.addPreference(ema3DaysPref);

        ema3ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_EMA3_COLOR", AppSettings.ema3Color);
        ema3ColorPref.setTitle("EMA color");
        ema3ColorPref.setSummary("Color of EMA line");
        if(!AppSettings.ema3On) {
            ema3ColorPref.setEnabled(false);
        }
        screen.addPreference(ema3ColorPref);

        ema4OnPref = new SwitchPreference(this);
        ema4OnPref.setChecked(AppSettings.ema4On);
        ema4OnPref.setTitle("EMA#4");
        ema4OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(ema4OnPref);

        ema4DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_EMA4_DAYS", AppSettings.ema4Days);
        ema4DaysPref.setTitle("EMA days");
        ema4DaysPref.setSummary("Number of EMA days");
        screen.addPreference(ema4DaysPref);

        ema4ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_EMA4_COLOR", AppSettings.ema4Color);
        ema4ColorPref.setTitle("EMA color");
        ema4ColorPref.setSummary("Color of EMA line");
        if(!AppSettings.ema4On) {
            ema4ColorPref.setEnabled(false);
        }
        screen.addPreference(ema4ColorPref);

        // Simple Moving Average preferences
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("SMA (Simple Moving Average)");
        screen.addPreference(sectionPref);

        sma1OnPref = new SwitchPreference(this);
        sma1OnPref.setChecked(AppSettings.sma1On);
        sma1OnPref.setTitle("SMA#1");
        sma1OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(sma1OnPref);

        // SMA day counts use the same EmaDaysPreference class as the EMA counts, each with its own
        // SMA key.
        sma1DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_SMA1_DAYS", AppSettings.sma1Days);
        sma1DaysPref.setTitle("SMA days");
        sma1DaysPref.setSummary("Number of SMA days");
        screen.addPreference(sma1DaysPref);

        sma1ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_SMA1_COLOR", AppSettings.sma1Color);
        sma1ColorPref.setTitle("SMA color");
        sma1ColorPref.setSummary("Color of SMA line");
        // Same rule as the EMA rows: when the SMA is off, only the color control starts disabled.
        if(!AppSettings.sma1On) {
            sma1ColorPref.setEnabled(false);
        }
        screen.addPreference(sma1ColorPref);

        sma2OnPref = new SwitchPreference(this);
        sma2OnPref.setChecked(AppSettings.sma2On);
        sma2OnPref.setTitle("SMA#2");
        sma2OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(sma2OnPref);

        sma2DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_SMA2_DAYS", AppSettings.sma2Days);
        sma2DaysPref.setTitle("SMA days");
        sma2DaysPref.setSummary("Number of SMA days");
        screen.addPreference(sma2DaysPref);

        sma2ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_SMA2_COLOR", AppSettings.sma2Color);
        sma2ColorPref.setTitle("SMA color");
        sma2ColorPref.setSummary("Color of SMA line");
        if(!AppSettings.sma2On) {
            sma2ColorPref.setEnabled(false);
        }
        screen.addPreference(sma2ColorPref);

        sma3OnPref = new SwitchPreference(this);
        sma3OnPref.setChecked(AppSettings.sma3On);
        sma3OnPref.setTitle("SMA#3");
        sma3OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(sma3OnPref);

        sma3DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_SMA3_DAYS", AppSettings.sma3Days);
        sma3DaysPref.setTitle("SMA days");
        sma3DaysPref.setSummary("Number of SMA days");
        screen.addPreference(sma3DaysPref);

        sma3ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_SMA3_COLOR", AppSettings.sma3Color);
        sma3ColorPref.setTitle("SMA color");
        sma3ColorPref.setSummary("Color of SMA line");
        if(!AppSettings.sma3On) {
            sma3ColorPref.setEnabled(false);
        }
        screen.addPreference(sma3ColorPref);

        sma4OnPref = new SwitchPreference(this);
        sma4OnPref.setChecked(AppSettings.sma4On);
        sma4OnPref.setTitle("SMA#4");
        sma4OnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(sma4OnPref);

        sma4DaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_SMA4_DAYS", AppSettings.sma4Days);
        sma4DaysPref.setTitle("SMA days");
        sma4DaysPref.setSummary("Number of SMA days");
        screen.addPreference(sma4DaysPref);

        sma4ColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_SMA4_COLOR", AppSettings.sma4Color);
        sma4ColorPref.setTitle("SMA color");
        sma4ColorPref.setSummary("Color of SMA line");
        if(!AppSettings.sma4On) {
            sma4ColorPref.setEnabled(false);
        }
        screen.addPreference(sma4ColorPref);

        // Bollinger Band preferences
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("Bollinger Band");
        screen.addPreference(sectionPref);

        bbOnPref = new SwitchPreference(this);
        bbOnPref.setChecked(AppSettings.bbOn);
        bbOnPref.setTitle("Bollinger Band");
        bbOnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(bbOnPref);

        // The three band color controls each get a separate key, even though loadSettings gives
        // them the same default.
        upperBandColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_BB_TOP_COLOR", AppSettings.bbTopColor);
        upperBandColorPref.setTitle("Upper Band color");
        upperBandColorPref.setSummary("Set color of upper band");
        screen.addPreference(upperBandColorPref);

        avgBandColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_BB_AVG_COLOR", AppSettings.bbAvgColor);
        avgBandColorPref.setTitle("Average color");
        avgBandColorPref.setSummary("Set color of average line");
        screen.addPreference(avgBandColorPref);

        bottomBandColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_BB_BTM_COLOR", AppSettings.bbBottomColor);
        bottomBandColorPref.setTitle("Bottom Band color");
        bottomBandColorPref.setSummary("Set color of bottom band");
        screen.addPreference(bottomBandColorPref);

        bbDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_BB_DAYS", AppSettings.bbDays);
        bbDaysPref.setTitle("Average days period");
        bbDaysPref.setSummary("Set average days period (default 20)");
        screen.addPreference(bbDaysPref);

        // The multiplier control is built from a float, unlike every other value control in the
        // list, which takes an int.
        bbStdDevPref = new EmaValuePreference(this, "SHARED_PREFS_NAME_BB_STDDEV_MULTIPLIER", AppSettings.bbStdDevMultiplier);
        bbStdDevPref.setTitle("Standard Deviation");
        bbStdDevPref.setSummary("Set Standard Deviation multiplier (default 2)");
        screen.addPreference(bbStdDevPref);

        // Disabling is done after all five Bollinger controls exist, because they must be
        // constructed before they can be disabled together. The switch itself stays enabled so the
        // user can turn the group back on.
        if(!AppSettings.bbOn) {
            upperBandColorPref.setEnabled(false);
            avgBandColorPref.setEnabled(false);
            bottomBandColorPref.setEnabled(false);
            bbDaysPref.setEnabled(false);
            bbStdDevPref.setEnabled(false);
        }

        // Relative Strength Index preferences
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("RSI (Relative Strength Index)");
        screen.addPreference(sectionPref);

        // RSI and MACD controls are added enabled whatever the loaded flag is. Their enabled state
        // changes only when the switch is toggled on this screen.
        rsiOnPref = new SwitchPreference(this);
        rsiOnPref.setChecked(AppSettings.rsiOn);
        rsiOnPref.setTitle("RSI");
        rsiOnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(rsiOnPref);

        rsiPeriodPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_RSI_PERIOD", AppSettings.rsiPeriod);
        rsiPeriodPref.setTitle("RSI periods");
        rsiPeriodPref.setSummary("Set number of days for RSI periods (default 14)");
        screen.addPreference(rsiPeriodPref);

        // The overbought and oversold thresholds use the integer days control as a plain number
        // field, with defaults 70 and 30 from loadSettings.
        rsiOverboughtPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_RSI_OVERBOUGHT", AppSettings.rsiOverbought);
        rsiOverboughtPref.setTitle("RSI over bought");
        rsiOverboughtPref.setSummary("Set treshold for RSI over bought (default 70)");
        screen.addPreference(rsiOverboughtPref);

        rsiOversoldPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_RSI_OVERSOLD", AppSettings.rsiOversold);
        rsiOversoldPref.setTitle("RSI over sold");
        rsiOversoldPref.setSummary("Set treshold for RSI over sold (default 30)");
        screen.addPreference(rsiOversoldPref);

        // MACD preferences
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("MACD (Moving Average Convergence/Divergence)");
        screen.addPreference(sectionPref);

        macdOnPref = new SwitchPreference(this);
        macdOnPref.setChecked(AppSettings.macdOn);
        macdOnPref.setTitle("MACD");
        macdOnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(macdOnPref);

        macdShortDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_MACD_SHORT_EMA_DAYS", AppSettings.macdShortEmaDays);
        macdShortDaysPref.setTitle("MACD short period");
        macdShortDaysPref.setSummary("Set EMA days of short period (default 12)");
        screen.addPreference(macdShortDaysPref);

        macdLongDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_MACD_LONG_EMA_DAYS", AppSettings.macdLongEmaDays);
        macdLongDaysPref.setTitle("MACD long period");
        macdLongDaysPref.setSummary("Set EMA days of long period (default 26)");
        screen.addPreference(macdLongDaysPref);

        macdSignalDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_MACD_SIGNAL_EMA_DAYS", AppSettings.macdSignalEmaDays);
        macdSignalDaysPref.setTitle("MACD signal period");
        macdSignalDaysPref.setSummary("Set EMA days of MACD signal (default 9)");
        screen.addPreference(macdSignalDaysPref);

        macdColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_MACD_COLOR", AppSettings.macdColor);
        macdColorPref.setTitle("MACD color");
        macdColorPref.setSummary("Color of MACD line");
        screen.addPreference(macdColorPref);

        macdSignalColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_MACD_SIGNAL_COLOR", AppSettings.macdSignalColor);
        macdSignalColorPref.setTitle("MACD signal color");
        macdSignalColorPref.setSummary("Color of MACD signal line");
        screen.addPreference(macdSignalColorPref);

        // STO preference
        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("Stochastic Oscillator");
        screen.addPreference(sectionPref);

        stoOnPref = new SwitchPreference(this);
        stoOnPref.setChecked(AppSettings.stoOn);
        stoOnPref.setTitle("Stochastic");
        stoOnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(stoOnPref);

        stoKDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_STO_K_DAYS", AppSettings.stoKDays);
        stoKDaysPref.setTitle("%K period");
        stoKDaysPref.setSummary("Set days of %K period (default 14)");
        screen.addPreference(stoKDaysPref);

        stoKSlowingDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_STO_K_SLOWING_DAYS", AppSettings.stoKSlowingDays);
        stoKSlowingDaysPref.setTitle("%K slowing");
        stoKSlowingDaysPref.setSummary("Number of days for smoothing(slowing) %K (default 3)");
        screen.addPreference(stoKSlowingDaysPref);

        stoDDaysPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_STO_D_DAYS", AppSettings.stoDDays);
        stoDDaysPref.setTitle("%D period");
        stoDDaysPref.setSummary("Set days of %D period (default 3)");
        screen.addPreference(stoDDaysPref);

        // Stochastic thresholds follow the same pattern as RSI, with defaults 80 and 20.
        stoOverboughtPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_STO_OVERBOUGHT", AppSettings.stoOverbought);
        stoOverboughtPref.setTitle("Stochastic over bought");
        stoOverboughtPref.setSummary("Set threshold for Stochastic over bought (default 80)");
        screen.addPreference(stoOverboughtPref);

        stoOversoldPref = new EmaDaysPreference(this, "SHARED_PREFS_NAME_STO_OVERSOLD", AppSettings.stoOversold);
        stoOversoldPref.setTitle("Stochastic over sold");
        stoOversoldPref.setSummary("Set threshold for Stochastic over sold (default 20)");
        screen.addPreference(stoOversoldPref);

        stoKColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_STO_K_COLOR", AppSettings.stoKColor);
        stoKColorPref.setTitle("%K color");
        stoKColorPref.setSummary("Color of %K line");
        screen.addPreference(stoKColorPref);

        stoDColorPref = new ColorPreference(this, "SHARED_PREFS_NAME_STO_D_COLOR", AppSettings.stoDColor);
        stoDColorPref.setTitle("%D color");
        stoDColorPref.setSummary("Color of %D line");
        screen.addPreference(stoDColorPref);

        // When the Stochastic is off at build time, only its two color controls start disabled.
        // Its day and threshold controls stay enabled until the switch is toggled.
        if(!AppSettings.stoOn) {
            stoKColorPref.setEnabled(false);
            stoDColorPref.setEnabled(false);
        }

        sectionPref = new Preference(this);
        sectionPref.setEnabled(false);
        sectionPref.setLayoutResource(R.layout.preference_header);
        sectionPref.setTitle("Volume");
        screen.addPreference(sectionPref);

        coloredVolumeOnPref = new SwitchPreference(this);
        coloredVolumeOnPref.setChecked(AppSettings.coloredVolumeBarOn);
        coloredVolumeOnPref.setTitle("Colored Volume Bar");
        // The summary states the switch's two effects on the volume bars; this screen only stores
        // the flag.
        coloredVolumeOnPref.setSummary("On: Color volume bar based on closed price today against previous day\n" +
                "Off: All bars use blue color");
        coloredVolumeOnPref.setOnPreferenceChangeListener(this);
        screen.addPreference(coloredVolumeOnPref);

        return screen;
    }

    /**
     * Reacts to a switch toggle or a font size pick. It enables or disables the matching controls
     * and writes the new value to the store under that preference's key. Returning true lets the
     * control accept the change.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Switches send a Boolean. Any other type, such as the font list's String, gives false,
        // which is harmless because only switch branches use status.
        boolean status = o instanceof Boolean ? (boolean)o : false;
        // Only the font list sends a String. Other types give an empty string, which the font
        // branch treats as no value.
        String strVal = o instanceof String ? (String)o : "";

        // The EMA switches are checked in one chain. For example, turning EMA#2 off gives status
        // false, which disables its color and days controls and stores false under the EMA2 key.
        if(preference.equals(ema1OnPref)) {
            if(status) {
                ema1ColorPref.setEnabled(true);
                ema1DaysPref.setEnabled(true);
            } else {
                ema1ColorPref.setEnabled(false);
                ema1DaysPref.setEnabled(false);
            }
            // The switch state goes only to the store; AppSettings.ema1On keeps its old value
            // until loadSettings runs again.
            settings.putBoolean("SHARED_PREFS_NAME_EMA1_ON", status);
        } else if(preference.equals(ema2OnPref)) {
            if(status) {
                ema2ColorPref.setEnabled(true);
                ema2DaysPref.setEnabled(true);
            } else {
                ema2ColorPref.setEnabled(false);
                ema2DaysPref.setEnabled(false);

            }
            settings.putBoolean("SHARED_PREFS_NAME_EMA2_ON", status);
        } else if(preference.equals(ema3OnPref)) {
            if(status) {
                ema3ColorPref.setEnabled(true);
                ema3DaysPref.setEnabled(true);
            } else {
                ema3ColorPref.setEnabled(false);
                ema3DaysPref.setEnabled(false);

            }
            settings.putBoolean("SHARED_PREFS_NAME_EMA3_ON", status);
        } else if(preference.equals(ema4OnPref)) {
            if(status) {
                ema4ColorPref.setEnabled(true);
                ema4DaysPref.setEnabled(true);
            } else {
                ema4ColorPref.setEnabled(false);
                ema4DaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_EMA4_ON", status);
        }

        // A new chain starts here with a plain if, so a preference already handled above is still
        // compared against the rest. None of the fields below can equal an EMA switch, so no
        // second branch runs.
        if(preference.equals(sma1OnPref)) {
            if(status) {
                sma1ColorPref.setEnabled(true);
                sma1DaysPref.setEnabled(true);
            } else {
                sma1ColorPref.setEnabled(false);
                sma1DaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_SMA1_ON", status);
        } else if(preference.equals(sma2OnPref)) {
            if(status) {
                sma2ColorPref.setEnabled(true);
                sma2DaysPref.setEnabled(true);
            } else {
                sma2ColorPref.setEnabled(false);
                sma2DaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_SMA2_ON", status);
        } else if(preference.equals(sma3OnPref)) {
            if(status) {
                sma3ColorPref.setEnabled(true);
                sma3DaysPref.setEnabled(true);
            } else {
                sma3ColorPref.setEnabled(false);
                sma3DaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_SMA3_ON", status);
        } else if(preference.equals(sma4OnPref)) {
            if(status) {
                sma4ColorPref.setEnabled(true);
                sma4DaysPref.setEnabled(true);
            } else {
                sma4ColorPref.setEnabled(false);
                sma4DaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_SMA4_ON", status);
        } else if(preference.equals(rsiOnPref)) {
            // The RSI switch controls the three RSI value controls. There is no RSI color control
            // in this list.
            if(status) {
                rsiOverboughtPref.setEnabled(true);
                rsiOversoldPref.setEnabled(true);
                rsiPeriodPref.setEnabled(true);
            } else {
                rsiOverboughtPref.setEnabled(false);
                rsiOversoldPref.setEnabled(false);
                rsiPeriodPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_RSI_ON", status);
        } else if(preference.equals(macdOnPref)) {
            // The MACD switch toggles all five MACD controls, both colors included. These colors
            // were not disabled at build time.
            if(status) {
                macdColorPref.setEnabled(true);
                macdLongDaysPref.setEnabled(true);
                macdShortDaysPref.setEnabled(true);
                macdSignalColorPref.setEnabled(true);
                macdSignalDaysPref.setEnabled(true);
            } else {
                macdColorPref.setEnabled(false);
                macdLongDaysPref.setEnabled(false);
                macdShortDaysPref.setEnabled(false);
                macdSignalColorPref.setEnabled(false);
                macdSignalDaysPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_MACD_ON", status);
        } else if(preference.equals(fontSizePref)) {
            // An empty string (a non-String value) skips parsing. A non-numeric entry value would
            // make parseInt throw NumberFormatException, so every string in chartFontSizeValues
            // must be an integer.
            if(strVal != null && strVal.length() > 0) {
                AppSettings.chartFontSize = Integer.parseInt(strVal);
                settings.putLong("SHARED_PREFS_NAME_CHART_FONT_SIZE", AppSettings.chartFontSize);
            }
        } else if(preference.equals(bbOnPref)) {
            // The Bollinger switch toggles the same five controls that buildPreferenceScreen
            // disables when the band is off.
            if(status) {
                avgBandColorPref.setEnabled(true);
                bottomBandColorPref.setEnabled(true);
                upperBandColorPref.setEnabled(true);
                bbDaysPref.setEnabled(true);
                bbStdDevPref.setEnabled(true);
            } else {
                avgBandColorPref.setEnabled(false);
                bottomBandColorPref.setEnabled(false);
                upperBandColorPref.setEnabled(false);
                bbDaysPref.setEnabled(false);
                bbStdDevPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_BB_ON", status);
        } else if(preference.equals(stoOnPref)) {
            // Toggling the Stochastic switch sets all seven of its controls, including the day and
            // threshold controls that were left enabled at build time.
            if(status) {
                stoDColorPref.setEnabled(true);
                stoKColorPref.setEnabled(true);
                stoDDaysPref.setEnabled(true);
                stoKDaysPref.setEnabled(true);
                stoKSlowingDaysPref.setEnabled(true);
                stoOverboughtPref.setEnabled(true);
                stoOversoldPref.setEnabled(true);
            } else {
                stoDColorPref.setEnabled(false);
                stoKColorPref.setEnabled(false);
                stoDDaysPref.setEnabled(false);
                stoKDaysPref.setEnabled(false);
                stoKSlowingDaysPref.setEnabled(false);
                stoOverboughtPref.setEnabled(false);
                stoOversoldPref.setEnabled(false);
            }
            settings.putBoolean("SHARED_PREFS_NAME_STO_ON", status);
        } else if(preference.equals(coloredVolumeOnPref)) {
            settings.putBoolean("SHARED_PREFS_NAME_COLORED_VOL_BAR_ON", status);
        }
        // Every change is accepted, including one that matched no branch or had no font value to
        // store.
        return true;
    }

    /**
     * Handles the action bar home button by closing this screen. Other menu items go straight to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            // The transition override is called right after finish so that closing uses these
            // slide animations instead of the default one.
            overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
        }

        // Even after the home item is handled, the superclass result is returned rather than true.
        return super.onOptionsItemSelected(item);
    }
}
