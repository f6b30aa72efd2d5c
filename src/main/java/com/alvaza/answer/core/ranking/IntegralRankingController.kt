/*
 * Declares a lifecycle-aware component that takes a user score and reports ranking data to
 * RankingListener subscribers.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface IntegralRankingController : Component, LifecycleListenable<RankingListener> {

    fun setUserScore(userScore: Int)

}
