/*
 * Contract for the app config component: parse fills it from a JSON payload, and the getters
 * expose the results. Its default method, isDeviceCheating, works from live device settings
 * instead of parsed data.
 */
package com.model.base.config;

import cm.lib.core.contract.Component;

import java.util.List;

import org.json.JSONObject;

public interface AppConfigSource extends Component {

    void parse(JSONObject data);

    boolean isSignInWx();

    boolean isShumengEnabled();

    boolean isShowMoney();

    boolean isIcSwitch();

    boolean isVirtualEnabled();

    List<String> getTabList();

    int getCash();

    int getCashOut();

    boolean isCashOutForm();

    int getChancePlan();

    int getAnswerCashLayer();

    int getTaskLayer();

    int getGoldCashPlan();

    int getGoldCashNumber();

    int getNextAdLayer();

    boolean isRealNameCheck();

    boolean isRealNameAlert();

    boolean hasQqAccount();

    String getQqId();

    String getQqKey();

    boolean isMaintenance();

    float getAcRate();

    int getAcTime();

    void reset();

    /** Developer options or USB debugging switched on (what the "virtual" switch guards against). */
    default boolean isDeviceCheating() {
        android.content.Context context = cm.lib.ModuleRegistry.getContext();
        // The settings are queried on each call, using the context taken from the module registry.
        // Either switch being on is enough.
        return app.lib.utils.DeviceUtils.isDevelopmentSettingsEnabled(context)
                || app.lib.utils.DeviceUtils.isAdbEnabled(context);
    }
}
