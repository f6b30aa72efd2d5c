/*
 * Score figures for an answer result; each nullable field defaults to zero.
 */
package com.alvaza.answer.bean

data class AnswerResultBean(
    val user_score: Int? = 0,
    val answer_right_num: Int? = 0,
    val answer_right_score: Int? = 0,
)
