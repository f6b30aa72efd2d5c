package app.lib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Runs the app's foreground service (remote config "s_n"); the broadcast
 * "action_stop_foreground_service" stops it.
 */
public class ForegroundServiceUtils {
    public static final String ACTION_STOP = "action_stop_foreground_service";

    public static void start(Context context) {
        Intent intent = new Intent(context, KeepService.class);
        try {
            // From Android 8 the started service has to call startForeground soon, which onCreate
            // does.
            if (Build.VERSION.SDK_INT >= 26) context.startForegroundService(intent);
            else context.startService(intent);
        } catch (Exception e) {
            // not allowed from the background on this system
            e.printStackTrace();
        }
    }

    /**
     * Start-only service: it shows its notification on create and stops itself when the stop
     * broadcast arrives.
     */
    public static class KeepService extends Service {
        private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopSelf();
            }
        };

        @Override
        public void onCreate() {
            super.onCreate();
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                // Channel "foreground" at low importance; creating it again with the same id on
                // later starts does not add a second channel.
                nm.createNotificationChannel(new NotificationChannel("foreground", AppUtils.getAppName(this),
                        NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(this, "foreground");
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(getApplicationInfo().icon).setContentTitle(AppUtils.getAppName(this));
            // The notification id must not be 0 for startForeground.
            startForeground(1, builder.build());
            // From Android 13 the receiver is marked not exported, so only this app's broadcasts
            // reach it.
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP), RECEIVER_NOT_EXPORTED);
            else registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));
        }

        @Override
        public void onDestroy() {
            // Pairs with the registration in onCreate; both run once per service instance.
            unregisterReceiver(stopReceiver);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            // No binding: the service runs only through start.
            return null;
        }
    }
}
