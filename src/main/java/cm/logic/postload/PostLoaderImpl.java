package cm.logic.postload;

import android.content.Context;
import android.text.TextUtils;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.HttpCallback;
import cm.lib.core.contract.HttpClient;
import cm.lib.core.contract.HttpResponse;
import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.TimerCallback;
import app.lib.utils.DeviceIdUtils;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import app.lib.utils.TextCodec;
import cm.logic.LogicFactory;
import cm.logic.config.RemoteConfig;
import cm.logic.utils.AppConfig2;
import cm.logic.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLoaderImpl implements PostLoader {
    private Context context = LogicFactory.getAppContext();
    private RepeatingTimer timer;

    private void sendPostLoad(JSONObject jsonObject, String url, String type) {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("data", jsonObject.toString());
        HttpClient httpClient = ModuleRegistry.getInstance().createInstance(HttpClient.class);
        JSONObject paramsObj = new JSONObject();
        JsonUtils.put(paramsObj, "data", jsonObject.toString());
        JsonUtils.put(paramsObj, "type", type);
        JsonUtils.put(paramsObj, "url", url);
        EventLogger.log("postload_" + type, "request", paramsObj);
        httpClient.requestAsync(url, headerMap, null, null, new HttpCallback() {

            @Override
            public void onFailure(String s, Map<String, String> map, Object o, HttpResponse httpResponse) {
                if (httpResponse == null) {
                    return;
                }

                if (httpResponse.getBody() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(httpResponse.getBody()));
                        JSONObject param = new JSONObject();
                        JsonUtils.put(param, "result", jsonObject.toString());
                        EventLogger.log("postload_" + type, "success", param);
                        if (jsonObject.getInt("code") == 1 && TextUtils.equals(type, "splash")) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = ModuleRegistry.getInstance().createInstance(RepeatingTimer.class);
                            timer.start(180000, 0, new TimerCallback() {
                                @Override
                                public void onComplete(long l) {
                                    LogicFactory.getInstance().createInstance(RemoteConfig.class).setAutoUpdate(true);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    JSONObject param = new JSONObject();
                    JsonUtils.put(param, "result", httpResponse.getMessage());
                    EventLogger.log("postload_" + type, "fail", param);
                }
            }
        });
    }

    @Override
    public void postLoad(Map<String, String> params) {
        JSONObject jsonObject = buildCommonParams(0);
        for (String key : params.keySet()) {
            if (key == null) {
                continue;
            }
            JsonUtils.put(jsonObject, key, params.get(key));
        }
        sendPostLoad(jsonObject, AppConfig2.getPostloadIpuUrl(), "ipu");
    }


    private JSONObject buildCommonParams(int sceneId) {
        JSONObject jsonObject = new JSONObject();

        String imei = DeviceIdUtils.getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            JsonUtils.put(jsonObject, TextCodec.decode(""), Md5Utils.md5(imei));
        }

        String oaid = DeviceIdUtils.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            JsonUtils.put(jsonObject, TextCodec.decode(""), oaid);
        }

        String androidId = DeviceIdUtils.getAndroidId(context);
        JsonUtils.put(jsonObject, TextCodec.decode(""), androidId);
        JsonUtils.put(jsonObject, TextCodec.decode(""), sceneId);
        JsonUtils.put(jsonObject, TextCodec.decode(""), System.currentTimeMillis());
        JsonUtils.put(jsonObject, TextCodec.decode(""), DeviceIdUtils.getMacAddress(context));
        JsonUtils.put(jsonObject, TextCodec.decode(""), AppConfig2.ChannelInfo.getAppKey());
        JsonUtils.put(jsonObject, TextCodec.decode(""), AppConfig2.ChannelInfo.getProjectKey());

        return jsonObject;
    }
}
