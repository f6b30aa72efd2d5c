/*
 * Holds a fixed protocol number plus mutable err, device_type, ver and four counters.
 */
package com.model.base.bean

data class UserStateBean(
    val protocol: Int,
    var err: Int,
    var device_type: Int,
    var ver: String,
    var normal_times: Int,
    var duplicate_times: Int,
    var update_times: Int,
    var recall_times: Int
)
