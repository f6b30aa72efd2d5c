/*
 * Joke list contract. In JokePresenter, refresh reloads page one and onDataChanged fetches the
 * next page.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable

interface JokeService : Component, LifecycleListenable<JokeListener> {
    fun refresh()
    fun onDataChanged()
}
