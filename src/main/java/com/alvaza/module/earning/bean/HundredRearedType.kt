package com.alvaza.module.earning.bean

/**
 * 领奖的类型种类
 */
enum class HundredRearedType(val value: Int) {
    /**
     * The int value, not the ordinal, identifies the reward kind.
     */
    AD_VIDEO(1),  // 激励视频的奖励
    SIGN(2)       // 签到奖励
}
