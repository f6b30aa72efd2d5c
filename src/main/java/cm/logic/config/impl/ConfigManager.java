package cm.logic.config.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.CacheKey;
import cm.lib.core.contract.HttpCallback;
import cm.lib.core.contract.HttpClient;
import cm.lib.core.contract.HttpResponse;
import cm.lib.core.contract.Task;
import cm.lib.core.contract.TaskRunner;
import cm.lib.core.im.BasePresenter;
import cm.lib.core.im.CacheRecord;
import app.lib.utils.DeviceIdUtils;
import app.lib.utils.DeviceInfoUtils;
import app.lib.utils.EventLogger;
import app.lib.utils.FileUtils;
import app.lib.utils.ForegroundServiceUtils;
import app.lib.utils.JsonUtils;
import app.lib.utils.MediationHelper;
import app.lib.utils.MmkvStore;
import app.lib.utils.PermissionUtils;
import app.lib.utils.SpCache;
import app.lib.utils.TextCodec;
import cm.logic.LogicFactory;
import cm.logic.config.ConfigListener;
import cm.logic.config.RemoteConfig;
import cm.logic.core.config.api.IConfigMgr;
import cm.logic.utils.AppConfig;
import cm.logic.utils.Md5Utils;
import cm.mediation.china.core.mediation.impl.MediationManager;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.platform.IdProvider;
import cm.mediation.china.core.platform.PlatformIdStore;

