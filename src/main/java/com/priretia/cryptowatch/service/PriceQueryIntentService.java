package com.priretia.cryptowatch.service;

import android.app.IntentService;
import android.content.Intent;

import unnamed.Poller;

/**
 * Runs each request on a worker thread as one poll of the latest prices.
 */
public class PriceQueryIntentService extends IntentService {
	public PriceQueryIntentService() {
		super("PriceQueryIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		new Poller(this).poll();
	}
}
