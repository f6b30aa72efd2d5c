/*
 * Wraps the Umeng SDK setup, using the app key and the channel taken from the config. preInitSdk
 * is meant to run before initSdk, which performs the full init, records that the policy was
 * granted and turns on automatic page collection.
 */
package com.alvaza.app.idiom.util

import android.app.Application
import cm.logic.utils.AppConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils

class UmengInitializer(private val cmInitConfig: AppConfig, private val appKey: String) {

    fun preInitSdk(application: Application) {
        UMConfigure.setLogEnabled(cmInitConfig.pendingInitCount)
        UMConfigure.preInit(application, appKey, cmInitConfig.channel)
    }

    fun initSdk(application: Application) {
        val devType = UMUtils.getDeviceType(application)
        // Null, empty or "Phone" counts as a phone. Any other value, such as "Tablet", is treated
        // as a box device.
        val devModel = if (devType.isNullOrEmpty() || devType == "Phone") UMConfigure.DEVICE_TYPE_PHONE else UMConfigure.DEVICE_TYPE_BOX
        UMConfigure.init(application, appKey, cmInitConfig.channel, devModel, null)
        UMConfigure.submitPolicyGrantResult(application, true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
