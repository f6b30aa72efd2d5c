/*
 * Wraps one possibly null GameInfoBean in a gameInfo field.
 */
package com.alvaza.answer.bean

data class GameInfoListBean(
    val gameInfo: GameInfoBean?,
)
