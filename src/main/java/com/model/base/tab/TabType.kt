/*
 * Six tab kinds, from lexicon and idiom through to wifi and video.
 */
package com.model.base.tab

enum class TabType {
    lexicon, idiom, my, joke, wifi, video
}
