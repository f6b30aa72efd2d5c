/*
 * Ad tracker component contract: start() begins tracking, reset() clears its state.
 */
package com.alvaza.app.idiom.core.adanalysis

import cm.lib.core.contract.Component

/**
 * 广告监听类
 */
interface AdTracker : Component {

    fun start()

    fun reset()
}
