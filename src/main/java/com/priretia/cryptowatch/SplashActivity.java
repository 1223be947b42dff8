package com.priretia.cryptowatch;

import android.app.Activity;
import android.os.Bundle;

import com.priretia.cryptowatch.ui.SplashScreenPanel;

/**
 * Launcher activity: shows the splash panel, which opens the home screen once loading is done.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no layout resource here. The panel fills the window and decides itself when to
        // leave.
        setContentView(new SplashScreenPanel(this));
    }
}
