package com.alvaza.module.earning.core.counter

import cm.lib.core.contract.LifecycleListenable
import cm.lib.core.contract.Marker

/**
 * 计数器模块对外接口。
 * 通过 LifecycleListenable 允许外部注册监听器来感知计数变化。
 */
interface CounterApi : Marker, LifecycleListenable<CounterListener> {

    /**
     * 启动计数器。
     * @param delay 首次触发前等待的延迟
     * @param period 每次计数变化的间隔
     * @param initCount 初始计数值
     * @param increasing true 表示递增模式，false 表示递减模式
     */
    fun start(delay: Long, period: Long, initCount: Long, increasing: Boolean = false)

    /** 停止计数器 */
    fun stop()
}