import com.alvaza.scene.lib.core.SceneCoreFactory;
import com.alvaza.scene.lib.core.in.ISceneProvider;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager extends BasePresenter<ConfigListener> implements RemoteConfig, IConfigMgr,
    cm.logic.core.config.in.RemoteConfig {

    private Context context;
    private TaskRunner requester;
    private HttpClient httpClient;
    private MMKV mmkv;

    private boolean isConfigFileLoaded = false;
    private boolean isRequesting = false;

    private JSONObject configData;
    private JSONObject adConfigData;
    private boolean installPrivacy;
    private boolean permissionDetect;
    private boolean registerReported = true;
    private boolean loadFailureReported;

    private boolean needDownloadFile;
    private boolean signInWx;
    private boolean admin;
    private int minL3RequestInterval;
    private int precacheTime;

    private List<String> exposureReasons;
    private boolean logErrorPaths;
    private long suppCount = -1L;
    private long oaidTime = 5000L;

    private String paramEncMd5 = "";
    private String paramMd5 = "";
    private String paramUrl = "";
    private int configTime = 30;

    private final Object lock = new Object();

    public ConfigManager() {
        context = LogicFactory.getAppContext();
        initCache();
        initDependencies();
    }

    @Override
    public boolean isConfigLoaded() {
        return isConfigFileLoaded;
    }

    @Override
    public boolean fetchConfig(int timeoutSeconds) {
        int channelRetryTimes = PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE) ? 0
            : 2;
        int needRequestCount = 2;
        return requestConfigAsync(true, channelRetryTimes, needRequestCount, timeoutSeconds, "");
    }

    @Override
    public boolean isInRange(int start, int end) {
        return checkRule(start, end, null, null);
    }

    @Override
    public boolean setAutoUpdate(boolean autoUpdate) {
        int needRequestCount = 1;
        int pageSource = 7;
        return requestConfigAsync(autoUpdate, 3, needRequestCount, pageSource, "");
    }

    @Override
    public JSONObject getConfigJson() {
        return configData;
    }

    @Override
    public boolean loadConfigSync() {
        String cachePath = FileUtils.join(context.getFilesDir().getAbsolutePath(), "config.dat");
        boolean cacheExists = FileUtils.exists(cachePath);
        if (!cacheExists) {
            return false;
        }
        boolean isRequesting = this.isRequesting;
        if (isRequesting) {
            return false;
        }

        EventLogger.log("UtilsLog", "loadConfigSync");

        String configFile = "config.dat";
        JSONObject configJson = JsonUtils.readJson(context, configFile);
        String adFile = "ad.dat";
        JSONObject adJson = JsonUtils.readJson(context, adFile);
        String abTestFile = "ab_test.dat";
        JSONObject abTestJson = JsonUtils.readJson(context, abTestFile);

        this.isConfigFileLoaded = saveConfigs(configJson, adJson, abTestJson, false);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", isConfigFileLoaded);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        String eventId = "load_config";
        EventLogger.logEvent("debug", eventId, jsonObject);

        return isConfigFileLoaded;
    }

    @Override
    public boolean requestDeviceIds() {
        String countryRaw = DeviceIdUtils.getCountry(context);
        boolean hasCountry = !TextUtils.isEmpty(countryRaw);
        if (hasCountry) {
            return false;
        }

        String countryUrl = AppConfig.getCountryUrl();
        boolean hasUrl = !TextUtils.isEmpty(countryUrl);
        if (!hasUrl) {
            return false;
        }

        httpClient.requestAsync(countryUrl, null, null, null, new HttpCallback() {
            @Override
            public void onResponse(String requestUrl, Map<String, String> requestParams, Object requestTag, HttpResponse response) {
                if (response != null && response.isSuccess() && response.getBody() != null) {
                    JSONObject responseJson = null;
                    int resultCode = -1;

                    try {
                        String responseText = new String(response.getBody());
                        responseJson = new JSONObject(responseText);
                        resultCode = JsonUtils.getValue(responseJson, "code", -1).intValue();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    try {
                        if (resultCode == 1 && responseJson.has("data")) {
                            String dataKey = "data";
                            JSONObject dataJson = responseJson.getJSONObject(dataKey);

                            String countryKey = "country";
                            String country = dataJson.getString(countryKey);

                            Context appContext = ConfigManager.this.context;
                            DeviceIdUtils.setCountry(appContext, country);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        boolean success = response.isSuccess();
                        jsonObject.put("success", success);

                        String exceptionText = response.getMessage();
                        jsonObject.put("exception", exceptionText);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    String eventId = "request_country";
                    EventLogger.logEvent("debug", eventId, jsonObject);
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("success", false);

                    String exceptionText = response == null ? "null" : response.getMessage();
                    jsonObject.put("exception", exceptionText);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String eventId = "request_country";
                EventLogger.logEvent("debug", eventId, jsonObject);
            }
        });

        return true;
    }

    @Override
    public boolean shouldInitSdk() {
        return logErrorPaths;
    }

    @Override
    public boolean isAgreedPolicy() {
        return installPrivacy;
    }

    @Override
    public boolean isAdAllowed() {
        return registerReported;
    }

    @Override
    public int getStatus() {
        return minL3RequestInterval;
    }

    @Override
    public int getVersionCode() {
        return precacheTime;
    }

    @Override
    public boolean isPushEnabled() {
        return needDownloadFile;
    }

    @Override
    public long getLastUpdateTime() {
        return oaidTime;
    }

    @Override
    public boolean isLoaded() {
        return mmkv.getBoolean("s_n", true);
    }

    @Override
    public long getInstallTime() {
        return suppCount;
    }

    @Override
    public String getChannel() {
        return paramEncMd5;
    }

    @Override
    public String getAppKey() {
        return paramMd5;
    }

    @Override
    public String getUserId() {
        return paramUrl;
    }

    @Override
    public boolean isConfigMatched() {
        boolean matchSuccess = MmkvStore.getBoolean("config_match_success", false);
        return matchSuccess;
    }

    @Override
    public List<String> getBlockedPackages() {
        return exposureReasons;
    }

    @Override
    public boolean checkRule(int adType, int ruleType, String ruleId, String ruleValue) {
        final int type = adType;
        final int source = ruleType;
        final String tag = ruleId;
        final String ecpm = ruleValue;

        final String url = AppConfig.getConfigUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        EventLogger.log("UtilsLog", "postLoad");

        requester.schedule(new Task() {
            @Override
            public void execute() {
                JSONObject postParams = buildRequestParams(type, 0, source);

                String adEcpmKey = "ad_ecpm";
                String adEcpmValue = ecpm;
                JsonUtils.putValue(postParams, adEcpmKey, adEcpmValue);

                String adIdKey = "ad_id";
                String adIdValue = tag;
                JsonUtils.putValue(postParams, adIdKey, adIdValue);

                Map<String, String> body = new HashMap<>();
                String basicKey = "basic";
                String basicValue = postParams.toString();
                body.put(basicKey, basicValue);

                JSONObject eventJson = new JSONObject();
                String paraKey = "para";
                String paraValue = postParams.toString();
                JsonUtils.putValue(eventJson, paraKey, paraValue);

                String debugEvent = "post_load_request";
                EventLogger.logEvent("debug", debugEvent, eventJson);

                long start = System.currentTimeMillis();

                HttpClient client = ConfigManager.this.httpClient;
                String requestPath = url;
                HttpResponse response = client.request(requestPath, body, null);

                long elapsed = System.currentTimeMillis() - start;
                if (response == null || !response.isSuccess() || response.getBody() == null) {
                    JSONObject failureJson = new JSONObject();
                    try {
                        String successKey = "success";
                        boolean successValue = false;
                        failureJson.put(successKey, successValue);

                        String exceptionKey = "exception";
                        String exceptionValue = "null";
                        boolean responseNotNull = response != null;
                        if (responseNotNull) {
                            exceptionValue = response.getMessage();
                            if (TextUtils.isEmpty(exceptionValue)) {
                                exceptionValue = "";
                            } else if (exceptionValue.length() > 300) {
                                exceptionValue = exceptionValue.substring(0, 300);
                            }
                        }
                        failureJson.put(exceptionKey, exceptionValue);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    String costKey = "cost_time";
                    Long costValue = Long.valueOf(elapsed);
                    JsonUtils.putValue(failureJson, costKey, costValue);

                    String resultEvent = "post_load_result";
                    EventLogger.logEvent("debug", resultEvent, failureJson);
                    return;
                }

                JSONObject resultJson = new JSONObject();
                String costKey = "cost_time";
                Long costValue = Long.valueOf(elapsed);
                JsonUtils.putValue(resultJson, costKey, costValue);

                try {
                    byte[] bodyBytes = response.getBody();
                    String responseText = new String(bodyBytes);
                    resultJson.put("success", response.isSuccess());
                    resultJson.put("exception", response.getMessage());
                    resultJson.put("content", responseText);

                    JSONObject responseJson = new JSONObject(responseText);
                    ConfigManager.this.markNotNewUser(responseJson);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String resultEvent = "post_load_result";
                EventLogger.logEvent("debug", resultEvent, resultJson);
            }
        });

        return true;
    }

    public void applyConfig(JSONObject cfg) {
        MediationHelper.getMediator().updateConfig(cfg);

        String signInKey = "sign_in_wx";
        Boolean signInDefault = Boolean.valueOf(signInWx);
        Boolean signInValue = JsonUtils.getValue(cfg, signInKey, signInDefault);
        signInWx = signInValue.booleanValue();

        String guideKey = "a_g";
        Boolean guideDefault = Boolean.valueOf(needDownloadFile);
        Boolean guideValue = JsonUtils.getValue(cfg, guideKey, guideDefault);
        boolean guideEnabled = guideValue.booleanValue();
        needDownloadFile = guideEnabled;
        PermissionUtils.setForegroundOverride(guideEnabled);

        String showInterstitialKey = "s_i";
        Boolean showInterstitialDefault = Boolean.valueOf(logErrorPaths);
        Boolean showInterstitialValue = JsonUtils.getValue(cfg, showInterstitialKey, showInterstitialDefault);
        boolean showInterstitialEnabled = showInterstitialValue.booleanValue();
        logErrorPaths = showInterstitialEnabled;
        PermissionUtils.setAgreedOverride(showInterstitialEnabled);

        String complianceKey = "p_c";
        Boolean complianceDefault = Boolean.valueOf(installPrivacy);
        Boolean complianceValue = JsonUtils.getValue(cfg, complianceKey, complianceDefault);
        boolean complianceEnabled = complianceValue.booleanValue();
        installPrivacy = complianceEnabled;

        String aliveKey = "i_a";
        Boolean aliveDefault = Boolean.valueOf(permissionDetect);
        Boolean aliveValue = JsonUtils.getValue(cfg, aliveKey, aliveDefault);
        boolean aliveEnabled = aliveValue.booleanValue();
        permissionDetect = aliveEnabled;
        if (aliveEnabled) {
            MMKV mmkv = this.mmkv;
            String aliveCacheKey = "init_alive";
            mmkv.putBoolean(aliveCacheKey, true);
        }

        String installTimeKey = "ic_time";
        Long installTimeDefault = Long.valueOf(suppCount);
        Long installTimeValue = JsonUtils.getValue(cfg, installTimeKey, installTimeDefault);
        long installTime = installTimeValue.longValue();
        suppCount = installTime;

        String splashKey = "s_p";
        Boolean splashDefault = Boolean.valueOf(loadFailureReported);
        Boolean splashValue = JsonUtils.getValue(cfg, splashKey, splashDefault);
        boolean splashEnabled = splashValue.booleanValue();
        loadFailureReported = splashEnabled;

        String personalKey = "a_p";
        Boolean personalDefault = Boolean.valueOf(registerReported);
        Boolean personalValue = JsonUtils.getValue(cfg, personalKey, personalDefault);
        boolean personalEnabled = personalValue.booleanValue();
        registerReported = personalEnabled;

        String popupKey = "p_n";
        Integer popupDefault = Integer.valueOf(minL3RequestInterval);
        Integer popupValue = JsonUtils.getValue(cfg, popupKey, popupDefault);
        int popupCount = popupValue.intValue();
        minL3RequestInterval = popupCount;

        String questionKey = "q_n";
        Integer questionDefault = Integer.valueOf(precacheTime);
        Integer questionValue = JsonUtils.getValue(cfg, questionKey, questionDefault);
        int questionCount = questionValue.intValue();
        precacheTime = questionCount;

        String statusKey = "s_n";
        Boolean statusDefault = Boolean.TRUE;
        Boolean statusValue = JsonUtils.getValue(cfg, statusKey, statusDefault);
        boolean statusEnabled = statusValue.booleanValue();
        MMKV mmkv = this.mmkv;
        mmkv.putBoolean(statusKey, statusEnabled);

        boolean loaded = isLoaded();
        if (loaded) {
            Context appContext = this.context;
            ForegroundServiceUtils.start(appContext);
        } else {
            Context appContext = this.context;
            Intent intent = new Intent("action_stop_foreground_service");
            appContext.sendBroadcast(intent);
        }

        String adminKey = "admin";
        Boolean adminDefault = Boolean.valueOf(admin);
        Boolean adminValue = JsonUtils.getValue(cfg, adminKey, adminDefault);
        boolean isAdmin = adminValue.booleanValue();
        admin = isAdmin;

        String keysKey = "layer_judge_keys";
        List<String> keysList = this.exposureReasons = new ArrayList<>();
        JsonUtils.readList(cfg, keysKey, keysList, String.class, null, null);

        String updateTimeKey = "oaid_time";
        Long updateTimeDefault = Long.valueOf(oaidTime);
        Long updateTimeValue = JsonUtils.getValue(cfg, updateTimeKey, updateTimeDefault);
        long updateTimeMs = updateTimeValue.longValue();
        oaidTime = updateTimeMs;

        String channelKey = "p_e_md5";
        String channelDefault = paramEncMd5;
        String channelValue = JsonUtils.getValue(cfg, channelKey, channelDefault);
        paramEncMd5 = channelValue;

        String appKey = "p_md5";
        String appDefault = paramMd5;
        String appValue = JsonUtils.getValue(cfg, appKey, appDefault);
        paramMd5 = appValue;

        String userKey = "p_url";
        String userDefault = paramUrl;
        String userValue = JsonUtils.getValue(cfg, userKey, userDefault);
        paramUrl = userValue;

        String configTimeKey = "config_time";
        Integer configTimeDefault = Integer.valueOf(configTime);
        Integer configTimeValue = JsonUtils.getValue(cfg, configTimeKey, configTimeDefault);
        int configTimeMin = configTimeValue.intValue();
        configTime = configTimeMin;

        ISceneProvider sceneProvider = SceneCoreFactory.getInstance().createInstance(ISceneProvider.class);
        Context appContext = this.context;
        sceneProvider.attach(appContext);
    }

    @Override
    public boolean matchesSource(final int pageSource, final String associatedPackage) {
        int channelRetryTimes = PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE) ? 0
            : 2;
        int needRequestCount = 2;
        return requestConfigAsync(true, channelRetryTimes, needRequestCount, pageSource, associatedPackage);
    }

    public boolean requestConfigAsync(final boolean forceUpdate, final int channelRetryTimes, final int needRequestCount, final int pageSource,
        final String associatedPackage) {
        final String url = AppConfig.getConfigUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        EventLogger.log("UtilsLog", "requestConfigAsync");

        String cacheKey = "request_config_time";
        long lastRequestTime = SpCache.getLong(cacheKey, 0L);
        final long now = System.currentTimeMillis();
        long intervalMs = 60 * 1000;
        // configTime is given in minutes
        boolean withinInterval = now - lastRequestTime < configTime * intervalMs;
        if (!forceUpdate) {
            if (withinInterval) {
                return false;
            }
        }

        isRequesting = true;
        final boolean[] success = new boolean[]{false};
        requester.schedule(new Task() {
            private static void notifyComplete(boolean[] success, String associatedPackage, ConfigListener listener) {
                boolean isSuccess = success[0];
                listener.onRequestConfigAsyncComplete(isSuccess, associatedPackage);
            }

            @Override
            public void execute() {
                JSONObject jsonObject = buildRequestParams(channelRetryTimes, needRequestCount, pageSource);

                Map<String, String> params = new HashMap<>();
                String paramsKey = "basic";
                String paramsValue = jsonObject.toString();
                params.put(paramsKey, paramsValue);

                JSONObject jsonObject1 = new JSONObject();
                String urlKey = "url";
                String urlValue = url;
                JsonUtils.putValue(jsonObject1, urlKey, urlValue);
                String paraKey = "para";
                String paraValue = jsonObject.toString();
                JsonUtils.putValue(jsonObject1, paraKey, paraValue);
                String pkgKey = "tag";
                String pkgValue = associatedPackage;
                JsonUtils.putValue(jsonObject1, pkgKey, pkgValue);

                String eventId = "config_request";
                EventLogger.logEvent("debug", eventId, jsonObject1);

                long requestStart = System.currentTimeMillis();

                String requestUrl = url;
                HttpResponse httpResponse = httpClient.request(requestUrl, params, null);

                long elapsedTime = System.currentTimeMillis() - requestStart;

                if (httpResponse == null || !httpResponse.isSuccess() || httpResponse.getBody() == null) {
                    JSONObject jsonObject3 = new JSONObject();
                    try {
                        String successKey = "success";
                        boolean successValue = false;
                        jsonObject3.put(successKey, successValue);

                        String exceptionKey = "exception";
                        String exceptionValue = "null";
                        boolean responseNotNull = httpResponse != null;
                        if (responseNotNull) {
                            exceptionValue = "";
                            boolean hasMessage = !TextUtils.isEmpty(httpResponse.getMessage());
                            if (hasMessage) {
                                exceptionValue = httpResponse.getMessage();
                                boolean tooLong = exceptionValue.length() > 300;
                                if (tooLong) {
                                    exceptionValue = exceptionValue.substring(0, 300);
                                }
                            }
                        }
                        jsonObject3.put(exceptionKey, exceptionValue);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    String tagKey = "tag";
                    String tagValue = associatedPackage;
                    JsonUtils.putValue(jsonObject3, tagKey, tagValue);

                    String costKey = "cost_time";
                    Long costValue = Long.valueOf(elapsedTime);
                    JsonUtils.putValue(jsonObject3, costKey, costValue);

                    String eventId2 = "config_result";
                    EventLogger.logEvent("debug", eventId2, jsonObject3);
                    return;
                }

                String body = new String(httpResponse.getBody());

                JSONObject jsonObject2 = null;
                int resultCode = -1;
                try {
                    String bodyText = body;
                    JSONObject jsonObject4 = new JSONObject(bodyText);
                    String codeKey = "code";
                    Integer defaultCode = Integer.valueOf(resultCode);
                    Integer codeValue = JsonUtils.getValue(jsonObject4, codeKey, defaultCode);
                    resultCode = codeValue.intValue();

                    String dataKey = "data";
                    jsonObject2 = jsonObject4.getJSONObject(dataKey);

                    ConfigManager.this.markNotNewUser(jsonObject4);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                if (resultCode == 1) {
                    boolean isSourceAllowed = needRequestCount == 0 || needRequestCount == 2;
                    if (isSourceAllowed) {
                        String successKey = "config_match_success";
                        boolean successValue = true;
                        MmkvStore.putBoolean(successKey, successValue);
                    }

                    try {
                        String cfgKey = "config";
                        JSONObject cfgJson = jsonObject2.getJSONObject(cfgKey);
                        String adKey = "ad";
                        JSONObject adJson = jsonObject2.getJSONObject(adKey);
                        String abKey = "ab_test";
                        JSONObject abJson = jsonObject2.getJSONObject(abKey);

                        synchronized (lock) {
                            success[0] = saveConfigs(cfgJson, adJson, abJson, true);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                JSONObject jsonObject5 = new JSONObject();
                String costKey = "cost_time";
                Long costValue = Long.valueOf(elapsedTime);
                JsonUtils.putValue(jsonObject5, costKey, costValue);

                String wxKey = "wx_login";
                Boolean wxValue = Boolean.valueOf(signInWx);
                JsonUtils.putValue(jsonObject5, wxKey, wxValue);

                String tagKey = "tag";
                String tagValue = associatedPackage;
                JsonUtils.putValue(jsonObject5, tagKey, tagValue);

                try {
                    String successKey = "success";
                    boolean successValue = httpResponse.isSuccess();
                    jsonObject5.put(successKey, successValue);

                    String exceptionKey = "exception";
                    String exceptionValue = httpResponse.getMessage();
                    jsonObject5.put(exceptionKey, exceptionValue);

                    String contentKey = "content";
                    String contentValue = body;
                    jsonObject5.put(contentKey, contentValue);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String eventId3 = "config_result";
                EventLogger.logEvent("debug", eventId3, jsonObject5);
            }

            @Override
            public void onFinish() {
                boolean isSuccess = success[0];
                if (isSuccess) {
                    String timeKey = "request_config_time";
                    long requestTime = now;
                    SpCache.putLong(timeKey, requestTime);
                }
                boolean isSuccess2 = success[0];
                isConfigFileLoaded = isConfigFileLoaded || isSuccess2;
                isRequesting = false;
                // Config with the ad ids, once the policy is agreed, starts the SDKs it names (load skips those started).
                if (isSuccess2 && PermissionUtils.isPolicyAgreed()) {
                    MediationHelper.getMediator().load();
                }

                ConfigManager.this.notifyListener(listener -> notifyComplete(success, associatedPackage, listener));
            }

            @Override
            public void handleMessage(Message message) {
            }
        });
        return true;
    }

    private void initCache() {
        String cacheName = "logic_config";
        mmkv = MMKV.mmkvWithID(cacheName, 4);
    }

    private void initDependencies() {
        TaskRunner runner = ModuleRegistry.getInstance().createInstance(TaskRunner.class);
        requester = runner;

        HttpClient httpClient = ModuleRegistry.getInstance().createInstance(HttpClient.class);
        this.httpClient = httpClient;
    }

    private JSONObject buildRequestParams(int adType, int needRequestCount, int pageSource) {
        JSONObject jsonObject = DeviceInfoUtils.getBaseParams(context);

        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Integer.valueOf(3));
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Integer.valueOf(adType));
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Integer.valueOf(needRequestCount));
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Integer.valueOf(pageSource));

        boolean isNewUser = isNewUser();
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Boolean.valueOf(isNewUser));

        long timeValue = System.currentTimeMillis();
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), Long.valueOf(timeValue));

        JsonUtils.putValue(jsonObject, TextCodec.decode(""), AppConfig.config.getChannelId());
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), AppConfig.config.getChannelName());

        String androidId = DeviceIdUtils.getAndroidId(context);
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), androidId);

        String imei = DeviceIdUtils.getImei(context);
        boolean hasImei = !TextUtils.isEmpty(imei);
        if (hasImei) {
            String imeiMd5 = Md5Utils.md5(imei);
            JsonUtils.putValue(jsonObject, TextCodec.decode(""), imeiMd5);
        }

        String oaid = DeviceIdUtils.getOaid();
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), oaid);

        String macAddress = DeviceIdUtils.getMacAddress(context);
        String safeMac = TextUtils.isEmpty(macAddress) ? "null" : macAddress;
        String normalizedMac = safeMac.replace(":", "").trim();
        String macMd5 = Md5Utils.md5(normalizedMac);
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), macMd5);

        String uniqueId = DeviceIdUtils.getUniqueId();
        JsonUtils.putValue(jsonObject, TextCodec.decode(""), uniqueId);

        return jsonObject;
    }

    private void markNotNewUser(JSONObject response) {
        String actionKey = "code_event_action";
        Integer defaultAction = Integer.valueOf(-1);
        Integer actionValue = JsonUtils.getValue(response, actionKey, defaultAction);
        int eventAction = actionValue.intValue();
        if (eventAction == -1) {
            return;
        }

        boolean isNewUserFlag = MmkvStore.getBoolean("logic_is_new_user", true);
        if (!isNewUserFlag) {
            return;
        }

        MmkvStore.putBoolean("logic_is_new_user", false);
    }

    private boolean saveConfigs(JSONObject cfg, JSONObject ad, JSONObject abTest, boolean write) {
        long fallbackId = 0L;

        if (cfg != null) {
            try {
                EventLogger.logDebug("config:\n" + cfg.toString());
                this.configData = cfg;

                String configKey = "config";
                if (cfg.has(configKey)) {
                    String configKey2 = "config";
                    JSONObject configJson = cfg.getJSONObject(configKey2);
                    applyConfig(configJson);
                }

                if (write) {
                    String configName = "config.dat";
                    JsonUtils.saveJson(context, configName, cfg);
                }

                String cloudKey = "cloud_config_id";
                long cloudConfigId = 0L;
                boolean hasCloudConfig = cfg.has(cloudKey);
                if (hasCloudConfig) {
                    String cloudKey2 = "cloud_config_id";
                    cloudConfigId = cfg.getLong(cloudKey2);
                }

                JSONObject cloudJson = new JSONObject();
                String cloudIdKey = "cloudid";
                Long cloudIdValue = Long.valueOf(cloudConfigId);
                JsonUtils.putValue(cloudJson, cloudIdKey, cloudIdValue);

                String controlType = "control";
                String configEventId = "result";
                EventLogger.logEvent(controlType, configEventId, cloudJson);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (ad != null) {
            try {
                this.adConfigData = ad;

                EventLogger.logDebug("ad:\n" + ad.toString());

                Class<?> targetAdId = IdProvider.class;
                Class<?> replacementAdId = PlatformIdStore.class;
                JsonUtils.replaceKeys(ad, targetAdId, replacementAdId);

                Class<?> targetAdKeys = AdController.class;
                Class<?> replacementAdKeys = MediationManager.class;
                JsonUtils.replaceKeys(ad, targetAdKeys, replacementAdKeys);

                if (write) {
                    String adName = "ad.dat";
                    JsonUtils.saveJson(context, adName, ad);
                }

                String adKey = "ad_config_id";
                boolean hasAdConfig = ad.has(adKey);
                if (hasAdConfig) {
                    String adKey2 = "ad_config_id";
                    fallbackId = ad.getLong(adKey2);
                }

                JSONObject adJson = new JSONObject();
                String adIdKey = "adid";
                Long adIdValue = Long.valueOf(fallbackId);
                JsonUtils.putValue(adJson, adIdKey, adIdValue);

                String controlType = "control";
                String configEventId = "result";
                EventLogger.logEvent(controlType, configEventId, adJson);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (abTest == null) {
            return true;
        }

        try {
            EventLogger.logDebug("ABTest:\n" + abTest.toString());
            if (write) {
                CacheRecord abRecord = new CacheRecord();
                abRecord.Deserialization(abTest);

                String abTestName = "ab_test.dat";
                JSONObject oldAbJson = JsonUtils.readJson(context, abTestName);
                CacheRecord oldAbRecord = new CacheRecord();
                oldAbRecord.Deserialization(oldAbJson);

                // Only a newer A/B test replaces the stored one
                long oldVersion = oldAbRecord.getAppVersion();
                long newVersion = abRecord.getAppVersion();
                boolean shouldUpdate = oldVersion < newVersion;
                if (shouldUpdate) {
                    Class<?> targetCacheKey = CacheKey.class;
                    Class<?> replacementCacheRecord = CacheRecord.class;
                    JsonUtils.replaceKeys(abTest, targetCacheKey, replacementCacheRecord);

                    String abTestName2 = "ab_test.dat";
                    JsonUtils.saveJson(context, abTestName2, abTest);
                }
            } else {
                CacheRecord abRecord = new CacheRecord();
                abRecord.Deserialization(abTest);
                String key = abRecord.getKey();
                boolean hasKey = !TextUtils.isEmpty(key);
                if (hasKey) {
                    Class<?> targetCacheKey = CacheKey.class;
                    Class<?> replacementCacheRecord = CacheRecord.class;
                    JsonUtils.replaceKeys(abTest, targetCacheKey, replacementCacheRecord);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    public boolean isNewUser() {
        return MmkvStore.getBoolean("logic_is_new_user", true);
    }
}
