@file:JvmName("MediationUtils")

package com.selvaria.utils

import cm.mediation.china.MediationFactory
import cm.mediation.china.core.mediation.`in`.MediationMgr

/**
 * Each call asks the mediation factory for a MediationMgr; whether it returns a shared instance is
 * up to the factory.
 */
fun getMediationManager(): MediationMgr {
    return MediationFactory.getInstance().createInstance(MediationMgr::class.java)
}
