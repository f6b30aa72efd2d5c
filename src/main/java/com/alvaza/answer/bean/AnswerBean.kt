/*
 * Holds an answer's word text together with the current answer id.
 */
package com.alvaza.answer.bean

data class AnswerBean(
    val answer_word: String,
    val cur_answer_id: Int
)
