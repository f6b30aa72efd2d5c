/*
 * Maps the double-reward subtype to its integer code; only DOUBLE exists, with the value 1.
 */
package com.alvaza.module.earning.bean

/**
 * 双倍奖励的子类型
 */
enum class DoubleRewardSubType(val value: Int) {
    DOUBLE(1)
}
