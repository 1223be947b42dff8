package com.priretia.cryptowatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.priretia.cryptowatch.service.PriceQueryIntentService;
import com.priretia.cryptowatch.widget.WidgetService;

/**
 * On boot, starts the price query service and the widget update service.
 */
public class OnBootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("knsOnBootReceiver", "onReceive action->" + intent.getAction());
		
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// schedule quotes
			Intent i = new Intent(context, PriceQueryIntentService.class);
			context.startService(i);
			
			// start the widget updating service
			
			Intent widgetServiceIntent = new Intent(context, WidgetService.class);
			context.startService(widgetServiceIntent);
			
			// before API 26
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				context.startService(widgetServiceIntent);
			} else {
				// API 26 and later:
				// sleep for a moment, then start the service as a foreground service
				try {
					// Blocks the receiver thread for half a second before the foreground start.
					Thread.sleep(500);
					
					context.startForegroundService(widgetServiceIntent);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}		
		}
	}
}
