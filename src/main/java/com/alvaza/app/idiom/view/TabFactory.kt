package com.alvaza.app.idiom.view

import androidx.fragment.app.Fragment
import cm.videoplayer.ui.VideoListPartFragment
import com.alvaza.answer.ui.RankingListFragment
import com.alvaza.joke.ui.JokeFragment
import com.model.base.tab.TabType
import com.selvaria.ui.LexiconFragment

/**
 * The page of each tab type; null for a type with no page (TabManager drops it).
 */
object TabFactory {
    fun createTabFragment(type: TabType): Fragment? = when (type) {
        TabType.joke -> JokeFragment()
        TabType.lexicon -> LexiconFragment()
        TabType.idiom -> RankingListFragment()
        TabType.video -> VideoListPartFragment()
        else -> null
    }
}
