/*
 * A Parcelable item holding an id and a nullable word.
 */
package com.selvaria.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LexiconBean(
    val id: Int,
    val word: String?
) : Parcelable
