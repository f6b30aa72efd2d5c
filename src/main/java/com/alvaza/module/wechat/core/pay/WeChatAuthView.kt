/*
 * Public contract for starting WeChat authorization and exchanging its code for a token.
 */
package com.alvaza.module.wechat.core.pay

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface WeChatAuthView : Component, LifecycleListenable<AuthCallback> {
    fun startAuth()
    fun requestAccessToken(code: String)
}
