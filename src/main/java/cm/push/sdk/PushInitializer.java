package cm.push.sdk;

import android.content.Context;

import cm.lib.core.contract.Component;

/**
 * One implementation per push SDK, each set up through init.
 */
public interface PushInitializer extends Component {

    void init(Context context);
}
