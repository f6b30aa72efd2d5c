/*
 * Callbacks with empty defaults, so a listener overrides only the JokePresenter events it needs.
 */
package com.alvaza.joke.core.joke

import com.alvaza.joke.bean.JokeBean

open class JokeListener {
    open fun onDataChanged() {

    }

    open fun onDataAppended(list: MutableList<JokeBean>) {

    }

    open fun onDataRefreshed(list: MutableList<JokeBean>) {

    }
}
