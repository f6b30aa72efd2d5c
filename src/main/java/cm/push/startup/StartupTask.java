/*
 * Component contract for a startup step that receives a Context; PushFactory maps it to
 * PushStartupTask.
 */
package cm.push.startup;

import android.content.Context;

import cm.lib.core.contract.Component;

public interface StartupTask extends Component {

    void init(Context context);
}
