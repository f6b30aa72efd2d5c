package com.alvaza.module.earning.core.config

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

/**
 * Activity configuration service interface that extends [Component] and provides
 * remaining counts for red packet rain and shake activities with once-per-day markers.
 */
interface ActivityConfig : Component, LifecycleListenable<ConfigListener> {
  /** Request latest activity configuration from server. */
  fun requestConfig(source: String)

  /** Remaining count for the red packet rain activity. */
  val redrainSurplusNum: Int

  /** Remaining count for the shake activity. */
  val shakeSurplusNum: Int

  /** Mark that the red packet rain activity has been shown today. */
  fun markRedPacketRainShown()

  /** Check whether the red packet rain activity has already been shown today. */
  fun hasRedPacketRainShown(): Boolean

  /** Mark that the shake activity has been shown today. */
  fun markShakeShown()

  /** Check whether the shake activity has already been shown today. */
  fun hasShakeShown(): Boolean
}
