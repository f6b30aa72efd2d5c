package cm.mediation.china.core.mediation.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.lib.core.im.BasePresenter;
import app.lib.utils.EventLogger;
import app.lib.utils.JsonUtils;
import app.lib.utils.MmkvStore;
import app.lib.utils.ScreenUtils;
import cm.logic.tool.TransparentActivity;
import cm.logic.utils.AppConfig2;
import cm.mediation.china.activity.CMSplashAdActivity;
import cm.mediation.china.activity.PageViewAdActivity;
import cm.mediation.china.bean.AdEntry;
import cm.mediation.china.core.ad.callback.AdCallback;
import cm.mediation.china.core.adapter.api.AdPlatform;
import cm.mediation.china.core.mediation.in.AdController;
import cm.mediation.china.core.mediation.in.AdItem;
import cm.mediation.china.core.mediation.in.AdListener;
import cm.mediation.china.core.mediation.in.AdPoint;
import cm.mediation.china.core.mediation.in.IAdPlan;
import cm.mediation.china.core.mediation.in.IMediationConfig;
import cm.mediation.china.platform.AdRequestReporter;
import cm.mediation.china.platform.BaiduAdHelper;
import cm.mediation.china.platform.GdtAdHelper;
import cm.mediation.china.platform.GroMoreAdInit;
import cm.mediation.china.platform.KsAdHelper;
import cm.mediation.china.platform.MintegralAdHelper;
import cm.mediation.china.platform.ShowReporter;
import cm.mediation.china.platform.ShumengManager;
import cm.mediation.china.platform.TtAdHelper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The ad mediation manager. Holds the platform / config / plan registries, loads ads along each
 * plan's grid ({@code x} = position in a row, {@code y} = row) and shows cached ads.
 */
public class MediationManager extends BasePresenter<AdListener> implements AdController {

    /** Registered ad platforms keyed by platform name. */
    public Map<String, AdPlatform> platforms = null;
    /** Parsed mediation configs keyed by ad key. */
    public Map<String, IMediationConfig> configs = null;

    /** Ad plans keyed by plan key. */
    public Map<String, IAdPlan> plans = null;
    /** Loaded ad entries, keyed by their {@link AdPoint}. */

    public Map<AdPoint, AdEntry> pointEntries = null;
    /** Current waterfall cursor per plan. Used by {@link #loadPlan} to start at the right row. */
    public Map<IAdPlan, MutableAdPoint> planPoints = null;
    /** In-flight load counter per plan. */
    public Map<IAdPlan, Integer> planLoadCounts = null;

    private JSONObject jsonConfig;
    private String currentAdKey;

    private boolean adEnabled = true;
    private boolean requestTier = false;

    private int chanceTier = 1;

    private float shumengAdRate = 0.0F;

    private boolean shumengAd = false;

    int pendingInits = 0;
    private long lastTransparentLaunch = 0;

    public MediationManager() {
        initMaps();
    }

    private void createPlatforms() {
        // 通过 MediationManager 动态创建平台实例
        cm.mediation.china.MediationManager mm = cm.mediation.china.MediationManager.getInstance();
        for (Class clazz : mm.getSupportedClasses()) {
            AdPlatform platform = mm.createInstance(AdPlatform.class, clazz);
            // Platforms are keyed by getName(); a later class with the same name replaces the
            // earlier one.
            platforms.put(platform.getPlatformName(), platform);
        }
    }

    /**
     * One platform init finished (success or failure). Decrements the pending-init counter and,
     * once all pending platform SDKs have finished initialising, notifies listeners.
     */
    private void onInitFinished() {
        // Each SDK that has an init callback increments pendingInits before starting, and both its
        // success and failure paths come here. onReady is posted only once the count drops to
        // zero.
        pendingInits--;
        if (pendingInits > 0) return;
        postNotifyListener(AdListener::onReady);
    }

    private void launchTransparentIfNeeded() {
        // The transparent activity is launched only when no activity is current, and at most once
        // every 10 seconds.
        if (cm.mediation.china.MediationManager.currentActivity == null
                && System.currentTimeMillis() - lastTransparentLaunch > 10 * 1000L) {
            TransparentActivity.launch(cm.mediation.china.MediationManager.getAppContext());
            lastTransparentLaunch = System.currentTimeMillis();
        }
    }

    /**
     * Strips a ratio suffix only when the name contains "-", cutting at the last "_": "native_2-3"
     * becomes "native", while "native" and "draw_ad" come back unchanged.
     */
    private String stripSuffix(String type) {
        if (!TextUtils.isEmpty(type) && type.contains("-")) {
            int index = type.lastIndexOf("_");
            return type.substring(0, index);
        }
        return type;
    }

