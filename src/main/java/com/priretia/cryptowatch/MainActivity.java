package com.priretia.cryptowatch;

/**
 * The coin list limited to the favourites.
 */
public class MainActivity extends ListAllCoinsActivity {
    @Override
    protected boolean favoritesOnly() {
        // The same list, keeping only the coins marked favourite in the store.
        return true;
    }
}
