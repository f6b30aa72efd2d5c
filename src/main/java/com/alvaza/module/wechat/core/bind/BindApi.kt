/*
 * Component contract that submits a WeChat user's profile for account binding and reports results
 * to BindView listeners.
 */
package com.alvaza.module.wechat.core.bind

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface BindApi : Component, LifecycleListenable<BindView> {

    companion object

    fun bindUserInfo(openid: String ?, nickname: String? ,headimgurl :String?)
}
