/*
 * One joke from the list response; JokePresenter overwrites its counts and collect flag from local
 * storage by id.
 */
package com.alvaza.joke.bean

data class JokeBean(
    val id: Int,
    var label: Int = 0,
    var content: String = "",
    var goodNum: String = "0",
    var badNum: String = "0",
    var collect: Boolean = false,
    var clickGood: Boolean = false,
    var clickBad: Boolean = false
)
