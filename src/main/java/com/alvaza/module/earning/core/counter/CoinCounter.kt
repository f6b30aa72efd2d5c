package com.alvaza.module.earning.core.counter

import cm.lib.ModuleRegistry
import cm.lib.core.contract.RepeatingTimer
import cm.lib.core.im.BasePresenter

/**
 * 计数计时器实现。
 * 使用 [RepeatingTimer] 定时递增或递减计数值，
 * 并通过 [BasePresenter.notifyListener] 将变化通知给所有监听器。
 *
 * 支持两种模式：
 * - 递增（increasing=true）: 从0开始，每次定时触发时 +1 后回调所有监听器
 * - 递减（increasing=false）: 从 initCount 开始，每次定时触发时 -1 后回调所有监听器
 */
class CoinCounter : BasePresenter<CounterListener>(), CounterApi {

    /**
     * A second start call resets count and creates a new timer without cancelling the old one;
     * stop only cancels the latest timer.
     */
    private var count: Long = 0L
    private var timer: RepeatingTimer? = null

    override fun start(delay: Long, period: Long, initCount: Long, increasing: Boolean) {
        count = if (increasing) 0L else initCount
        timer = ModuleRegistry.getInstance().createInstance(RepeatingTimer::class.java)
        timer?.start(delay, period) {
            // The count changes once per tick, and every listener hears the same value.
            if (increasing) {
                ++count
            } else {
                // In decreasing mode nothing stops at zero, so the count goes negative unless
                // stop is called.
                --count
            }
            notifyListener {
                it.onCountChanged(count)
            }
        }
    }

    override fun stop() {
        timer?.cancel()
    }
}
