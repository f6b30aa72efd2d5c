/*
 * Groups game-wide state: grades, rounds, physical strength, timing and scores; all twenty fields
 * are nullable without defaults, so every constructor call passes each one.
 */
package com.alvaza.answer.bean

data class TotalGameInfoBean(
    val address: String?,
    val curRoundNum: Int?,
    val currentGrade: Int?,
    val currentGradeName: String?,
    val data: MutableList<GameInfoListBean>?,
    val id: Int?,
    val nextStage: String?,
    val numTimes: Int?,
    val overUsers: String?,
    val physicalStrength: Int?,
    val physicalStrengthTotal: Int?,
    val physicalTimes: Int?,
    val physical_time: Long?,
    val roundNum: Int?,
    val roundProgress: Int?,
    val roundTime: Int?,
    val time: Long?,
    var totalProgress: Int?,
    val user_id: Int?,
    val user_score: Int?

)
