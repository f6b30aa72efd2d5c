/*
 * Declares the account component contract together with the storage key names that its
 * implementation and the login flow share, so renaming a key here moves where both read and write.
 */
package com.alvaza.app.idiom.bean.account

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

/**
 * 账号信息
 */
interface IAccountMgr : Component, LifecycleListenable<IAccountListener> {
    companion object {
        /**
         * access token的键值
         */
        const val VALUE_STRING_TOKEN_KEY = "access_token_key"
        /**
         * Read by getTotalCoin and written by updateTotalCoin.
         */
        const val VALUE_STRING_TOTAL_COIN_KEY = "total_coin_key"
        /**
         * The money balance is kept as a string, unlike the coin count.
         */
        const val TOTAL_MONEY_KEY = "total_money_key"
        /**
         * getExchangeRate falls back to a default when this key is unset.
         */
        const val VALUE_STRING_EXCHANGE_RATE_KEY = "exchange_rate_key"

        /**
         * 用户Key
         */
        const val VALUE_STRING_USER_ID_KEY = "user_id_key"

        /**
         * 绑定微信
         */
        const val VALUE_STRING_BIND_WE_CHAT_KEY = "bind_we_chat_key"

        /**
         * 绑定支付宝
         */
        const val VALUE_STRING_BIND_ALI_PAY_KEY = "bind_ali_pay_key"

        /**
         * 新用户红包状态
         */
        const val VALUE_NEWER_RED = "newer_red"
        const val VALUE_WECHAT_NAME = "wechat_name"
    }

    /**
     * 获取用户Id
     */
    fun getUserId(): String

    /**
     * 获取用户Token
     */
    fun getToken(): String?

    /**
     * 登录状态
     */
    fun isLogin(): Boolean

    /**
     * 获取红币
     */
    fun getTotalCoin(): Long
    /**
     * Nullable in the contract, though AccountMgr's override narrows the return to a non-null
     * String.
     */
    fun getTotalMoney(): String?

    /**
     * 更新缓存的红币
     *
     * @param totalCoin
     */
    fun updateTotalCoin(totalCoin: Long)

    /**
     * 汇率
     */
    fun getExchangeRate(): Long

    /**
     * 最小提现数额
     */
    fun getMinWithdrawCoin(): Long

    /**
     * 更新绑定状态
     *
     * @param bind true:已绑定，false：解绑
     * @param bindType 绑定类型
     */
    fun updateBind(bind: Boolean, bindType: Int)
    fun asyncGetAccountAddBalance()
    /**
     * AccountMgr answers true when nothing is stored under the newer red key.
     */
    fun isTakeNewerRed(): Boolean
}
