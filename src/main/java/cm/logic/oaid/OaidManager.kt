/*
 * Contract for asking for an OAID, with listeners registered through LifecycleListenable receiving
 * the outcome.
 */
package cm.logic.oaid

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

/**
 * 获取oaid，复杂逻辑
 *
 */
interface OaidManager : Component, LifecycleListenable<OaidListener> {
    fun onFailed()

    fun requestOaid()
}
