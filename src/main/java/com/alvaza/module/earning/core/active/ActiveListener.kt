/*
 * Declares the callbacks that ActiveRepository uses to send activity results. Every method has an
 * empty default body, so a listener overrides only the ones it needs.
 */
package com.alvaza.module.earning.core.active

import com.alvaza.module.earning.bean.BulletChatBean
import com.alvaza.module.earning.bean.CashOutHundredBean
import com.alvaza.module.earning.bean.DrawListBean
import com.alvaza.module.earning.bean.DrawResultBean
import com.alvaza.module.earning.bean.HundredInfoBean
import com.alvaza.module.earning.bean.RewardType
import com.alvaza.module.earning.bean.SignInBean

/**
 * 活动数据监听器接口。
 * 外部 Activity/Fragment 通过此接口接收活动数据响应。
 * 所有方法均有默认空实现，监听器只需重写关心的方法。
 */
interface ActiveListener {

    /**
     * The bullet-chat and sign-in lists are passed on exactly as parsed from the cash-out
     * response, so either may be null.
     */
    fun onBulletChatsLoaded(list: List<BulletChatBean>?) {}
    fun onSignInListLoaded(list: List<SignInBean>?) {}
    fun onCashOutLoaded(drawResult: CashOutHundredBean) {}
    /**
     * The error callbacks receive code 0 when no response body could be parsed.
     */
    fun onCashOutError(code: Int, msg: String?) {}
    fun onHundredInfoLoaded(bean: HundredInfoBean?) {}
    fun onDrawListLoaded(drawList: DrawListBean) {}
    fun onDrawListError(code: Int, msg: String?) {}
    fun onDrawResultLoaded(drawResult: DrawResultBean) {}
    fun onDrawResultError(code: Int, msg: String?) {}
    fun onRewardChanged(source: RewardType, rewarded: Boolean) {}
}
