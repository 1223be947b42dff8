/*
 * Keeps the app's currency reference data in static state: three tables that share one index
 * (codes, display names and flag bitmaps), a code-to-symbol map, and the selected currency. The
 * selected code is stored by CryptoDatabaseHelper under DB_KEY_CURRENT_CURRENCY and cached in
 * currentCurrency. Once the cache holds a value, getCurrentCurrency skips the database until
 * loadCurrentCurrency or setCurrentCurrency changes it. The static initializer fills the symbol
 * map at class load and decodes the flags only if AppSettings.appContext is already set. Otherwise
 * flagBitmaps stays null and bitmapState stays -1 until initSymbolsAndFlags is called again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.priretia.cryptowatch.R;

import java.util.HashMap;

public class AppFlags {
    /**
     * Filled by initSymbolsAndFlags. Codes with no distinct sign map to the code itself, e.g.
     * "HKD" to "HKD", and CNY and JPY both map to the yen sign.
     */
    public static final HashMap<String, String> currencySymbols = new HashMap<>();
    /**
     * Position is the shared key: index i here, currencyNames[i] and flagBitmaps[i] describe one
     * currency, e.g. index 9 is EUR, "Euro" and the European Union flag. All three must keep the
     * same 37-entry order whenever one of them changes.
     */
    public static final String[] currencyCodes = new String[]{"USD", "AUD", "BRL", "CAD", "CHF", "CLP", "CNY", "CZK", "DKK", "EUR", "GBP", "HKD", "HUF", "IDR", "ILS", "INR", "JPY", "KRW", "MXN", "MYR", "NOK", "NZD", "PHP", "PKR", "PLN", "RUB", "SEK", "SGD", "THB", "TRY", "TWD", "ZAR", "BTC", "ETH", "XRP", "LTC", "BCH"};
    public static final String[] currencyNames = new String[]{"US Dollar", "Australian Dollar", "Brazilian real", "Canadian dollar", "Swiss franc", "Chilean peso", "Chinese yuan", "Czech koruna", "Danish krone", "Euro", "UK Pound sterling", "Hong Kong dollar", "Hungarian forint", "Indonesian rupiah", "Israeli shekel", "Indian rupee", "Japanese yen", "South Korean won", "Mexican peso", "Malaysian ringgit", "Norwegian krone", "New Zealand dollar", "Philippine peso", "Pakistani rupee", "Polish zloty", "Russian ruble", "Swedish krona", "Singapore dollar", "Thai baht", "Turkish lira", "New Taiwan dollar", "South African rand", "Bitcoin", "Ethereum", "Ripple", "Litecoin", "Bitcoin Cash"};
    /**
     * Null until initSymbolsAndFlags runs with a non-null AppSettings.appContext; after that it is
     * sized to currencyCodes.length, so a flag is looked up by its code's index in currencyCodes.
     */
    public static Bitmap[] flagBitmaps;
    /**
     * Cache of the stored choice; null or "" means it has not been read yet.
     */
    private static String currentCurrency;
    /**
     * Stays -1 until the flags are decoded and becomes 1 afterwards; nothing here sets it back.
     */
    public static int bitmapState = -1;

    static {
        // Runs once at class load. If AppSettings.appContext is not set at that moment, only the
        // symbol map is filled.
        initSymbolsAndFlags();
    }

    /**
     * Reads the database only while the cache is null or empty, and falls back to "USD" when
     * nothing is stored. E.g. with no stored value, the first call caches and returns "USD", and
     * later calls return it without a read; c is used only for that read.
     */
    public static String getCurrentCurrency(Context c) {
        if (AppFlags.currentCurrency == null || AppFlags.currentCurrency.equals(""))
            AppFlags.currentCurrency = CryptoDatabaseHelper.getInstance(c).getString("DB_KEY_CURRENT_CURRENCY", "USD");
        return AppFlags.currentCurrency;
    }

    /**
     * Unlike getCurrentCurrency, it always rereads the stored value and overwrites the cache, so
     * it picks up values written other than through setCurrentCurrency.
     */
    public static String loadCurrentCurrency(Context c) {
        AppFlags.currentCurrency = CryptoDatabaseHelper.getInstance(c).getString("DB_KEY_CURRENT_CURRENCY", "USD");
        return AppFlags.currentCurrency;
    }

    /**
     * Writes to the database before updating the cache, and takes its context from
     * AppSettings.appContext rather than from a parameter.
     */
    public static void setCurrentCurrency(String currency) {
        CryptoDatabaseHelper.getInstance(AppSettings.appContext).putString("DB_KEY_CURRENT_CURRENCY", currency);
        AppFlags.currentCurrency = currency;
    }

    /**
     * Never returns null: a null or unmapped code gives "", e.g. getSymbol("XYZ") returns "" while
     * getSymbol("EUR") returns the euro sign, so callers can concatenate the result directly.
     */
    public static String getSymbol(String currency) {
        if (currency == null)
            return "";
        String symbol = AppFlags.currencySymbols.get(currency);
        if (symbol == null)
            return "";
        else
            return symbol;
    }

    /**
     * Can be called again once a context exists. put overwrites the same keys, so the map ends up
     * the same, but all 37 flags are decoded again into a new array.
     */
    public static void initSymbolsAndFlags() {
        currencySymbols.put("USD", "$"); //US Dollar
        currencySymbols.put("AUD", "A$"); //Australian Dollar
        currencySymbols.put("BRL", "R$"); //Brazilian real
        currencySymbols.put("CAD", "C$"); //Canadian dollar
        currencySymbols.put("CHF", "CHF"); //Swiss franc
        currencySymbols.put("CLP", "CLP"); //Chilean peso
        currencySymbols.put("CNY", "\u00A5"); //Chinese yuan
        currencySymbols.put("CZK", "CZK"); //Czech koruna
        currencySymbols.put("DKK", "DKK"); //Danish krone
        currencySymbols.put("EUR", "\u20AC"); //Euro
        currencySymbols.put("GBP", "\u00A3"); //UK Pound sterling
        currencySymbols.put("HKD", "HKD"); //Hong Kong dollar
        currencySymbols.put("HUF", "HUF"); // Hungarian forint
        currencySymbols.put("IDR", "IDR"); // Indonesian rupiah
        currencySymbols.put("ILS", "ILS"); // Israeli shekel
        currencySymbols.put("INR", "\u20B9"); //Indian rupee
        currencySymbols.put("JPY", "\u00A5"); //Japanese yen
        currencySymbols.put("KRW", "\u20A9"); //South Korean won
        currencySymbols.put("MXN", "MXN"); //Mexican peso
        currencySymbols.put("MYR", "MYR"); //Malaysian ringgit
        currencySymbols.put("NOK", "NOK"); //Norwegian krone
        currencySymbols.put("NZD", "NZD"); //New Zealand dollar
        currencySymbols.put("PHP", "PHP"); //Philippine peso
        currencySymbols.put("PKR", "PKR"); //Pakistani rupee
        currencySymbols.put("PLN", "z\u0142"); //Polish zloty
        currencySymbols.put("RUB", "\u20BD"); //Russian ruble
        currencySymbols.put("SEK", "SEK"); //Swedish krona
        currencySymbols.put("SGD", "SGD"); //Singapore dollar
        currencySymbols.put("THB", "\u0E3F"); //Thai baht
        currencySymbols.put("TRY", "TRY"); //Turkish lira
        currencySymbols.put("TWD", "TWD"); //New Taiwan dollar
        currencySymbols.put("ZAR", "ZAR"); //South African rand
        currencySymbols.put("BTC", "\u20BF"); // Bitcoin
        currencySymbols.put("ETH", "\u2666"); // Ethereum
        currencySymbols.put("XRP", "XRP"); // Ripple
        currencySymbols.put("LTC", "LTC"); // Litecoin
        currencySymbols.put("BCH", "BCH"); // Bitcoin Cash

        // Decoding needs the app's Resources, so without a context the flag array is left as it
        // was.
        if (AppSettings.appContext != null) {
            // Sized from currencyCodes so that each flag's index matches its code's index.
            flagBitmaps = new Bitmap[currencyCodes.length];
            // The trailing index comments mirror positions in currencyCodes, e.g. 0 is USD and 32
            // is BTC; any reordering must be made in both places.
            flagBitmaps[0] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.united_states);  //0
            flagBitmaps[1] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.australia); // 1
            flagBitmaps[2] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.brazil); //2
            flagBitmaps[3] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.canada); //3
            flagBitmaps[4] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.switzerland); //4
            flagBitmaps[5] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.chile); //5
            flagBitmaps[6] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.china); //6
            flagBitmaps[7] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.czech_republic); //7
            flagBitmaps[8] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.denmark); //8
            flagBitmaps[9] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.european_union); //9
            flagBitmaps[10] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.united_kingdom); //10
            flagBitmaps[11] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.hongkong); //11
            flagBitmaps[12] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.hungary); //12
            flagBitmaps[13] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.indonesia); //13
            flagBitmaps[14] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.israel); //14
            flagBitmaps[15] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.india); //15
            flagBitmaps[16] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.japan); //16
            flagBitmaps[17] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.south_korea); //17
            flagBitmaps[18] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.mexico); //18
            flagBitmaps[19] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.malaysia); //19
            flagBitmaps[20] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.norway); //20
            flagBitmaps[21] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.new_zealand); //21
            flagBitmaps[22] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.philippines); //22
            flagBitmaps[23] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.pakistan); //23
            flagBitmaps[24] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.poland); //24
            flagBitmaps[25] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.russia); //25
            flagBitmaps[26] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.sweden); //26
            flagBitmaps[27] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.singapore); //27
            flagBitmaps[28] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.thailand); //28
            flagBitmaps[29] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.turkey); //29
            flagBitmaps[30] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.taiwan); //30
            flagBitmaps[31] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.south_africa); //31
            flagBitmaps[32] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.btc); //32
            flagBitmaps[33] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.eth); //33
            flagBitmaps[34] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.xrp); //34
            flagBitmaps[35] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.ltc); //35
            flagBitmaps[36] = BitmapFactory.decodeResource(AppSettings.appContext.getResources(), R.drawable.bch); //36
            // Only reached after every slot has been assigned.
            bitmapState = 1;
        }
    }
}
