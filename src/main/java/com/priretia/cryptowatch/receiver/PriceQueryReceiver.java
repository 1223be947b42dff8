/*
 * Starts PriceQueryIntentService for any broadcast it receives, whatever the action, so each
 * delivery leads to one poll of the latest prices.
 */
package com.priretia.cryptowatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.priretia.cryptowatch.service.PriceQueryIntentService;

public class PriceQueryReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("knsPriceQueryReceiver", "onReceive");
		
		Intent i = new Intent(context, PriceQueryIntentService.class);
		context.startService(i);
	}
}
