package cm.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The user service GetuiInitializer registers with the Getui SDK, which starts it to wake the app.
 */
public class GetuiWakedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is started, never bound.
        return null;
    }
}
