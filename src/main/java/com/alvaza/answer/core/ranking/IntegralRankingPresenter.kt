/*
 * Keeps one current ranking entry, writes an incoming score into it and sends the updated entry to
 * registered RankingListener subscribers.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.im.BasePresenter
import com.alvaza.answer.bean.AwardBean
import com.alvaza.answer.bean.IntegralRankingBean

class IntegralRankingPresenter: BasePresenter<RankingListener>(), IntegralRankingController {

    private val awards = mutableListOf<AwardBean>()

    private var rankings: List<IntegralRankingBean> = mutableListOf()

    private var ranking: IntegralRankingBean? = null

    override fun setUserScore(score: Int) {
        // When no ranking has been set yet, the score is dropped and notifyRanking delivers
        // nothing.
        ranking?.user_score = score

        notifyRanking()
    }

    private fun notifyRanking() {
        notifyListener {
            // Listeners are only called with a non-null ranking; with none, each callback does
            // nothing.
            if (ranking != null) {
                it.onRankingLoaded(ranking!!)
            }
        }
    }
}
