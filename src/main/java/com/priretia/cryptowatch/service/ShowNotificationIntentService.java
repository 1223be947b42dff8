package com.priretia.cryptowatch.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.priretia.cryptowatch.MainActivity;
import com.priretia.cryptowatch.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.CryptoDatabaseHelper;
import unnamed.AppFlags;
import unnamed.CoinItem;
import unnamed.NotificationBuilder;
import unnamed.PriceNotification;
import unnamed.AppUtils;

/**
 * Checks stored price alerts against the latest saved prices and posts a notification for each one
 * that triggers.
 */
public class ShowNotificationIntentService extends IntentService {
	public ShowNotificationIntentService() {
		super("ShowNotificationIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Get all logged notifications:
		CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(this);
		ArrayList<PriceNotification> notifications = db.getAllNotifications();
		
		// No alerts means no need to load quotes.
		if(notifications == null || notifications.size() <= 0) {
			// Do nothing
			return;
		}

		// Get latest quotes list to check against
		ArrayList<CoinItem> quotes = db.getLatestPrices();

		// Check if any notifications are due to fire
			for(PriceNotification notification : notifications) {
				// Check whether a threshold has been crossed
				// Inform the user if so.
				checkAlert(notification, quotes);
			}
				
	}


	/**
	 * Fires when the price is strictly past an enabled threshold and the alert's wait period has
	 * ended; both sides can fire in one pass.
	 */
	private void checkAlert(PriceNotification notification, ArrayList<CoinItem> quotes) {
		// look for current quote for notification to check
		CoinItem quote = findQuote(notification.coin, quotes);
		if(quote == null) {
			// Since we can't find a current quote for this currency, there's nothing we can do
			// Simply return and continue processing other notifications
			return;
		}
		
		// check on condition of notification:
		if(!notification.upperEnabled && !notification.lowerEnabled) {
			// Both are off, do nothing
			return;
		}
		
		// variable to track if a notification happened
		boolean fired = false;
		
		// get current timestamp *once*
		long now = System.currentTimeMillis();
		
		// nextMillis must be reached and not earlier than lastMillis; Long.MAX_VALUE here
		// keeps a one-shot alert silent.
		if(notification.lowerEnabled && quote.price < notification.lowerValue && now >= notification.nextMillis && notification.nextMillis >= notification.lastMillis) {
			// price has moved below the lower threshold
			String msg = "[" +
					notification.coin +
					" < " +
					AppFlags.getSymbol(AppFlags.getCurrentCurrency(this)) +
					AppUtils.formatPrice(notification.lowerValue) + "] : " +
					AppFlags.getSymbol(AppFlags.getCurrentCurrency(this)) +
					AppUtils.formatPrice(quote.price);

			// Show notification
			showNotification(msg);
			
			// Set fired variable to true
			fired = true;
		}
		
		if(notification.upperEnabled && quote.price > notification.upperValue  && now >= notification.nextMillis && notification.nextMillis >= notification.lastMillis) {
			// price has moved above the upper threshold
			String msg = "[" +
					notification.coin +
					" > " +
					AppFlags.getSymbol(AppFlags.getCurrentCurrency(this)) +
					AppUtils.formatPrice(notification.upperValue) + "] : " +
					AppFlags.getSymbol(AppFlags.getCurrentCurrency(this)) +
					AppUtils.formatPrice(quote.price);

			// Show notification
			showNotification(msg);
			
			// Set fired variable to true
			fired = true;
		}
		
		Log.d("knscheck", notification.coin + " U-> " + notification.upperValue + " : D -> " + notification.lowerValue + " : Current ->" + quote.price + " fire->" + fired);
		
		// Stores the new times only after a firing, so a quiet check leaves the record unchanged.
		if(fired) {
			// set last fired time to now
			notification.lastMillis = now;
			// calculate next time to fire from the chosen interval
			notification.nextMillis = computeNextFire(now, notification.scheduleType);
			
			// Update with new values
			CryptoDatabaseHelper.getInstance(this).saveNotification(notification);
		}
		
	}
	
	/**
	 * Returns the first quote whose symbol matches exactly, or null when none matches.
	 */
	private CoinItem findQuote(String symbol, ArrayList<CoinItem> quotes) {
		for(CoinItem q : quotes) {			
			if(q.symbol.equals(symbol)) {
				return q;
			}
		}
		
		// Got to end of quotes list without finding a match:
		return null;
	}

	private void showNotification(String message) {
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Build the notification
		NotificationBuilder.Builder builder = new NotificationBuilder.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
				.setContentTitle("Crypto Watch")
				.setContentText(message)
				.setPriority(1)
				.setSound(defaultSoundUri)
				.setAutoCancel(true)
				;

		Intent resultIntent = new Intent(this, MainActivity.class);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(resultPendingIntent);

		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

		// Build the notification and issue it, under an id of its own so that other alerts stay.
		notificationManager.notify(message.hashCode(), builder.build());

	}
	
	
	/**
	 * Returns the next time to fire a notification for this particular interval 
	 * setting, counted from the given time.
	 */
	private long computeNextFire(long fromMillis, int interval) {
		// Matches interval against the configured list; slot 0 and any unknown value disable
		// further firing. Slot 1 adds 60,000 ms.
		if(interval == AppSettings.intervals[0]) {
			// Do not fire again
			return Long.MAX_VALUE;
		}
		else if (interval == AppSettings.intervals[1]) {
			// 1 minute
			return fromMillis+(1000*60);
		}
		else if (interval == AppSettings.intervals[2]) {
			// five minutes
			return fromMillis+(1000*60*5);
		}
		else if (interval == AppSettings.intervals[3]) {
			// fifteen minutes
			return fromMillis+(1000*60*15);
		}
		else if (interval == AppSettings.intervals[4]) {
			// half an hour
			return fromMillis+(1000*60*30);
		}
		else {
			// Do not fire again
			return Long.MAX_VALUE;
		}		
	}
}
