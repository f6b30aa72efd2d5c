/*
 * Mutable holder for one user's name, avatar, ranking and popularity, all nullable.
 */
package com.alvaza.answer.bean

data class PopularityBean(
    var userName:String?,
    var userAvatar:String?,
    var ranking:Int?,
    var popularity:Int?
)
