package com.priretia.cryptowatch;

import android.app.Application;

import unnamed.AppSettings;

/**
 * Sets AppSettings.appContext before any entry point (launcher, widget, boot or notification)
 * loads AppFlags.
 */
public class CryptoWatchApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, service or receiver is created, so the
        // context is set before first use.
        AppSettings.appContext = this;
    }
}
