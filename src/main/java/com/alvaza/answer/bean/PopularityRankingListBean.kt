/*
 * Pairs a nullable popularity ranking list with the user's own popularity value.
 */
package com.alvaza.answer.bean

data class PopularityRankingListBean(
    //排行列表
    val list:List<PopularityRankingBean>?,
    //用户人气值
    var user_popularity: Int?,
)
