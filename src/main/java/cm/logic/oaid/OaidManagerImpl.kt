/*
 * Looks up the OAID and tells registered OaidListeners the result. A stored id is sent straight
 * away. If there is none, and RomUtils.isEmui() holds with an SDK level of 23 or lower, failure is
 * sent at once. Otherwise a one-shot timer and the DeviceID.getOAID call race: the timer reports
 * onFailed, while the callback cancels the timer, saves a non-empty id through DeviceIdUtils and
 * reports success, or reports failure.
 */
package cm.logic.oaid

import cm.lib.ModuleRegistry
import cm.lib.core.contract.RepeatingTimer
import cm.lib.core.im.BasePresenter
import app.lib.utils.DeviceIdUtils
import app.lib.utils.RomUtils
import cm.logic.LogicFactory
import cm.logic.config.RemoteConfig
import cm.logic.oaid2.OaidLogger
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

class OaidManagerImpl : BasePresenter<OaidListener>(), OaidManager {

    /**
     * onFailed re-runs requestOaid only when this is true.
     */
    private var requested = false

    override fun onFailed() {
        if (requested) {
            requestOaid()
        }
    }

    override fun requestOaid() {
        try {
            var oaid = DeviceIdUtils.getOaid()
            if (!oaid.isNullOrEmpty()) {
                notifyListener {
                    it.onSuccess(oaid)
                }
            } else {
                // 该机型且系统版本不高于23时直接回调失败
                if (RomUtils.isEmui() && DeviceIdUtils.getSdkVersion() <= 23) {
                    postNotifyListener {
                        it.onFailed()
                    }
                } else {
                    var logicFactory = LogicFactory.getInstance()
                    var remoteConfig = logicFactory.createInstance(
                        RemoteConfig::class.java
                    )
                    val lastTime = remoteConfig.getLastUpdateTime()
                    var timer = ModuleRegistry.getInstance().createInstance(
                        RepeatingTimer::class.java
                    )
                    // Set when the timer fires first, so onOAIDGetComplete can tell that its
                    // answer is late.
                    var hasTimeout = false
                    OaidLogger.logMessage("start timer")
                    // The timeout is getLastUpdateTime() plus 1000, so 2000 gives 3000. On expiry
                    // listeners get onFailed even though the lookup may still answer.
                    timer.start(lastTime + 1000, 0) {
                        hasTimeout = true
                        OaidLogger.logFailure("timeout")
                        notifyListener {
                            it.onFailed()
                        }
                    }
                    OaidLogger.logMessage("call demo helper")
                    DeviceID.getOAID(
                        LogicFactory.getAppContext(),
                        object : IGetter {
                            override fun onOAIDGetError(error: Exception) {
                                // Cancelling keeps the timeout from firing after this error.
                                timer.cancel()
                                OaidLogger.logError("get error", error)
                                postNotifyListener {
                                    it.onFailed()
                                }
                            }

                            override fun onOAIDGetComplete(idSupplier: String?) {
                                timer.cancel()
                                OaidLogger.logMessage("onComplete:" + idSupplier)
                                // A null or empty id counts as failure, and nothing is saved.
                                if (idSupplier.isNullOrEmpty()) {
                                    postNotifyListener {
                                        it.onFailed()
                                    }
                                    return
                                }
                                OaidLogger.logSuccess(idSupplier)
                                DeviceIdUtils.saveOaid(idSupplier)
                                // After a timeout, listeners already had onFailed and now also get
                                // onSuccess; the late id also triggers fetchConfig(7).
                                if (hasTimeout) {
                                    OaidLogger.logRequestConfig()
                                    val logicFactory = LogicFactory.getInstance()
                                    val remoteConfig = logicFactory.createInstance(
                                        RemoteConfig::class.java
                                    )
                                    remoteConfig.fetchConfig(7)
                                }
                                postNotifyListener {
                                    it.onSuccess(idSupplier)
                                }
                            }
                        }
                    )
                    OaidLogger.logMessage("call demo helper success")
                }
            }
        } catch (e: Exception) {
            // Anything thrown, Error included, is only logged and printed here, and no listener
            // call is made from this handler.
            OaidLogger.logError("request oaid fail", e)
            e.printStackTrace()
        } catch (e: Error) {
            OaidLogger.logError("request oaid fail", e)
            e.printStackTrace()
        }
    }
}
