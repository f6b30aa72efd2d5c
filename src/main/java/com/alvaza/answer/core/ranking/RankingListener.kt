/*
 * Callback through which subscribers receive the current ranking entry, never null.
 */
package com.alvaza.answer.core.ranking

import com.alvaza.answer.bean.IntegralRankingBean

interface RankingListener {

    fun onRankingLoaded(ranking: IntegralRankingBean)

}
