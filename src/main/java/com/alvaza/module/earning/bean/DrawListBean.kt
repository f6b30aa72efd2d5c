/*
 * Pairs a list of draw items, which may be null, with a remaining-count integer.
 */
package com.alvaza.module.earning.bean

data class DrawListBean(
    val lists: List<DrawBean>?,
    val turntable_surplus_num: Int
)
