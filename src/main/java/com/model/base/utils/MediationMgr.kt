package com.model.base.utils

import cm.mediation.china.core.mediation.`in`.AdController

/** The Kotlin callers' name for [mediationMgr]: the mediation's one shared AdController. */
fun getMediationMgr(): AdController = mediationMgr
