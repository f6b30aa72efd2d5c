/*
 * Holds nullable region, birthday and sex fields nested in Result.
 */
package com.alvaza.app.idiom.bean

data class IdCardInfor(
    val area: String?,
    val birthday: String?,
    val city: String?,
    val district: String?,
    val province: String?,
    val sex: String?
)
