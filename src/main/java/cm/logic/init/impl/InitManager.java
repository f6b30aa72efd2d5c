package cm.logic.init.impl;

import android.content.Context;

import cm.lib.core.im.BasePresenter;
import cm.logic.LogicFactory;
import cm.logic.init.api.InitController;
import cm.logic.init.api.InitListener;
import cm.logic.tool.BaseApplication;

public class InitManager extends BasePresenter<InitListener> implements InitController {
    private boolean started;
    private boolean initialized;

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void init() {
        // started is set before the listeners run, so an init call made from inside onInitStart
        // returns at once.
        if (started) {
            return;
        }
        started = true;
        notifyListener(InitListener::onInitStart);
        Context context = LogicFactory.getAppContext();
        // The SDK init runs only when the app context is a BaseApplication; either way initialized
        // then becomes true.
        if (context instanceof BaseApplication) {
            ((BaseApplication) context).onInitSdk();
        }
        initialized = true;
        notifyListener(InitListener::onInitFinish);
    }
}
