package com.alvaza.app.idiom.main

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.lib.utils.EventLogger
import com.ZalneRix.UnityIdiom.databinding.ActivityMainBinding
import com.alvaza.app.idiom.view.TabManager
import com.model.base.base.BaseActivity
import com.model.base.tab.TabType

/**
 * The main screen when the config has tabs: the tab bar over a pager of the tabs' pages. A launch
 * from the Wi-Fi notification opens on the Wi-Fi tab; the launch source is logged.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun initViewBinding(layoutInflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun init() {
        val provider = TabManager.createTabProvider()
        viewBinding.viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = provider.getTabCount()
            override fun getItem(position: Int): Fragment = provider.createFragment(position)
        }
        // Keeps every tab's page alive, so switching tabs never rebuilds a page.
        viewBinding.viewPager.offscreenPageLimit = provider.getTabCount()
        // Any value of the extra counts, since -1 only marks its absence. A missing Wi-Fi tab
        // leaves the pager on page 0.
        if (intent.getIntExtra("notification_wifi_status", -1) != -1) {
            val wifiTab = TabManager.indexOf(TabType.wifi)
            if (wifiTab >= 0) viewBinding.viewPager.currentItem = wifiTab
        }
        viewBinding.tabLayout.setup(provider, viewBinding.viewPager)
        intent.getStringExtra("from")?.let { EventLogger.logLaunch(it) }
    }
}
