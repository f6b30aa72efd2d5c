package cm.logic.retention;

import app.lib.utils.AppLaunchMode;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import cm.logic.LogicFactory;

import org.json.JSONObject;

/** Logs a "retention" event with the source and the day since install (day 0 = install day). */
public class RetentionReporterImpl implements RetentionReporter {

    @Override
    public void reportRetention(int source) {
        long installTime = AppLaunchMode.getInstallTime(LogicFactory.getAppContext());
        // Whole days since install, rounded down: 36 hours after install gives 1, and a clock set
        // before the install time gives 0.
        long day = Math.max(0L, (System.currentTimeMillis() - installTime) / (24L * 60 * 60 * 1000));
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "source", source);
        JsonUtils.put(json, "day", day);
        EventLogger.log("retention", "report", json);
    }
}
