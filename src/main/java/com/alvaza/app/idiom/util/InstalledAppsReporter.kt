package com.alvaza.app.idiom.util

import app.lib.utils.AppUtils
import app.lib.utils.JsonUtils
import com.alvaza.app.idiom.ApiUrls as AppApiUrls
import com.alvaza.module.earning.core.ApiUrls
import com.alvaza.module.earning.core.EarningModule
import app.lib.utils.AppInfoUtils
import com.model.base.utils.requestEncrypted
import org.json.JSONArray
import org.json.JSONObject

object InstalledAppsReporter {

    // 上报已安装和无障碍应用信息
    @JvmStatic
    fun reportInstalledApps() {
        val context = EarningModule.application

        // 统计总已安装应用数量
        val installCount = AppInfoUtils.getInstalledAppCount(context, false)

        // 获取无障碍服务列表，同时构建包名数组和包名-应用名映射
        val pkgArray = JSONArray()
        // The same package list feeds both the JSON array and the name map, so the two fields
        // always list the same packages.
        val accessibilityPckList = AppInfoUtils.getAccessibilityPackages(context)
        JsonUtils.putAll(pkgArray, accessibilityPckList)
        val pkgNameMap = JSONObject()
        // An empty package list gives "[]" and "{}" rather than omitting the fields.
        accessibilityPckList.forEach { pkg ->
            JsonUtils.put(pkgNameMap, pkg, AppUtils.getAppName(context, pkg))
        }

        // The empty callback means the response is not used.
        requestEncrypted(
            ApiUrls.run { AppApiUrls.userExtendKey.buildBaseUrl() },
            mapOf(
                "install_apps" to installCount,
                "pck_list" to pkgArray.toString(),
                "accessibility_apps" to AppInfoUtils.getAccessibilityAppCount(context),
                "pck_names" to pkgNameMap.toString()
            ),
        ) {}
    }
}
