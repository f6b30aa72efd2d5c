/*
 * Component contract for setting the font level; it also takes FontListener registration through
 * LifecycleListenable.
 */
package com.alvaza.joke.core.font

import cm.lib.core.contract.Component
import cm.lib.core.contract.LifecycleListenable
import com.model.base.utils.FontLevel

interface FontService : Component, LifecycleListenable<FontListener> {
    fun setFontLevel(level: FontLevel)
}
