package com.alvaza.module.earning.core.receiveaward

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable
import cm.mediation.china.core.mediation.`in`.AdInfo

/**
 * Service interface for reporting ad reward events.
 */
interface ReceiveAwardApi : Component, LifecycleListenable<ReceiveAwardListener> {
  /**
   * Report a reward event to the backend.
   *
   * @param source Requester identifier.
   * @param type Reward type.
   * @param subtype Optional subtype.
   * @param sourceId Optional source resource ID.
   * @param extend Optional additional extension info.
   * @param adInfo Ad data sent with the request.
   */
  fun startReceiveAward(
    source: String,
    type: Int,
    subtype: Int? = null,
    sourceId: Int? = null,
    extend: String? = "",
    adInfo: AdInfo
  )
}
