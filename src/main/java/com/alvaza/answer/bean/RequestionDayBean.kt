/*
 * Carries one question: its subject, six non-null option texts A through F, the answer and the
 * answer id.
 */
package com.alvaza.answer.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so a question can be passed through an Intent
 * or Bundle.
 */
@Parcelize
data class RequestionDayBean(
    //选项A-F
    val A : String,
    val B : String,
    val C : String,
    val D : String,
    val E : String,
    val F:String,
    //答案
    val answer  :String,
    val answer_id :Int,
    //题目
     val subject  :String,
):Parcelable