    /** Returns the {@link IMediationConfig} for an ad key, or null if the key is empty/unknown. */
    private IMediationConfig getConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return configs.get(key);
    }


    //将json转换为对象
    @Override
    public void Deserialization(JSONObject object) {
        if (object == null) return;
        jsonConfig = object;
        parseConfigs(jsonConfig);
    }

    /**
     * Initialises every platform SDK that is not initialised yet with the application context.
     * SDKs with an init callback are counted in {@link #pendingInits}; listeners are notified once
     * all of them have finished.
     */
    @Override
    public void load() {
        Context context = cm.mediation.china.MediationManager.getAppContext();

        if (!BaiduAdHelper.isInitialized()) {
            BaiduAdHelper.init(context);
        }
        if (!KsAdHelper.isInitialized()) {
            KsAdHelper.init(context);
        }
        if (!GdtAdHelper.isInitialized()) {
            GdtAdHelper.init(context);
        }
        if (!GroMoreAdInit.isInitialized()) {
            GroMoreAdInit.init(context);
        }
        // TT: counted only when this SDK actually inits (its init needs an app id).
        if (!TtAdHelper.isInitialized() && !TextUtils.isEmpty(TtAdHelper.getAppId(context))) {
            pendingInits++;
            TtAdHelper.init(context, new TTAdSdk.InitCallback() {

                @Override
                public void fail(int code, String message) {
                    EventLogger.e("mediation", "tt init fail:" + code + " " + message);
                    onInitFinished();
                }

                @Override
                public void success() {
                    onInitFinished();
                }
            });
        }
        // Mintegral: counted only when this SDK actually inits (its init needs an app id and key).
        if (!MintegralAdHelper.isInitialized() && !TextUtils.isEmpty(MintegralAdHelper.getAppId())
                && !TextUtils.isEmpty(MintegralAdHelper.getAppKey())) {
            pendingInits++;
            MintegralAdHelper.init(context, new SDKInitStatusListener() {
                @Override
                public void onInitFail(String errorMsg) {
                    EventLogger.e("mediation", "Mintegral init fail:" + errorMsg);
                    onInitFinished();
                }

                @Override
                public void onInitSuccess() {
                    onInitFinished();
                }
            });
        }

    }

    /** Shows a cached ad for a key/scene on the given activity. */
    @Override
    public boolean show(Activity activity, String key, String strScene) {
        if (TextUtils.isEmpty(strScene)) {
            ShowReporter.reportShow(key, false, "strScene is null");
            return false;
        }
        if (shumengAd && !ShumengManager.isOtherDeviceType()) {
            ShowReporter.reportShow(key, false, "shumeng disable");
            return false;
        }
        AdEntry entry = pickAd(key, strScene);
        return show(activity, entry);
    }

    /** Shows a cached ad inside a container view (e.g. banner/native slot). */
    @Override
    public boolean showInContainer(String key, ViewGroup container) {
        return showInContainer(key, container, null);
    }

    /** Requests an ad for the given key/scene, using the screen width. */
    @Override
    public boolean loadAd(String key, String scene) {
        Context context = cm.mediation.china.MediationManager.getAppContext();
        // The screen width is converted to dp before the request; the height of 0 is passed
        // through to loadAd unchanged.
        int width = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        return loadAd(key, scene, width, 0, null);
    }

    /**
     * Parses all ad configs/plans from the config JSON. Each top-level field is read both as an
     * {@link IMediationConfig} and as an {@link IAdPlan} under the same ad key, so a single JSON walk
     * populates both {@link #configs} and {@link #plans}. The {@code ids} field is skipped.
     */
    public boolean parseConfigs(JSONObject config) {
        if (config == null) return false;
        Iterator<String> keyIt = config.keys();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            // The "ids" field is not an ad key and is never parsed as a config.
            if ("ids".equals(key)) {
                continue;
            }
            // Read config and plan from the same object, keyed by the ad key.
            MediationConfig cfg = (MediationConfig) JsonUtils.parseObject(config, key, IMediationConfig.class, MediationConfig.class);
            IAdPlan plan = JsonUtils.parseObject(config, key, IAdPlan.class, AdPlan.class);
            // A key is registered only when it parses both as a config and as a plan. The plan is
            // stored only when it has a non-empty plan key, so findPlan returns null for keys
            // without one.
            if (cfg != null && plan != null) {
                cfg.setAdKey(key);
                configs.put(key, cfg);
                if (!TextUtils.isEmpty(plan.getPlanKey())) {
                    cfg.setPlanKey(plan.getPlanKey());
                    plans.put(plan.getPlanKey(), plan);
                    EventLogger.d("plan_key", key + ":" + plan.getPlanKey());
                }
            }
        }
        return true;
    }


    /** Releases every cached ad, of every key. */
    @Override
    public boolean releaseAll() {
        List<AdEntry> entries = new ArrayList<>(pointEntries.values());
        pointEntries.clear();
        return releaseEntries(entries);
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    /**
     * Applies the global ad switches from the config root: {@code no_ad_channel_list} disables
     * ads entirely when the current channel is listed, {@code request_tier} and {@code chance_tier}
     * control the starting row of a load, and {@code shumeng_ad} / {@code shumeng_ad_rate} configure
     * the shumeng check.
     */
    @Override
    public void updateConfig(JSONObject config) {
        List<String> callbackList = new ArrayList<>();
        JsonUtils.parseList(config, "no_ad_channel_list", callbackList, String.class, null, null);
        String channel = AppConfig2.channel;
        // A null channel always keeps ads enabled; otherwise ads are disabled when the channel
        // appears in no_ad_channel_list.
        adEnabled = channel == null || !callbackList.contains(channel);
        requestTier = JsonUtils.optBoolean(config, "request_tier", false);
        chanceTier = JsonUtils.optInt(config, "chance_tier", 1);
        shumengAdRate = JsonUtils.optFloat(config, "shumeng_ad_rate", 0.0F);
        shumengAd = JsonUtils.optBoolean(config, "shumeng_ad", false);
    }


    /**
     * Returns true if a ready ad exists at one of the plan's preferred positions. Points without a
     * ready ad are cleared along the way.
     */
    public boolean loadPreferred(String key) {
        IAdPlan plan = findPlan(key);
        if (plan == null) {
            return false;
        }
        int preferredY = plan.getPreferredY();
        MutableConfigPoint point = new MutableConfigPoint(plan);
        // Only the preferred rows and, within each, the preferred columns are checked. Cells
        // without a ready ad are cleared as the walk goes.
        for (int y = 0; y < preferredY; y++) {
            int preferredX = plan.getPreferredX(y);
            for (int x = 0; x < preferredX; x++) {
                point.set(x, y);
                if (isPointReady(point)) {
                    return true;
                }
                removePoint(point);
            }
        }
        return false;
    }

    /**
     * Returns true if the plan currently has at least one ready ad ({@link #isPointReady}). Walks the
     * grid row by row; points without a ready ad are cleared.
     */
    @Override
    public boolean isLoaded(String key) {
        IAdPlan plan = findPlan(key);
        if (plan == null) {
            return false;
        }
        MutableConfigPoint point = new MutableConfigPoint(plan);
        for (int y = 0; y < plan.getYSize(); y++) {
            for (int x = 0; x < plan.getXSize(y); x++) {
                point.set(x, y);
                if (isPointReady(point)) {
                    return true;
                }
                removePoint(point);
            }
        }
        return false;
    }

    /** Returns true if the plan has loads still in flight (count > 0). */
    @Override
    public boolean isLoading(String key) {
        IAdPlan plan = findPlan(key);
        if (plan == null) {
            return false;
        }
        if (!planLoadCounts.containsKey(plan)) {
            return false;
        }
        Integer count = planLoadCounts.get(plan);
        // A missing or non-positive counter means nothing is in flight.
        return count != null && count > 0;
    }

    /** Releases the cached entries of the key's plan. */
    @Override
    public boolean release(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return false;
        }

        IMediationConfig config = getConfig(scene);
        if (config == null) {
            return false;
        }
        IAdPlan plan = findPlan(scene);
        if (plan == null) {
            return false;
        }
        // The plan's entries are taken out of the cache that show reads, then released.
        List<AdEntry> entries = new ArrayList<>();
        Iterator<Map.Entry<AdPoint, AdEntry>> it = pointEntries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<AdPoint, AdEntry> cached = it.next();
            if (plan.equals(cached.getKey().getPlan())) {
                entries.add(cached.getValue());
                it.remove();
            }
        }
        return releaseEntries(entries);
    }

    /** Initialises the internal registries (platforms, plans, configs, caches). */
    private void initMaps() {
        platforms = new HashMap<>();
        // The platform map must exist before createPlatforms fills it.
        createPlatforms();
        plans = new HashMap<>();
        configs = new HashMap<>();
        planLoadCounts = new HashMap<>();

        pointEntries = new HashMap<>();
        planPoints = new HashMap<>();
    }

    /** Shows a cached ad inside a container view, optionally with extra payload. */
    public boolean showInContainer(String key, ViewGroup container, Bundle extra) {
        if (container == null) {
            ShowReporter.reportShow(key, false, "container is null");
            return false;
        }
        if (shumengAd && !ShumengManager.isOtherDeviceType()) {
            ShowReporter.reportShow(key, false, "shumeng disable");
            return false;
        }
        AdEntry entry = pickAd(key, null);
        return showEntry(entry, container, extra);
    }

    /** Loads an ad for the key with explicit width and height. */
    @Override
    public boolean loadWithSize(String key, String scene, int width, int height) {
        return loadAd(key, scene, width, height, null);
    }

    /**
     * Resolves the starting row {@code y} for the current load. When {@link #requestTier} is false
     * the waterfall always starts at row 0. Otherwise it finds the row of the last loaded ad id,
     * steps back by {@link #chanceTier}, and clamps into the valid {@code y} range.
     */
    private MutableAdPoint resolveStartPoint(String key) {
        if (!requestTier) {
            return new MutableAdPoint(0, 0);
        }
        String lastId = MmkvStore.getString(key + "_last_loaded", "");
        if (TextUtils.isEmpty(lastId)) {
            return new MutableAdPoint(0, 0);
        }
        IAdPlan plan = findPlan(key);
        if (plan == null) {
            return new MutableAdPoint(0, 0);
        }
        // The scan walks every row and cell of the grid. The break leaves only the inner loop, so
        // the outer loop keeps going into later rows. If lastId matches nothing, y stays 0.
        MutableAdPoint point = new MutableAdPoint();
        int y = 0;
        for (int j = 0; j < plan.getYSize(); j++) {
            for (int i = 0; i < plan.getXSize(j); i++) {
                point.set(i, j);
                String id = plan.getAdItem(point).getAdId();
                if (TextUtils.equals(id, lastId)) {
                    // Steps back chanceTier rows from the row of the last loaded id. With the id
                    // in row 3 and chanceTier 1, the waterfall starts at row 2. The result is then
                    // clamped into 0..getYSize()-1, so a large chanceTier gives row 0.
                    y = j - chanceTier;
                    break;
                }
            }
        }
        if (y < 0) {
            y = 0;
        }
        // With an empty plan (getYSize() == 0) this clamp yields -1. loadPlan then gets a point
        // that isAdPointExist must reject.
        if (y > plan.getYSize() - 1) {
            y = plan.getYSize() - 1;
        }
        return new MutableAdPoint(0, y);
    }

    @Override
    public void setLoading(boolean loading, String key) {
        // The key here is a platform name, not an ad key.
        AdPlatform platform = platforms.get(key);
        if (platform != null) {
            platform.setLoading(loading);
        }
    }

    /** Loads an ad for the key, attaching extra payload to the request. */
    @Override
    public boolean loadWithExtra(String key, String scene, Object extra) {
        Context context = cm.mediation.china.MediationManager.getAppContext();
        int width = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        return loadAd(key, scene, width, 0, extra);
    }

    public AdPlatform getPlatform(String type) {
        return platforms.get(type);
    }

    public IAdPlan findPlan(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        IMediationConfig config = configs.get(key);
        if (config == null) {
            return null;
        }
        String plankey = config.getPlanKey();
        if (TextUtils.isEmpty(plankey)) {
            return null;
        }
        return plans.get(plankey);
    }

    /**
     * Displays an already-loaded {@link AdEntry} in a container by dispatching on the item name.
     * Supports splash, banner, native, native vertical video, custom splash, custom native, native
     * banner and draw ad types.
     */
    public boolean showEntry(AdEntry entry, ViewGroup container, Bundle extra) {
        if (entry == null) {
            return false;
        }
        boolean result = false;
        String error = "";
        AdItem config = entry.config;
        // The item's platform name is the registry key.
        String platformType = config.getPlatform();
        AdPlatform platform = platforms.get(platformType);
        if (platform == null) {
            return false;
        }
        String itemName = config.getName();
        try {

            // Names not listed here leave result false; the report below is still sent. A ratio
            // suffix is stripped before matching.
            switch (stripSuffix(itemName)) {
                case "splash":
                    result = platform.showSplash(entry, container);
                    break;
                case "banner":
                    result = platform.bindBannerView(entry, container);
                    break;
                case "native":
                    result = platform.showNative(entry, container);
                    break;
                case "nativevertical_video":
                    result = platform.bindDrawView(entry, container);
                    break;
                case "custom_splash":
                    result = platform.bindListView(entry, container);
                    break;
                case "custom_native":
                    result = platform.bindNativeView(entry, container, extra);
                    break;
                case "native_banner":
                    result = platform.bindCustomView(entry, container, extra);
                    break;
                case "draw_ad":
                    result = platform.bindFlowView(entry, container);
                    break;
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        //上报
        ShowReporter.reportShowDetailed(entry.adKey, result, "detail result", platformType, itemName, error);
        return result;
    }

    /**
     * The ad-load entry point shared by {@link #loadAd(String, String)}, {@link #loadWithSize} and
     * {@link #loadWithExtra}. Runs the pre-checks, then loads the whole grid for advanced-open
     * configs ({@link #loadAdvOpenPlan}) or runs the row waterfall otherwise ({@link #loadPlanAds}).
     */
    public boolean loadAd(String key, String scene, int width, int height, Object extra) {
        if (!adEnabled) {
            AdRequestReporter.reportRequest(key, scene, false, "ad disable");
            return false;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(scene)) {
            AdRequestReporter.reportRequest(key, scene, false, "key or scene is null");
            return false;
        }
        launchTransparentIfNeeded();
        // When shumeng is on, requests are refused unless ShumengManager reports another device
        // type. show and showInContainer apply the same gate.
        if (shumengAd && !ShumengManager.isOtherDeviceType()) {
            AdRequestReporter.reportRequest(key, scene, false, "shumeng disable");
            return false;
        }
        // Sampling runs only after the shumeng gate has passed and before the config lookup, so it
        // also runs for keys that have no config.
        ShumengManager.initWithSampling(shumengAdRate);
        IMediationConfig config = getConfig(key);
        if (config == null) {
            AdRequestReporter.reportRequest(key, scene, false, "config is null");
            return false;
        }
        if (!config.isSupportRequestScene(scene)) {
            AdRequestReporter.reportRequest(key, scene, false, "don't support scene");
            return false;
        }
        // isLoading here means loads are still in flight for this key's plan; a new request is
        // refused until they finish.
        if (isLoading(key)) {
            AdRequestReporter.reportRequest(key, scene, false, "ad is loading");
            return false;
        }

        // advanced open: load every item on the grid.
        if (config.isAdvOpen()) {
            return loadAdvOpenPlan(config, scene, width, height, extra);
        }
        // normal: row-by-row waterfall.
        return loadPlanAds(config, scene, width, height, extra);
    }

    /**
     * Returns true if row {@code y} of the config's plan already holds a ready ad. Points without a
     * ready ad are cleared along the way.
     */
    public boolean tryLoadRow(IMediationConfig config, int y) {
        if (config == null) {
            return false;
        }
        IAdPlan plan = findPlan(config.getAdKey());
        if (plan == null) {
            return false;
        }
        int xSize = plan.getXSize(y);
        MutableConfigPoint point = new MutableConfigPoint(plan, 0, 0);
        for (int i = 0; i < xSize; i++) {
            point.set(i, y);
            if (isPointReady(point)) {
                return true;
            }
            removePoint(point);
        }
        return false;
    }

    /**
     * Returns true if a ready ad is cached at the point: the entry must be available, its item not
     * clickable, and its platform must report the ad as ready.
     */
    private boolean isPointReady(AdPoint point) {
        if (point == null) {
            return false;
        }
        AdEntry entry = pointEntries.get(point);
        // A cached entry must be both available and reported ready by its platform. An entry that
        // fails either check is removed by the callers of this method.
        if (entry == null || !entry.isAvailable()) {
            return false;
        }
        AdItem item = entry.config;
        // A clickable item is never treated as ready; loadItem also refuses to load clickable
        // items.
        if (item.isImpressionLimited()) {
            return false;
        }
        AdPlatform platform = platforms.get(item.getPlatform());
        if (platform == null) {
            return false;
        }
        return platform.isAdReady(entry.ad);
    }

    /**
     * Normal-mode load: if a preferred position already holds a ready ad, nothing is loaded.
     * Otherwise the waterfall cursor is reset to the start row and {@link #loadPlan} runs.
     */
    private boolean loadPlanAds(IMediationConfig config, String scene, int width, int height, Object extra) {
        String adKey = config.getAdKey();
        // A ready ad at a preferred position suppresses the load and is reported as a refused
        // request.
        if (loadPreferred(adKey)) {
            AdRequestReporter.reportRequest(adKey, scene, false, "preferred ad loaded");
            return false;
        }
        IAdPlan plan = findPlan(adKey);
        if (plan == null) {
            AdRequestReporter.reportRequest(adKey, scene, false, "ad plan is null");
            return false;
        }
        // The cursor is reset on every normal load, so each request starts from the resolved row
        // and not where the last waterfall stopped.
        planPoints.put(plan, resolveStartPoint(adKey));
        boolean result = loadPlan(config, plan, width, height, extra);
        AdRequestReporter.reportRequest(adKey, scene, result, "detail");
        return result;
    }

    /**
     * Returns true if the preferred positions of row {@code y} already hold a ready ad. Points
     * without a ready ad are cleared along the way.
     */
    public boolean tryPreferredRow(IMediationConfig config, int y) {
        if (config == null) {
            return false;
        }
        String key = config.getPlanKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        IAdPlan plan = plans.get(key);
        if (plan == null) {
            return false;
        }
        int xCount = plan.getPreferredX(y);
        MutableConfigPoint point = new MutableConfigPoint(plan, 0, 0);
        for (int x = 0; x < xCount; x++) {
            point.set(x, y);
            if (isPointReady(point)) {
                return true;
            }
            removePoint(point);
        }
        return false;
    }

    /** Final stage for advanced-open plans: if loads are still counted after the wait window, reset the counter and notify listeners. */
    private void onDelayedLoad(String adKey, IAdPlan plan, IMediationConfig config, int width, int height, Object extra) {
        // When all counted loads have already finished, the counter is no longer positive and no
        // delayed notification is sent.
        if (!isLoading(adKey)) {
            return;
        }
        // Setting the counter to -1 makes isLoading false again, so the key accepts new loads
        // after the wait window even if some item loads never reported back.
        planLoadCounts.put(plan, -1);
        notifyListener(listener -> notifyResult(config, width, height, extra, adKey, listener));
    }

    /** Notifies the listener about success/failure for the config and the other configs sharing its plan key. */
    private void notifyResult(IMediationConfig config, int width, int height, Object extra, String adKey, AdListener it) {
        // One AdInfo is reused for every listener call; its config is overwritten for each config
        // that shares the plan key. A listener must read it during the call and must not keep it.
        AdInfoImpl adInfo = new AdInfoImpl(config, null, null, width, height, extra, "");
        // isLoaded also clears points with no ready ad as a side effect of this check.
        if (isLoaded(adKey)) {
            it.onAdLoaded(adInfo);
            for (String key : configs.keySet()) {
                IMediationConfig cfg = configs.get(key);
                if (cfg != null && config != cfg && TextUtils.equals(config.getPlanKey(), cfg.getPlanKey())) {
                    adInfo.config = cfg;
                    it.onAdLoaded(adInfo);
                }
            }
        } else {
            it.onAdFailed(adInfo);
            for (String key : configs.keySet()) {
                IMediationConfig cfg = configs.get(key);
                if (cfg != null && config != cfg && TextUtils.equals(config.getPlanKey(), cfg.getPlanKey())) {
                    adInfo.config = cfg;
                    it.onAdFailed(adInfo);
                }
            }
        }
    }

    /**
     * Loads every item on the advanced-open plan grid that does not already hold a ready ad. After
     * the config's wait time, {@link #onDelayedLoad} notifies the listeners.
     *
     * @return true if at least one item load was initiated.
     */
    private boolean loadAdvOpenPlan(IMediationConfig config, String strScene, int width, int height, Object extra) {
        String adKey = config.getAdKey();
        IAdPlan plan = findPlan(adKey);
        if (plan == null) {
            AdRequestReporter.reportRequest(adKey, strScene, false, "ad plan is null");
            return false;
        }

        boolean anyLoading = false;
        MutableConfigPoint resultPoint = new MutableConfigPoint(plan, new MutableAdPoint());
        for (int y = 0; y < plan.getYSize(); y++) {
            for (int x = 0; x < plan.getXSize(y); x++) {
                resultPoint.set(x, y);
                if (isPointReady(resultPoint)) {
                    continue;
                }
                removePoint(resultPoint);
                AdItem cfgItem = plan.getAdItem(resultPoint);
                if (cfgItem == null) {
                    continue;
                }
                // A fixed copy of the moving point is handed to the handler, because resultPoint
                // is reused for the next grid cell.
                UnModifyConfigPoint uPoint = new UnModifyConfigPoint(plan, resultPoint);
                BaseAdHandler handler = new LoadResultHandler(this, config, uPoint, cfgItem, width, height, extra);

                if (loadItem(cfgItem, handler, width, height)) {
                    anyLoading = true;
                    addLoadCount(plan, 1);
                    handler.onRequest();
                }
            }
        }
        if (!anyLoading) {
            return false;
        }
        // The notification runs on mHandler after getAdvWaitTime milliseconds. It is scheduled
        // only when at least one item load started.
        mHandler.postDelayed(() -> onDelayedLoad(adKey, plan, config, width, height, extra), config.getAdvWaitTime());
        return true;
    }

    /**
     * Loads the plan starting from the current row of its waterfall cursor. If the row already holds
     * a ready ad, nothing is loaded. Otherwise every item of the row is loaded; if none of them
     * starts, the cursor moves to the next row and the method recurses.
     */
    public boolean loadPlan(IMediationConfig config, IAdPlan plan, int width, int height, Object extra) {
        if (plan == null) {
            return false;
        }
        // The cursor comes from planPoints and is changed in place below. This keeps the plan's
        // waterfall position across recursive calls and later loads.
        MutableAdPoint adPoint = planPoints.get(plan);
        if (adPoint == null) {
            return false;
        }
        if (!plan.isAdPointExist(adPoint)) {
            return false;
        }
        int currY = adPoint.getY();
        //先进行判断该行是否已有 loaded
        if (tryLoadRow(config, currY)) {
            return false;
        }

        boolean anyLoading = false;
        MutableConfigPoint resultPoint = new MutableConfigPoint(plan, adPoint);
        for (int x = 0; x < plan.getXSize(currY); x++) {
            adPoint.set(x, currY);
            resultPoint.set(x, currY);
            if (isPointReady(resultPoint)) continue;
            removePoint(resultPoint);
            AdItem cfgItem = plan.getAdItem(resultPoint);
            if (cfgItem == null) {
                continue;
            }
            UnModifyConfigPoint uPoint = new UnModifyConfigPoint(plan, resultPoint);
            MediationLoader handler = new MediationLoader(this, config, uPoint, cfgItem, width, height, extra);
            if (loadItem(cfgItem, handler, width, height)) {
                // The in-flight counter rises once per started item. isLoading reads it, and
                // loadAd refuses new loads for the key while it is above zero.
                addLoadCount(plan, 1);
                handler.onRequest();
                handler.scheduleLoadTimeout();
                anyLoading = true;
            }
        }

        if (anyLoading) {
            return true;
        }

        // No item of this row started a load, so the cursor moves to column 0 of the next row and
        // the method recurses. Recursion ends when isAdPointExist rejects a row past the end, or
        // when some row starts a load or already holds a ready ad.
        adPoint.set(0, currY + 1);
        return loadPlan(config, plan, width, height, extra);
    }

    private AdEntry takePoint(AdPoint point) {
        if (point == null) {
            return null;
        }
        return pointEntries.remove(point);
    }

    /** Removes the cached entry at a given point. */
    public void removePoint(AdPoint point) {
        pointEntries.remove(point);
    }

    /** Adds the given delta to the in-flight load counter of a plan. */
    public void addLoadCount(IAdPlan plan, int count) {
        // A missing or negative counter counts as 0, so the -1 set by onDelayedLoad does not
        // offset the next increment.
        Integer result = planLoadCounts.get(plan);
        if (result == null || result < 0) {
            result = 0;
        }
        planLoadCounts.put(plan, result + count);
    }

    /**
     * Fires a single load for one {@link AdItem} via its platform. Items whose name carries a ratio
     * suffix ({@code _1-1}, {@code _2-3}, {@code _3-2}) get a width of 5/6 of the screen and a height
     * from the ratio; the load is dispatched to the matching {@code load*} method by the item's name.
     * Returns whether a load was initiated.
     */
    private boolean loadItem(AdItem cfgItem, AdCallback handler, int width, int height) {
        int code = -1;
        boolean result = false;
        if (cfgItem == null || TextUtils.isEmpty(cfgItem.getAdId())) {
            return false;
        }
        if (cfgItem.isImpressionLimited()) {
            return false;
        }
        String itemName = cfgItem.getName();
        // 名称带比例后缀时，宽度取屏宽的 5/6，高度按比例计算
        if (!TextUtils.isEmpty(itemName) && itemName.contains("-")) {
            int index = itemName.lastIndexOf("_");
            Context context = cm.mediation.china.MediationManager.getAppContext();
            int newWidth = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context) * 5 / 6F);
            width = newWidth;
            // When there is no "_" before the suffix, the name keeps its suffix and matches no
            // case below, so code stays -1 and no load starts.
            if (index > 0 && index < itemName.length()) {
                String type = itemName.substring(index + 1);
                switch (type) {
                    case "1-1" -> {
                        height = newWidth;
                    }
                    case "2-3" -> {
                        height = (int) (newWidth * 1.5F);
                    }
                    case "3-2" -> {
                        height = (int) (newWidth * 2 / 3F);
                    }
                }
                itemName = itemName.substring(0, index);
            }
        }


        AdPlatform platform = platforms.get(cfgItem.getPlatform());
        if (platform == null || !platform.isSdkReady()) {
            return false;
        }
        // Names with no case here leave code at -1. The second switch then does nothing, and the
        // method returns false without calling the platform.
        switch (itemName) {
            case "splash" -> {
                code = 0;
            }
            case "custom_splash" -> {
                code = 8;
            }
            case "banner" -> {
                code = 1;
            }
            case "interstitial" -> {
                code = 3;
            }
            case "interstitial_full" -> {
                code = 4;
            }
            case "rewarded_video" -> {
                code = 5;
            }
            case "fullscreen_video" -> {
                code = 6;
            }
            case "native" -> {
                code = 2;
            }
            case "nativevertical_video" -> {
                code = 7;
            }
            case "custom_native" -> {
                code = 9;
            }

            case "native_banner" -> {
                code = 10;
            }
            case "draw_ad" -> {
                code = 11;
            }
        }
        switch (code) {
            case 0 -> {
                // 开屏广告加载
                result = platform.loadSplashAd(cfgItem.getAdId(), handler);
            }
            case 1 -> {
                // 横幅广告加载
                result = platform.loadBannerAd(cfgItem.getAdId(), cfgItem.getRefreshInterval(), cfgItem.getBannerSize(), width, height, handler);
            }
            case 2 -> {
                // 原生广告加载
                result = platform.loadNative(cfgItem.getAdId(), width, height, handler);
            }
            case 3 -> {
                // 插屏广告加载
                result = platform.loadInterstitial(cfgItem.getAdId(), width, height, handler);
            }
            case 4 -> {
                // 全屏插屏广告加载
                result = platform.loadInterstitialFullAd(cfgItem.getAdId(), width, height, handler);
            }
            case 5 -> {
                // 激励视频广告加载
                result = platform.loadRewardVideo(cfgItem.getAdId(), handler, cfgItem.isSoundEnable());
            }
            case 6 -> {
                // 全屏视频广告加载
                result = platform.loadFullScreenVideo(cfgItem.getAdId(), handler, cfgItem.isSoundEnable());
            }
            case 7 -> {
                // 原生竖版视频广告加载
                result = platform.loadNativeVerticalVideo(cfgItem.getAdId(), handler);
            }
            case 8 -> {
                // 自定义开屏广告加载
                result = platform.loadDefaultAd(cfgItem.getAdId(), handler);
            }
            case 9 -> {
                // 自定义原生广告加载
                result = platform.loadCustomNative(cfgItem.getAdId(), width, height, handler);
            }
            case 10 -> {
                // 原生横幅广告加载
                result = platform.loadNativeBanner(cfgItem.getAdId(), cfgItem.getRefreshInterval(), false, handler);
            }
            case 11 -> {
                // Draw 广告加载
                result = platform.loadDrawAd(cfgItem.getAdId(), width, height, handler);
            }
        }
        return result;
    }

    /**
     * Show positions are stored per plan key and row, so configs that share a plan also share the
     * loop position.
     */
    private int readShowPosition(IAdPlan plan, int y) {
        return MmkvStore.getInt(plan.getPlanKey() + "_" + y + "_adv_show_pos", -1);
    }

    /**
     * Finds the next showable point. For each row {@code y}, when loop show is enabled the search
     * starts after the last shown position ({@link #readShowPosition}), then falls back to the whole
     * row from the start. Points without a ready ad are cleared. The shown position is saved;
     * returns null if no row has a ready ad.
     */
    private UnModifyConfigPoint findShowPoint(String key) {
        IAdPlan plan = findPlan(key);
        IMediationConfig config = getConfig(key);
        if (plan == null || config == null) {
            return null;
        }
        MutableConfigPoint point = new MutableConfigPoint(plan, 0, 0);
        for (int y = 0; y < plan.getYSize(); y++) {
            int max = plan.getXSize(y);
            // Stored positions default to -1, which becomes 0 after the increment below. With loop
            // show on, a stored 2 and a row of 4, the search tries x = 3 first, then the whole row
            // from 0.
            int start = readShowPosition(plan, y);
            // The pre-increment is needed: with loop show off the position is ignored, and a
            // stored position at or past the row end wraps back to 0.
            if (!config.isLoopShow() || ++start > max) {
                start = 0;
            }
            if (start > 0) {
                for (int x = start; x < max; x++) {
                    point.set(x, y);
                    if (isPointReady(point)) {
                        // The shown x is saved per plan and row, so the next show in loop mode
                        // starts after it.
                        saveShowPosition(plan, x, y);
                        return new UnModifyConfigPoint(plan, x, y);
                    }
                    removePoint(point);
                }
            }
            for (int x = 0; x < max; x++) {
                point.set(x, y);
                if (isPointReady(point)) {
                    saveShowPosition(plan, x, y);
                    return new UnModifyConfigPoint(plan, x, y);
                }
                removePoint(point);
            }

        }
        return null;
    }

    private void saveShowPosition(IAdPlan plan, int showX, int showY) {
        MmkvStore.putInt(plan.getPlanKey() + "_" + showY + "_adv_show_pos", showX);
    }

    private AdEntry pickAd(String key, String strScene) {
        AdEntry result;
        if (!adEnabled) {
            ShowReporter.reportShow(key, false, "adEnable is false");
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            ShowReporter.reportShow(key, false, "key is null");
            return null;
        }
        IMediationConfig config = getConfig(key);
        if (config == null) {
            ShowReporter.reportShow(key, false, "config of key:" + key + " is null");
            return null;
        }
        // A null or empty scene skips the scene check, which is the case for container shows.
        if (!TextUtils.isEmpty(strScene) && !config.isSupportShowScene(strScene)) {
            ShowReporter.reportShow(key, false, "dont support scene:" + strScene);
            return null;
        }
        UnModifyConfigPoint point = findShowPoint(key);
        if (point == null) {
            ShowReporter.reportShow(key, false, "no cache");
            return null;
        }
        result = pointEntries.get(point);
        if (result == null || result.config == null) {
            ShowReporter.reportShow(key, false, "ad item is null");
            return null;
        }

        AdItem item = result.config;
        String platformType = item.getPlatform();
        if (TextUtils.isEmpty(platformType)) {
            ShowReporter.reportShow(key, false, "platform is null");
            return null;
        }
        AdPlatform platform = platforms.get(platformType);
        if (platform == null) {
            ShowReporter.reportShow(key, false, "not support this platform :" + platformType);
            return null;
        }
        // The impression limit is checked only after a cached ad is found. A refused show
        // therefore keeps the ad in the cache.
        if (!config.canShowAd()) {
            ShowReporter.reportShow(key, false, "adKey impression limit:" + key);
            return null;
        }

        // The entry is removed from the cache before it is returned, so the same cached ad is
        // never picked twice.
        takePoint(point);
        result.adKey = key;
        // bind the showing config to the entry's load handler
        ((BaseAdHandler) result.policy).adInfo.config = config;
        return result;

    }

    /**
     * Shows an entry on the activity by dispatching on its item name (without ratio suffix): splash,
     * native / custom native, interstitial, full interstitial, rewarded video, fullscreen video and
     * native vertical video. Finishes by recording a detailed show report.
     */
    public boolean show(Activity activity, AdEntry entry) {
        if (entry == null) {
            return false;
        }
        // Records the key of the last ad shown through an activity.
        currentAdKey = entry.adKey;
        AdItem info = entry.config;
        String url = info.getPlatform();
        AdPlatform platform = platforms.get(url);
        if (platform == null) {
            return false;
        }
        boolean result = false;
        String err = "";
        String name = info.getName();
        // 去掉比例后缀
        String type = stripSuffix(name);
        try {
            // Banner and the other container types are not handled here; they go through
            // showEntry. Unknown types return false but are still reported.
            switch (type) {
                case "splash" -> {
                    result = CMSplashAdActivity.start(activity, entry, platform);
                }
                // Native and custom native ads are shown in a separate activity page, not by the
                // platform directly.
                case "native", "custom_native" -> result = PageViewAdActivity.start(activity, entry);
                case "interstitial" -> result = platform.showInterstitial(entry, activity);
                case "interstitial_full" -> result = platform.showInterstitialFullAd(entry, activity);
                case "rewarded_video" -> result = platform.showRewardVideo(entry, activity, info.isSoundEnable());
                case "fullscreen_video" -> result = platform.showFullScreenVideo(entry, activity, info.isSoundEnable());
                case "nativevertical_video" -> result = platform.showActivityAd(entry, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            err = e.getMessage();
        }
        //上报
        ShowReporter.reportShowDetailed(entry.adKey, result, "detail result", url, info.getName(), err);

        return result;
    }


    private boolean releaseEntries(List<AdEntry> value) {
        if (value == null) {
            return false;
        }
        for (AdEntry entry : value) {
            if (entry == null) {
                continue;
            }
            AdItem cfg = entry.config;
            if (cfg == null) {
                continue;
            }
            String platformType = cfg.getPlatform();
            if (TextUtils.isEmpty(platformType)) {
                continue;
            }
            AdPlatform platform = platforms.get(platformType);
            if (platform == null) {
                continue;
            }
            platform.destroyAd(entry);
        }
        // The list is cleared even when some entries were skipped for a missing config or
        // platform.
        value.clear();
        return true;
    }


}
