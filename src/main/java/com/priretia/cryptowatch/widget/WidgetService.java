/*
 * Service that the widget provider starts and that runs a Poller. Each start request replaces the
 * current Poller: restartPoller clears the old one's running flag and creates a new one, which
 * onStartCommand then starts. On Android O and later it enters the foreground in onCreate, as a
 * service started with startForegroundService must.
 */
package com.priretia.cryptowatch.widget;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Poller;

public class WidgetService extends Service
{
    private Poller poller;

    public WidgetService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification id taken from the clock; for example, a time ending in 1234567 gives
            // 4567.
            int notificationId = (int) (System.currentTimeMillis() % 10000L);
            startForeground(notificationId, new Notification.Builder(this).build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        restartPoller(this);
        poller.start();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and a new poller again.
        return START_STICKY;
    }


    /**
     * Synchronized so that overlapping start requests replace the poller field one at a time.
     */
    public synchronized void restartPoller(Context context) {
        if (poller != null) {
            poller.running = false;
        }
        poller = new Poller(context);
        poller.running = true;
    }
}
