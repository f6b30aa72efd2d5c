package com.model.base.utils

import cm.mediation.china.MediationManager
import cm.mediation.china.core.mediation.`in`.AdController

fun getMediationMgr(): AdController {
    // A new AdController is created on every call.
    return MediationManager.getInstance().createInstance(AdController::class.java)
}
