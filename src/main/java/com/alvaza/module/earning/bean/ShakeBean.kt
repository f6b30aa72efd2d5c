package com.alvaza.module.earning.bean

/**
 * 摇一摇数据
 */
data class ShakeBean(
    val countdown_time: Int,
    val surplus_num: Int
)
