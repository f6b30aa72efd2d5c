/*
 * Receives account changes; implementers must supply only the balance callback.
 */
package com.alvaza.app.idiom.bean.account

interface IAccountListener {
    /**
     * 接口请求返回资产
     */
    fun onAccountBalanceChange(balance: Long, money: String)

    fun onAccountBindChange(name: String, headUrl: String) {}
}
