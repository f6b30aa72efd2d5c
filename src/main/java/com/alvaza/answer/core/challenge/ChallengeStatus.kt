package com.alvaza.answer.core.challenge

/**
 * 挑战页面状态：准备（倒计时）、答题中、结束。
 */
enum class ChallengeStatus {
    INIT, CHALLENGING, FINISH;

    /**
     * Only FINISH gives true; INIT and CHALLENGING both give false.
     */
    fun isFinish(): Boolean = this == FINISH
}
