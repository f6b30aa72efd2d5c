package cm.lib.core.contract;

import android.app.Application;

public interface AppInitializer extends Component {
    /**
     * Receives the Application from the base library's start.
     */
    void init(Application application);
}
