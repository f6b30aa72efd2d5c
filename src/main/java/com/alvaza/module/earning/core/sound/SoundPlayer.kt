package com.alvaza.module.earning.core.sound

import cm.lib.core.contract.Component

/**
 * Audio service interface used by the earning module.
 */
interface SoundPlayer : Component {
  /**
   * Prepares the sound so a later playSound call can use it.
   */
  fun loadSound()
  /**
   * Plays the prepared sound if it is ready.
   */
  fun playSound()
}
