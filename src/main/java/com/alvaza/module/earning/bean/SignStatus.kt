/*
 * Enum linking each sign-in entry state to an integer value.
 */
package com.alvaza.module.earning.bean

/**
 * 签到状态
 */
enum class SignStatus(val value: Int) {
    UNCLAIMED(0),
    CAN_RECEIVE(1),
    ALREADY_RECEIVED(2),
    BEFORE_THE_TIME(3)
}
