package com.alvaza.module.earning.bean

/**
 * 红包雨场景值
 */
enum class RedPackedScene(){
    /**
     * Entries are in stage order; their ordinals give that order.
     */
    PRELOAD, // 预加载阶段
    COUNTDOWN, // 倒计时
    GAME, // 小游戏的部分
    FINISH // 结束的部分
}
