/*
 * Enum linking each reward source to the integer value it carries.
 */
package com.alvaza.module.earning.bean

/**
 * 奖励类型
 */
enum class RewardType(val value: Int) {
    DOUBLE_REWARD(3),
    TURNTABLE(6),
    SHAKE(8),
    RED_PACKET_RAIN(9),
    HUNDRED(11);
}
