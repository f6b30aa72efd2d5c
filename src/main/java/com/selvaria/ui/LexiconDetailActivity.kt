/*
 * Shows one lexicon entry. start puts the id and title into the intent, and init reads the id back
 * and asks a LexiconManager from LexiconFactory to load that entry. The title, explanation and
 * pinyin views are filled when onDetailLoaded arrives, and the back button closes the screen.
 */
package com.selvaria.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.core.LexiconFactory
import com.selvaria.core.lexicon.LexiconListener
import com.selvaria.core.lexicon.LexiconManager
import com.selvaria.databinding.ActivityLexiconDetailBinding
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils

class LexiconDetailActivity : BaseActivity<ActivityLexiconDetailBinding>() {
    /**
     * The cast depends on the factory registration that maps LexiconManager to LexiconPresenter.
     */
    private val poetryMgr = LexiconFactory
        .getInstance()
        .createInstance(LexiconManager::class.java) as LexiconManager

    override fun initViewBinding(inflater: LayoutInflater): ActivityLexiconDetailBinding {
        return ActivityLexiconDetailBinding.inflate(inflater)
    }

    override fun init() {
        super.init()
        ActivityUtils.initActivity(this)
        // If the id extra is missing, the request is made for id 0.
        poetryMgr.loadDetail(intent.getIntExtra("id", 0))
        // Passing this activity ties the listener to its lifecycle, and only onDetailLoaded is
        // overridden, so list callbacks are ignored.
        poetryMgr.addListener(this, object : LexiconListener {
            override fun onDetailLoaded(detail: LexiconBeanDetail) {
                super.onDetailLoaded(detail)
                viewBinding.apply {
                    lexiconTitleText.text = detail.word
                    lexiconShiyiText.text = detail.explanation
                    lexiconPinyinText.text = detail.pinyin
                }
            }
        })
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * The id written here is the key init reads back with getIntExtra.
         */
        fun start(activity: Activity, title: String, id: Int) {
            val intent = Intent(activity, LexiconDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }
}
