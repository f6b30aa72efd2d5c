/*
 * Callback for code that must react after the font level is saved.
 */
package com.alvaza.joke.core.font

interface FontListener {
    fun onFontChanged()
}
