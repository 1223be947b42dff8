package com.priretia.cryptowatch.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Runs each request on a worker thread; the handler currently does no work.
 */
public class PriceQueryIntentService extends IntentService {
	public PriceQueryIntentService() {
		super("PriceQueryIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
