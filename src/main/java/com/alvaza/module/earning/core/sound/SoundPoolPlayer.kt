/*
 * Plays one red packet sound through a SoundPool limited to five streams. loadSound must run
 * first: while no ID is set, playSound only loads the sound and plays nothing.
 */
package com.alvaza.module.earning.core.sound

import android.media.AudioManager
import android.media.SoundPool
import com.alvaza.module.earning.core.EarningModule

/**
 * Red packet audio player using [SoundPool] with "sound/red_packet.wav" asset.
 */
class SoundPoolPlayer : SoundPlayer {

  private val soundPool = SoundPool(5, AudioManager.STREAM_MUSIC, 0)
  private var soundId: Int = -1

  override fun loadSound() {
    val app = EarningModule.application
    val afd = app.assets.openFd("sound/red_packet.wav")
    soundId = soundPool.load(afd, 1)
  }

  override fun playSound() {
    if (soundId >= 0) {
      // Plays at full volume on both channels, with no loop and at normal rate.
      soundPool.play(soundId, 1F, 1F, 1, 0, 1.0f)
    } else {
      loadSound()
    }
  }
}
