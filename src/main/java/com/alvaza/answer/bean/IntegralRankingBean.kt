package com.alvaza.answer.bean

/**
 * Ranking arrives as a string rather than a number, so it cannot be sorted numerically without
 * parsing.
 */
data class IntegralRankingBean(
    //用户头像
    val user_avatar: String?,
    //用户id
    val user_id: Int?,
    //用户名
    val user_name: String?,
    //用户分数的排名
    val user_ranking: String?,
    //用户的奖励金币
    var user_reward: Int?,
    //用户分数
    var user_score: Int?,
    //开始时间
    var timing_start:String?,
    //结束时间
    var timing_end:String?,
)
