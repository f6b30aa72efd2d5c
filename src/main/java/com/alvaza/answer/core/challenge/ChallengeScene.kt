package com.alvaza.answer.core.challenge

/**
 * 挑战场景：玩法关（NORMAL_PLAY）或亲友场（FAMILY）。枚举可序列化，随 Intent 传递。
 */
enum class ChallengeScene {
    NORMAL_PLAY, FAMILY;

    /**
     * Only NORMAL_PLAY gives true; FAMILY and any later constant give false.
     */
    fun isPlay(): Boolean = this == NORMAL_PLAY
}
