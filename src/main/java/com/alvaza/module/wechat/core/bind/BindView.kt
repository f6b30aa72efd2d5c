/*
 * Listener callbacks for bind results; every method defaults to doing nothing, so listeners
 * override only what they need.
 */
package com.alvaza.module.wechat.core.bind

interface BindView {
    fun onBindSuccess(){}
    fun showState(state:Int){}
    fun showStateMessage(state:Int ,msg:String?){}
    fun showMessage(msg:String?){}
}
