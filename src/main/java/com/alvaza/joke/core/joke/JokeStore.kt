/*
 * Local lookup of per-joke data by joke id, used to fill in list items.
 */
package com.alvaza.joke.core.joke

import cm.lib.core.contract.Component

interface JokeStore : Component {
    fun getGoodNum(id: Int): String
    fun isCollect(id: Int): Boolean
}
