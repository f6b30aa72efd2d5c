/*
 * Maps each lottery award kind to its integer code, from 1 to 3.
 */
package com.alvaza.module.earning.bean

/**
 * 领取抽奖奖品的类型
 */
enum class LotteryAwardType(val value: Int){
    RED_PACKET(1),
    PHYSICAL_POWER(2),
    GIFT(3)
}
