package com.model.base.utils

import cm.mediation.china.core.mediation.`in`.AdController

/** The Kotlin callers' name for [mediationMgr]: a new AdController on every call. */
fun getMediationMgr(): AdController = mediationMgr
