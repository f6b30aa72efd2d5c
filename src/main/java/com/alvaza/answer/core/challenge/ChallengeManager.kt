package com.alvaza.answer.core.challenge

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable
import com.alvaza.answer.bean.AnswerBean

/**
 * Loads questions and reports results to the registered [ChallengeListener]s.
 */
interface ChallengeManager : Component, LifecycleListenable<ChallengeListener> {

    /** 加载每日答题题目，回调 onDataLoaded / onLoadFailed */
    fun loadChallenge()

    /** 加载下一轮每日答题题目，回调 onDayAnswerListLoaded / onLoadFailed */
    fun startChallenge()

    /** 加载成语挑战题目，回调 onGameInfoLoaded / onGameInfoLoadFailed */
    fun resetChallenge()

    /** 提交答案；scene 0 为玩法关，1 为亲友场 */
    fun submitAnswers(answers: List<AnswerBean>, scene: Int)

    /** 放弃挑战；scene 同上 */
    fun cancelChallenge(scene: Int)
}
