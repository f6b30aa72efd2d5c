/*
 * Keeps the signed-in account's state in MmkvStore under the key names from IAccountMgr. Each
 * getter reads storage on every call, and each update writes straight back. Login status is
 * derived from the stored token, which this class only reads.
 */
package com.alvaza.app.idiom.bean.account

import cm.lib.core.im.BasePresenter
import app.lib.utils.MmkvStore

class AccountMgr : BasePresenter<IAccountListener>(), IAccountMgr {
    /**
     * 默认汇率
     */
    private val mDefaultExchangeRate = 10000L

    /**
     * @see .getMinWithdrawCoin
     */
    private var mMinWithdrawCoin = -1L

    override fun getUserId(): String {
        return MmkvStore.getString(IAccountMgr.VALUE_STRING_USER_ID_KEY, "")
    }

    override fun getToken(): String {
        return MmkvStore.getString(IAccountMgr.VALUE_STRING_TOKEN_KEY, "")
    }

    override fun isLogin(): Boolean {
        // LoginHelper writes the token after a login that returns one, so this stays false until
        // then.
        return getToken().isNotEmpty()
    }

    override fun getTotalCoin(): Long {
        return MmkvStore.getLong(IAccountMgr.VALUE_STRING_TOTAL_COIN_KEY)
    }

    override fun getTotalMoney(): String {
        return MmkvStore.getString(IAccountMgr.TOTAL_MONEY_KEY)
    }

    private fun updateExchangeRate(exchangeRate: Long) {
        MmkvStore.putLong(IAccountMgr.VALUE_STRING_EXCHANGE_RATE_KEY, exchangeRate)
    }

    override fun updateTotalCoin(totalCoin: Long) {
        MmkvStore.putLong(IAccountMgr.VALUE_STRING_TOTAL_COIN_KEY, totalCoin)
    }

    override fun getExchangeRate(): Long {
        return MmkvStore.getLong(IAccountMgr.VALUE_STRING_EXCHANGE_RATE_KEY, mDefaultExchangeRate)
    }

    override fun getMinWithdrawCoin(): Long {
        return mMinWithdrawCoin
    }

    override fun updateBind(bind: Boolean, bindType: Int) {
        // Only the WeChat flag is written, whatever bindType is.
        updateBindWeChat(bind)
    }

    private fun updateBindWeChat(bind: Boolean) {
        MmkvStore.putBoolean(IAccountMgr.VALUE_STRING_BIND_WE_CHAT_KEY, bind)
    }

    override fun asyncGetAccountAddBalance() {}

    override fun isTakeNewerRed(): Boolean {
        // Reads true when nothing has been stored yet.
        return MmkvStore.getBoolean(IAccountMgr.VALUE_NEWER_RED, true)
    }

    private fun updateNewerRed(newerRed: Int?) {
        // Stores true only for exactly 1; null or any other number stores false.
        MmkvStore.putBoolean(IAccountMgr.VALUE_NEWER_RED, newerRed != null && newerRed == 1)
    }
}
