/*
 * Contract for loading strength data, with or without a subscription, and checking it against the
 * full and minimum thresholds.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface PhysicalPowerPresenter: Component, LifecycleListenable<PowerListener> {

    companion object

    fun loadPhysicalPower()

    fun loadStrengthNotSubscribed()

    fun loadStrengthSubscribed()

    fun isStrengthFull(): Boolean

    fun hasMinimumStrength(): Boolean
}
