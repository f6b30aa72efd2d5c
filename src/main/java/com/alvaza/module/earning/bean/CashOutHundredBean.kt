/*
 * Bundles the hundred-activity info, its bullet chats and the sign-in list, and each of them may
 * be null.
 */
package com.alvaza.module.earning.bean

data class CashOutHundredBean(
    val activity_info: HundredInfoBean?,
    val bullet_chats: List<BulletChatBean>?,
    val signin_list:List<SignInBean>?
)
