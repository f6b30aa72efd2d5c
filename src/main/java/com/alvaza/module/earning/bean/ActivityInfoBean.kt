/*
 * Groups the red-rain and shake activity data, and either part may be null.
 */
package com.alvaza.module.earning.bean

data class ActivityInfoBean(
    val redrain: RedrainBean?,
    val shake: ShakeBean?
)
