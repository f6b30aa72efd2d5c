/*
 * Saves the chosen font level through FontUtils, then notifies the registered FontListeners.
 */
package com.alvaza.joke.core.font

import cm.lib.core.im.BasePresenter
import com.model.base.utils.FontLevel
import com.model.base.utils.FontUtils

class FontManager : BasePresenter<FontListener>(), FontService {

    override fun setFontLevel(level: FontLevel) {
        FontUtils.saveFontLevel(level)
        notifyListener { l: FontListener -> l.onFontChanged() }
    }

}
