/*
 * Holds app-wide switches, limits and keys read from the "config" object of a JSON payload, and
 * serves them through the AppConfigSource getters. Besides direct assignment to the public fields,
 * parse is the only writer. It copies each key into its field in a fixed order, passing the
 * field's current value as the fallback, so values set at construction or by an earlier parse
 * carry over whenever the helper returns that fallback. The assignments run in sequence inside one
 * try, so a failure partway leaves the earlier fields updated and the rest untouched.
 */
package com.model.base.config;

import android.text.TextUtils;

import app.lib.utils.JsonUtils;
import cm.logic.utils.AppConfig2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppConfig implements AppConfigSource {
    private boolean ksVideoEnable = true;
    private boolean adAllowed = true;
    private List<Integer> bdnewsChannelIds = new ArrayList<>();
    private double adTab = 0;
    private int adTabLimit = 5;
    private boolean signInWx = false;
    private boolean shumengEnabled = false;
    private boolean showMoney = false;
    private boolean icSwitch = true;
    private boolean virtualEnabled = true;
    private List<String> tabList = new ArrayList<>();
    private int cash = 1;
    private int cashOut = 1;
    private boolean cashOutForm = false;
    private int chancePlan = 1;
    private int answerCashLayer = 1;
    public int taskLayer = 10;
    private boolean goldCash = false;
    private int goldCashPlan = 1;
    private int goldCashNumber = 1;
    public int nextAdLayer = 1;
    public String qqId = "";
    public String qqKey = "";
    public boolean maintenance = false;
    public boolean adSkip = false;
    private boolean realNameCheck = false;
    private boolean realNameAlert = false;
    public float acRate = 0f;
    public int acTime = 0;



    @Override
    public void reset() {

    }

    @Override
    public void parse(JSONObject data) {
        // A null payload, or one without a "config" key, changes nothing.
        if (data == null)
            return;

        if (data.has("config")) {
            try {
                JSONObject config = data.getJSONObject("config");

                // The channel list is read in its own try, so a bad list only leaves adAllowed at
                // its previous value instead of aborting the whole parse.
                try {
                    List<String> noAds = new ArrayList<String>();
                    JsonUtils.readList(config, "no_ad_channel_list", noAds, String.class, null, null);
                    // Ads are blocked only when the current channel appears in the list. With
                    // channel "x" and list ["x","y"], adAllowed becomes false, while a null
                    // channel always allows them.
                    adAllowed = AppConfig2.channel == null || !noAds.contains(AppConfig2.channel);
                } catch (Exception e) {

                }

                ksVideoEnable = JsonUtils.optBoolean(config, "ks_video_enable", ksVideoEnable);

                // The list is replaced before reading, and this read has no inner try. An
                // exception here jumps to the outer catch and skips every key after it.
                bdnewsChannelIds = new ArrayList<Integer>();
                JsonUtils.readList(config, "bdnews_channel_id", bdnewsChannelIds, Integer.class, null, null);

                adTab = JsonUtils.optDouble(config, "ad_tab", adTab);
                adTabLimit = JsonUtils.optInt(config, "ad_tab_limit", adTabLimit);
                signInWx = JsonUtils.optBoolean(config, "sign_in_wx", signInWx);
                shumengEnabled = JsonUtils.optBoolean(config, "shumeng", shumengEnabled);
                showMoney = JsonUtils.optBoolean(config, "is_show_money", showMoney);
                icSwitch = JsonUtils.optBoolean(config, "ic_swich", icSwitch);
                virtualEnabled = JsonUtils.optBoolean(config, "virtual", virtualEnabled);
                cash = JsonUtils.optInt(config, "cash", cash);
                cashOut = JsonUtils.optInt(config, "cash_out", cashOut);
                cashOutForm = JsonUtils.optBoolean(config, "cash_out_form", cashOutForm);
                chancePlan = JsonUtils.optInt(config, "chance_plan", chancePlan);
                answerCashLayer = JsonUtils.optInt(config, "answer_cash_layer", answerCashLayer);
                taskLayer = JsonUtils.optInt(config, "task_layer", taskLayer);
                goldCash = JsonUtils.optBoolean(config, "gold_cash", goldCash);
                goldCashPlan = JsonUtils.optInt(config, "gold_cash_plan", goldCashPlan);
                goldCashNumber = JsonUtils.optInt(config, "gold_cash_number", goldCashNumber);
                nextAdLayer = JsonUtils.optInt(config, "next_ad_layer", nextAdLayer);
                qqId = JsonUtils.optString(config, "oicq", qqId);
                qqKey = JsonUtils.optString(config, "oicq_key", qqKey);
                adSkip = JsonUtils.optBoolean(config, "ad_skip", adSkip);

                try {
                    // Replaced with a fresh list first, so if reading fails the getter returns an
                    // empty or partly filled list rather than the previous one.
                    tabList = new ArrayList<String>();
                    JsonUtils.readList(config, "tab_list", tabList, String.class, null, null);
                } catch (Exception e) {

                }

                realNameAlert = JsonUtils.optBoolean(config, "real_name_alert", realNameAlert);
                realNameCheck = JsonUtils.optBoolean(config, "real_name_check", realNameCheck);
                maintenance = JsonUtils.optBoolean(config, "maintain", maintenance);

                acRate = JsonUtils.optFloat(config, "ac_rate", acRate);
                acTime = JsonUtils.optInt(config, "ac_time", acTime);

            } catch (Exception e) {
                // Reached when "config" is not an object or an unguarded read throws. The error is
                // only logged, and parse returns normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSignInWx() {
        return signInWx;
    }

    @Override
    public boolean isShumengEnabled() {
        return shumengEnabled;
    }

    @Override
    public boolean isShowMoney() {
        return showMoney;
    }

    @Override
    public boolean isIcSwitch() {
        return icSwitch;
    }

    @Override
    public boolean isVirtualEnabled() {
        return virtualEnabled;
    }

    @Override
    public List<String> getTabList() {
        // Returns the stored list itself, so a caller that modifies it changes what later callers
        // see until the next parse replaces it.
        return tabList;
    }

    @Override
    public int getCash() {
        return cash;
    }

    @Override
    public int getCashOut() {
        return cashOut;
    }

    @Override
    public boolean isCashOutForm() {
        return cashOutForm;
    }

    @Override
    public int getChancePlan() {
        return chancePlan;
    }

    @Override
    public int getAnswerCashLayer() {
        return answerCashLayer;
    }

    @Override
    public int getTaskLayer() {
        return taskLayer;
    }


    @Override
    public int getGoldCashPlan() {
        return goldCashPlan;
    }

    @Override
    public int getGoldCashNumber() {
        return goldCashNumber;
    }

    @Override
    public int getNextAdLayer() {
        return nextAdLayer;
    }

    @Override
    public boolean isRealNameCheck() {
        return realNameCheck;
    }

    @Override
    public boolean isRealNameAlert() {
        return realNameAlert;
    }

    @Override
    public boolean hasQqAccount() {
        // Both parts must be present. TextUtils.isEmpty counts null and "" alike, so a payload
        // that sets only "oicq" still yields false.
        return !TextUtils.isEmpty(qqId) && !TextUtils.isEmpty(qqKey);
    }

    @Override
    public String getQqId() {
        return qqId;
    }

    @Override
    public String getQqKey() {
        return qqKey;
    }

    @Override
    public boolean isMaintenance() {
        return maintenance;
    }

    @Override
    public float getAcRate() {
        return acRate;
    }

    @Override
    public int getAcTime() {
        return acTime;
    }
}
