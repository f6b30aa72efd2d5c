/*
 * Entry screen that runs a start countdown while the challenge data loads, and opens
 * QuestionDayActivity only once both have finished. Listeners are registered in init before the
 * countdown and the load begin, and both success callbacks lead into toQuestionPage. The two
 * nullable Booleans act as three-state flags where null means still pending, which lets that
 * method tell waiting apart from failure. A failed load closes the screen at once, whatever the
 * countdown state.
 */
package com.alvaza.answer.ui

import android.content.Intent
import android.view.LayoutInflater
import com.alvaza.answer.R
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.challenge.ChallengeListener
import com.alvaza.answer.core.challenge.ChallengeManager
import com.alvaza.answer.databinding.ActivityEnterPageQuestionBinding
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.FontUtils

class EnterPageQuestionActivity : BaseActivity<ActivityEnterPageQuestionBinding>() {
    /**
     * Created lazily, so the dialog is only built if the countdown ends before the data arrives.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            this.setCanceledOnTouchOutside(false)
        }
    }
    /**
     * Obtained from AnswerFactory when the activity is constructed; it is the source of the
     * onDataLoaded and onLoadFailed callbacks below.
     */
    private val challengeMgr = AnswerFactory.sInstance.createInstance(ChallengeManager::class.java)
    private var mData: DayAnswerListBean? = null

    private var isInitCountdownOver: Boolean? = null
    private var isLoadIdiomsSuccess: Boolean? = null

    override fun initViewBinding(inflater: LayoutInflater): ActivityEnterPageQuestionBinding {
        return ActivityEnterPageQuestionBinding.inflate(inflater)
    }

    override fun init() {
        ActivityUtils.setImmersive(this)
        // Listeners are attached before the countdown and the load start, so an early finish or
        // load result is not missed.
        initListener()
        changeTextSize()
        viewBinding.startCountDown.startCountDown()
        challengeMgr.loadChallenge()
    }

    private fun changeTextSize() {
        viewBinding.physicalPowerDescribe.apply {
            FontUtils.setTextSizeRes(this, R.dimen.toolbar_title_18)
        }
    }

    private fun initListener() {
        viewBinding.startCountDown.apply {
            addLifecycleListener(this@EnterPageQuestionActivity)
            this.setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
                override fun onTimerFinished() {
                    isInitCountdownOver = true
                    toQuestionPage()
                }
            })
        }

        challengeMgr.addListener(this, object : ChallengeListener {
            override fun onDataLoaded(mDayAnswerListBean: DayAnswerListBean) {
                isLoadIdiomsSuccess = true
                mData = mDayAnswerListBean
                toQuestionPage()
            }

            override fun onLoadFailed() {
                isLoadIdiomsSuccess = false
                finish()
            }
        })
    }

    // Opens the question page only after the countdown has ended and the data has loaded
    private fun toQuestionPage() {
        if (isInitCountdownOver == true) {
            // When the countdown is done but the data is still pending, the dialog is shown and
            // this returns. The later onDataLoaded call comes back here with the countdown flag
            // already true. If the data comes first, the timer's finish call arrives here instead.
            if (isLoadIdiomsSuccess == null) {
                showLoading()
                return
            }
            // A false flag needs no handling here because onLoadFailed has already called finish.
            if (isLoadIdiomsSuccess == true) {
                hintLoading()
                startActivity(
                    Intent(
                        this,
                        QuestionDayActivity::class.java
                    ).apply {
                        // The loaded bean is passed to the next screen under the key "data".
                        this.putExtra("data", mData)
                    })
                // Finishing removes this screen, so going back does not return to the countdown.
                finish()
            }
        }
    }

    private fun hintLoading() {
        loadingDialog.hide()
    }

    private fun showLoading() {
        loadingDialog.show()
    }

}
