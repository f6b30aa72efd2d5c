/*
 * Pairs a ranking with its reward text, both held as strings.
 */
package com.alvaza.answer.bean

data class AwardBean(
    val user_ranking: String, // 名次
    // 排名奖励以及对应数量
    var user_reward: String
)
