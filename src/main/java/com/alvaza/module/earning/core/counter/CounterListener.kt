package com.alvaza.module.earning.core.counter

/**
 * 计数器监听器接口，供外部（如 Activity / Fragment）订阅计数变化。
 */
interface CounterListener {
    /**
     * 计数值变化时回调。
     * [count] 当前计数值
     */
    fun onCountChanged(count: Long)
}
