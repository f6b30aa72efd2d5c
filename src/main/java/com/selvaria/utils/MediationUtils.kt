@file:JvmName("MediationUtils")

package com.selvaria.utils

import cm.mediation.china.MediationManager
import cm.mediation.china.core.mediation.`in`.AdController

/**
 * Each call asks the mediation factory for an AdController; whether it returns a shared instance is
 * up to the factory.
 */
fun getMediationManager(): AdController {
    return MediationManager.getInstance().createInstance(AdController::class.java)
}
