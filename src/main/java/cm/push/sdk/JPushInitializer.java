/*
 * Starts JPush after setting its data-collection authorization from
 * PermissionUtils.isAgreedOrOverridden(); Errors and Exceptions are both swallowed, so no failure
 * here reaches the caller.
 */
package cm.push.sdk;

import android.content.Context;

import app.lib.utils.PermissionUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public class JPushInitializer implements PushInitializer {

    @Override
    public void init(Context context) {
        try {
            JCollectionAuth.setAuth(context, PermissionUtils.isAgreedOrOverridden());
            JPushInterface.init(context);
        } catch (Error | Exception e) {
        }
    }
}
