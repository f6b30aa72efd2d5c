/*
 * Carries one bullet-chat entry made of two integer values and a nickname that may be null.
 */
package com.alvaza.module.earning.bean

data class BulletChatBean (
    val before_minute:Int,
    val cashout_money:Int,
    val nickname:String?
)
