/*
 * Holds the amounts returned after an award is claimed, with gold as an integer.
 */
package com.alvaza.module.earning.bean

data class ReceiveAwardBean(
    val balance_money: Double,
    val gold: Int,
    val cahsout_money_diff: Double,
    val money: Double
)
