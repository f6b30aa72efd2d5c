package com.alvaza.answer.bean

//人气排行
data class PopularityRankingBean(
    //用户名
    val user_alias: String?,
    //头像
    val user_photo: String?,
    //排行
    var user_ranking: Int? = 0,
    //用户人气值
    var user_popularity: Int? =2500,
)
