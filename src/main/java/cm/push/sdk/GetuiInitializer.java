/*
 * Starts the Getui SDK by registering InvokeActivity and GetuiWakedService with WusManager before
 * init(context) is called. Any exception is printed rather than thrown, so the caller's remaining
 * startup steps still run.
 */
package cm.push.sdk;

import android.content.Context;

import cm.push.activity.InvokeActivity;
import cm.push.service.GetuiWakedService;

import com.sdk.plus.WusManager;

public class GetuiInitializer implements PushInitializer {

    private void initGetui(Context context) {
        try {
            WusManager.getInstance().registerUserActivity(InvokeActivity.class);
            WusManager.getInstance().registerUserService(GetuiWakedService.class);
            WusManager.getInstance().init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        initGetui(context);
    }

}
