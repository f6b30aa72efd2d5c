package cm.logic.utils

import android.content.Context
import cm.lib.ModuleRegistry
import cm.logic.oaid2.ShumengReporter
import cn.shuzilm.core.Main

/**
 * The project's wrapper of the Shumeng device-id SDK: its query id and its device report, logged
 * through ShumengReporter.
 */
object ShumengHelper {
    private var context: Context? = null

    @JvmStatic
    fun isInitialized(): Boolean = context != null

    @JvmStatic
    fun init(context: Context) {
        // Reported before the SDK starts, so the start is recorded even if init throws.
        ShumengReporter.reportStart()
        // Keeps the application context, so no activity is held past its life.
        this.context = context.applicationContext
        // The SDK key is not part of this source tree.
        Main.init(context, "")
    }

    /** The device's query id (the same for one install). */
    @JvmStatic
    fun getQueryId(context: Context): String {
        ShumengReporter.reportRequestId()
        // The id is asked for under the app's channel and reported as it comes back.
        val id = Main.getQueryID(context, AppConfig.channel, "")
        ShumengReporter.reportRequestComplete(id)
        return id
    }

    /** The SDK's device report for a scene, a JSON string. */
    @JvmStatic
    fun fetchData(scene: String): String = Main.getDeviceData(context ?: ModuleRegistry.getContext(), scene)
}
