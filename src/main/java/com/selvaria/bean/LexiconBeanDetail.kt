/*
 * A Parcelable entry with an id and a nullable word, pinyin and explanation.
 */
package com.selvaria.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LexiconBeanDetail(
    val id: Int,
    val word: String?,
    val pinyin: String?,
    val explanation: String?
) : Parcelable
