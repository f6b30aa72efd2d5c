/*
 * Wraps the activity info, which may be null, so nothing can be read from it then.
 */
package com.alvaza.module.earning.bean

data class ConfigDataBean(
    val activity_info: ActivityInfoBean?
)
