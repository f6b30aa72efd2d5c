package cm.mediation.china.platform;

import app.lib.utils.DeviceIdUtils;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import cm.mediation.china.MediationManager;

import org.json.JSONObject;

/**
 * 行为上报
 */
public class ShowReporter {
    /**
     * 上报 should2/show 事件
     *
     * @param shouldKey 广告Key
     * @param result 结果
     * @param reason 原因
     */
    public static void reportShow(String shouldKey, boolean result, String reason) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "key", shouldKey);
        JsonUtils.put(data, "result", result);
        JsonUtils.put(data, "reason", reason);
        // qid combines the device id with the current time in milliseconds, so each report gets
        // its own query id.
        JsonUtils.put(data, "qid", DeviceIdUtils.getDeviceId(MediationManager.getAppContext()) + "-" + System.currentTimeMillis());
        EventLogger.log("should2", "show", data);
    }

    /**
     * 上报 should2/show 事件，附带平台、类型和错误信息
     *
     * @param shouldKey 广告Key
     * @param result 结果
     * @param reason 原因
     * @param adPlatform 广告平台
     * @param adType 广告类型
     * @param errorInfo 错误信息
     */
    public static void reportShowDetailed(String shouldKey, boolean result, String reason,
                                        String adPlatform, String adType, String errorInfo) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "key", shouldKey);
        JsonUtils.put(data, "result", result);
        JsonUtils.put(data, "reason", reason);
        JsonUtils.put(data, "platform", adPlatform);
        JsonUtils.put(data, "type", adType);
        JsonUtils.put(data, "error", errorInfo);
        // Uses the same qid format as reportShow.
        JsonUtils.put(data, "qid", DeviceIdUtils.getDeviceId(MediationManager.getAppContext()) + "-" + System.currentTimeMillis());
        EventLogger.log("should2", "show", data);
    }
}
