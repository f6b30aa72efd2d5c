/*
 * Runs a timed idiom quiz round: a start countdown and the question-bank load run side by side,
 * and only when both have finished does the screen move from INIT to CHALLENGING. Each answer,
 * whether tapped or timed out, stays on screen for a second and is stored in answers; then either
 * the next question starts or the whole list is submitted through ChallengeManager. Manager
 * callbacks lead to FINISH, and in the play scene FINISH waits for a strength reload so the result
 * button can offer another round. changeChallengeStatus is the single switch between scenes, and
 * entering INIT clears all per-round state so the round can be replayed. On close, the activity
 * result reports whether any round was finished, but only when a request code was passed in.
 */
package com.alvaza.answer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.lib.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.AnswerBean
import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.GameInfoListBean
import com.alvaza.answer.bean.TotalGameInfoBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.challenge.ChallengeListener
import com.alvaza.answer.core.challenge.ChallengeManager
import com.alvaza.answer.core.challenge.ChallengeScene
import com.alvaza.answer.core.challenge.ChallengeStatus
import com.alvaza.answer.core.ranking.IntegralRankingController
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.core.rewardad.RewardAdManager
import com.alvaza.answer.databinding.ActivityAnswerChallengeBinding
import com.alvaza.answer.dialog.CancelChallengeDialog
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.utils.GameOverAnalytics
import com.alvaza.answer.utils.LifecycleHandler
import com.alvaza.answer.utils.toInt
import com.alvaza.answer.view.CountDownView
import com.alvaza.answer.view.idiom.OptionsView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils
import com.model.base.utils.FontUtils

/**
 * Screen for one challenge session; the fields between the two marker comments are per-round state
 * that resetChallengeData clears on every entry into INIT.
 */
class AnswerChallengeActivity : BaseActivity<ActivityAnswerChallengeBinding>() {
    //=================================记录开始挑战一系列状态=================================
    /** 记录倒计时是否结束 */
    private var isInitCountdownOver: Boolean? = null

    /**
     * 记录题库加载是否成功
     *
     * @see null 未知状态
     * @see true 加载成功
     * @see false 加载失败
     */
    private var isLoadIdiomsSuccess: Boolean? = null

    /** 获取挑战配置数据 */
    private var gameInfoBean: TotalGameInfoBean? = null

    /** 当前进度 从0开始 */
    private var currentIndex = 0

    /** 答对的题目数量 */
    private var answerRightCount = 0

    /** 挑战结果Bean */
    private var currentAnswerResult: AnswerResultBean? = null

    /** 记录当前是否有体力 */
    private var hasPhysicalPower = true

    /** 记录是否已经触发拉取体力状态 */
    private var isLoadPhysicalPower = false

    /** 记录是否请求了广告 */
    private var isLoadAd = false
    //=================================记录开始挑战一系列状态结束=================================

    /** 记录当前页面状态 */
    private var currentStatus: ChallengeStatus? = null

    /** 记录当前页面是否已完成挑战 不管玩法关结果还是亲友场结果，只要完成了挑战，就记录为true，并在关闭当前页面时，回调给结果中心 */
    private var hasFinishedChallenge = false

    /** SafeHandler */
    private val lifecycleHandler = LifecycleHandler(this)

    /** 挑战管理类 */
    private val challengeMgr = AnswerFactory.sInstance.createInstance(ChallengeManager::class.java)

    /** 体力管理类 */
    private val physicalPowerMgr = AnswerFactory.sInstance.createInstance(PhysicalPowerPresenter::class.java)

    /** 排行榜数据管理类 */
    private val rankingListMgr = AnswerFactory.sInstance.createInstance(IntegralRankingController::class.java)

    /** 激励广告管理类 */
    private val rewardAdMgr by lazy {
        // Lazy, so the ad manager is only created the first time the reward ad is shown from the
        // finish scene.
        AnswerFactory.sInstance.createInstance(RewardAdManager::class.java)
    }

    /** 答案 */
    private val answers = arrayListOf<AnswerBean>()

    /** loading */
    private val loadingDialog by lazy { LoadingDialog(this).apply { setCanceledOnTouchOutside(false) } }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAnswerChallengeBinding {
        return ActivityAnswerChallengeBinding.inflate(inflater)
    }

    /**
     * The strength check runs before any view or listener setup, so without enough strength the
     * activity only shows a toast and finishes.
     */
    override fun init() {
        // 检查体力
        if (!physicalPowerMgr.hasMinimumStrength()) {
            ToastUtils.showToast(R.string.answer_challenge_hyposthenia_hint)
            finish()
            return
        }

        ActivityUtils.initWindow(this)

        initView()
        initListener()

        // currentStatus starts as null, so this first change is never skipped by the same-status
        // guard in changeChallengeStatus.
        changeChallengeStatus(ChallengeStatus.INIT)

        changeTextSize()
    }

    private fun changeTextSize() {
        FontUtils.setTextSizeRes(viewBinding.close, R.dimen.text_size_answer_back)
        FontUtils.setTextSizeRes(viewBinding.title, R.dimen.toolbar_title_18)
        FontUtils.setTextSizeRes(viewBinding.correctAnswerNumber, R.dimen.text_size_answer_good_num)
    }

    private fun initView() {
        viewBinding.close.setOnClickListener {
            onBackPressed()
        }

        viewBinding.startCountDown.addLifecycleListener(this)
        viewBinding.startCountDown.setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
            override fun onTimerFinished() {
                isInitCountdownOver = true
                checkoutIdiomLoadStatus()
            }
        })

        viewBinding.answeringCountDown.addLifecycleListener(this)
        viewBinding.answeringCountDown.setOnTimerChangeListener(ChallengingCountDownListener(viewBinding, this))

        viewBinding.option.setOnOptionClickListener(object : OptionsView.OnOptionClickListener {
            override fun onOptionClick(view: View, index: Int, text: String) {
                // A tap counts only while a question is open and the tapped text equals the
                // current question's option at that index, so a tap whose text does not match the
                // current options is dropped.
                if (haxNextChallenging()) {
                    val optionArray = getCurrentGameInfo()?.gameInfo?.options
                    val length = optionArray?.size ?: 0
                    if (index < length && text == optionArray!![index]) {
                        navigationToNextChallenging(text)
                    }
                }
            }
        })
    }

    private fun initListener() {
        physicalPowerMgr.addListener(this, object : PowerListener {
            // hasPhysicalPower is always updated, but the scene moves to FINISH only when a
            // finished play-scene round asked for this reload; a reload started from showAd leaves
            // isLoadPhysicalPower false and so does not change scene.
            override fun onStateChanged(hasPhysicalPower: Boolean) {
                this@AnswerChallengeActivity.hasPhysicalPower = hasPhysicalPower
                if (isLoadPhysicalPower) {
                    isLoadPhysicalPower = false
                    hintLoading()
                    changeChallengeStatus(ChallengeStatus.FINISH)
                }
            }
        })

        rankingListMgr.addListener(this, null)

        challengeMgr.addListener(this, object : ChallengeListener {
            // This callback and the end of the start countdown both call checkoutIdiomLoadStatus,
            // and whichever arrives second starts the challenge.
            override fun onGameInfoLoaded(totalGameInfoBean: TotalGameInfoBean) {
                isLoadIdiomsSuccess = true
                gameInfoBean = totalGameInfoBean

                checkoutIdiomLoadStatus()
            }

            override fun onGameInfoLoadFailed(msg: String?) {
                isLoadIdiomsSuccess = false
                getInitIdiomsFail(msg)
            }

            // In the play scene, FINISH waits for the strength reload so the result button can
            // reflect whether another round is possible; a missing user_score is sent as 0.
            override fun onChallengeFinished(answerResult: AnswerResultBean) {
                currentAnswerResult = answerResult

                hasFinishedChallenge = true

                if (isPlayScene()) {
                    isLoadPhysicalPower = true
                    physicalPowerMgr.loadPhysicalPower()

                    rankingListMgr.setUserScore(answerResult.user_score ?: 0)
                } else {
                    hintLoading()
                    changeChallengeStatus(ChallengeStatus.FINISH)
                }
            }

            // A local result with the current right-answer count and zero score is built so the
            // finish scene still has numbers to show; code 1006 also marks the user as out of
            // strength, which changes the finish button.
            override fun onChallengeFailed(msg: String?, code: Int) {
                hintLoading()

                if (!msg.isNullOrEmpty()) {
                    ToastUtils.showToast(msg)
                }
                if (code == 1006) {
                    hasPhysicalPower = false
                }
                currentAnswerResult = AnswerResultBean(answer_right_num = answerRightCount, answer_right_score = 0)
                changeChallengeStatus(ChallengeStatus.FINISH)
            }

            override fun onChallengeClosed() {
                closeActivity()
            }

            override fun onChallengeCancelled(msg: String?) {
                closeActivity()
            }
        })
    }

    private fun changeCloseTitle() {
        viewBinding.close.setText(
            if (currentStatus?.isFinish() == true) R.string.answer_challenge_close_title
            else R.string.answer_challenge_give_up_title
        )
    }

    /**
     * Example: the start countdown ends while the load result is still null, so the loading dialog
     * is shown; when onGameInfoLoaded later calls this again, the dialog is hidden and CHALLENGING
     * starts. Before the countdown ends, nothing happens, and a failed load does nothing here
     * because the failure path closes the screen.
     */
    private fun checkoutIdiomLoadStatus() {
        if (isInitCountdownOver != true) return
        if (isLoadIdiomsSuccess == null) {
            showLoading()
        } else if (isLoadIdiomsSuccess != false) {
            hintLoading()
            changeChallengeStatus(ChallengeStatus.CHALLENGING)
        }
    }
    
    private fun hintLoading() {
        loadingDialog.hide()
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun getInitIdiomsFail(msg: String?) {
        ToastUtils.showToast(
            if (msg.isNullOrEmpty()) getString(R.string.answer_challenge_no_network_hint)
            else msg
        )

        closeActivity()
    }

    /**
     * Repeated calls with the same status do nothing, so a second FINISH or CHALLENGING request
     * cannot redraw the scene or restart the timers. currentStatus is set before changeCloseTitle
     * because that method reads it.
     */
    private fun changeChallengeStatus(status: ChallengeStatus) {
        if (currentStatus == status) return

        currentStatus = status
        changeCloseTitle()

        hintAllScene()

        when (status) {
            ChallengeStatus.INIT -> {
                resetChallengeData()
                challengeMgr.resetChallenge()
                showChallengeInitScene()
            }
            ChallengeStatus.CHALLENGING -> {
                showChallengingScene()
            }
            ChallengeStatus.FINISH -> {
                showChallengeResultScene()
            }
        }
    }

    private fun hintAllScene() {
        viewBinding.answerBeforeContainer.visibility = View.GONE
        viewBinding.answeringContainer.visibility = View.GONE
        viewBinding.answerFinishContainer.visibility = View.GONE

        viewBinding.answerProgress.visibility = View.GONE
    }

    private fun changeToolbarStatus(visibility: Int) {
        viewBinding.close.visibility = visibility
        viewBinding.title.visibility = visibility
        viewBinding.correctAnswerNumber.visibility = visibility
    }

    private fun showChallengeInitScene() {
        viewBinding.physicalPowerDescribe.visibility =
            if (isPlayScene()) View.VISIBLE else View.INVISIBLE
        // INVISIBLE rather than GONE, so the toolbar keeps its space in the layout during the
        // start countdown.
        changeToolbarStatus(View.INVISIBLE)
        viewBinding.answerBeforeContainer.visibility = View.VISIBLE

        viewBinding.startCountDown.startCountDown()
    }

    private fun showChallengingScene() {
        changeToolbarStatus(View.VISIBLE)
        viewBinding.answeringContainer.visibility = View.VISIBLE
        viewBinding.answerProgress.visibility = View.VISIBLE

        startChallenging()
    }

    /**
     * Analytics use a total progress of 0 when no question data was loaded.
     */
    private fun showChallengeResultScene() {
        if (isPlayScene()) {
            GameOverAnalytics.reportPassResult(gameInfoBean?.totalProgress ?: 0, answerRightCount)
        } else {
            GameOverAnalytics.reportFamilyResult(gameInfoBean?.totalProgress ?: 0, answerRightCount)
        }
        if (isPlayScene() && isConfigAd() && !hasPhysicalPower) {
            GameOverAnalytics.reportContinueShowRetry()
        } else {
            GameOverAnalytics.reportContinueShow()
        }

        viewBinding.answerFinishContainer.visibility = View.VISIBLE

        startRotateAnimator()

        val btText: String
        var drawable: Drawable? = null
        val answerBonusPoints: String
        // Button choice: in the play scene with strength, replay from INIT; without strength but
        // with ads configured, offer a reward ad; otherwise go back. Outside the play scene, the
        // button closes the screen with the activity result.
        if (isPlayScene()) {
            if (hasPhysicalPower) {
                viewBinding.finishBack.setOnClickListener {
                    GameOverAnalytics.reportContinueClickKindZero()
                    changeChallengeStatus(ChallengeStatus.INIT)
                }
                btText = getString(R.string.answer_challenge_finish_continue_title)
            } else if (isConfigAd()) {
                drawable = getDrawable(R.drawable.ic_answer_challenge_video_ad)
                viewBinding.finishBack.setOnClickListener {
                    GameOverAnalytics.reportContinueClickKindOne()
                    showAd()
                }
                btText = getString(R.string.answer_challenge_finish_continue_title)
            } else {
                viewBinding.finishBack.setOnClickListener {
                    GameOverAnalytics.reportContinueClickKindZero()
                    onBackPressed()
                }
                btText = getString(R.string.answer_challenge_finish_back_title)
            }

            answerBonusPoints = String.format(
                getString(R.string.answer_challenge_answer_bonus_points),
                currentAnswerResult?.answer_right_score
            )
        } else {
            btText = getString(R.string.answer_challenge_finish_back_title)
            answerBonusPoints = getString(R.string.answer_challenge_answer_award_red_packet)

            viewBinding.finishBack.setOnClickListener {
                GameOverAnalytics.reportFamilyBack()
                closeActivity()
            }
        }

        viewBinding.answerResult.text = String.format(
            getString(R.string.answer_challenge_answer_correct_number),
            currentAnswerResult?.answer_right_num
        )
        viewBinding.answerAward.text = answerBonusPoints
        viewBinding.finishBack.text = btText

        // setCompoundDrawables draws nothing without bounds, and passing null clears an ad icon
        // left from an earlier round.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        viewBinding.finishBack.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * A completed ad only starts a strength reload; the loading dialog is hidden both by the ad
     * result and by the close listener.
     */
    private fun showAd() {
        showLoading()
        rewardAdMgr.showRewardAd(this, "pass_reward", "game_over", "game_over") {
            hintLoading()
            if (it) {
                isLoadAd = true
                physicalPowerMgr.loadPhysicalPower()
            }
        }
        rewardAdMgr.setOnCloseListener {
            hintLoading()
        }
    }

    /**
     * Runs only on entry into INIT, before the manager is reset, so no flag, answer or result from
     * the previous round reaches the new one.
     */
    private fun resetChallengeData() {
        isInitCountdownOver = null
        isLoadIdiomsSuccess = null
        gameInfoBean = null
        currentIndex = 0
        answerRightCount = 0
        currentAnswerResult = null
        hasPhysicalPower = false
        isLoadPhysicalPower = false
        isLoadAd = false
        answers.clear()

        stopRotateAnimator()
    }

    /**
     * Taps are enabled again and the answer timer restarts for each question; the question views
     * are filled only while currentIndex is within totalProgress.
     */
    private fun startChallenging() {
        viewBinding.option.interceptTouchEvent = false
        viewBinding.answeringCountDown.startCountDown()
        viewBinding.answerCountDownProgress.refreshProgress()

        changeCurrentProgressText()
        changeCorrectAnswerNumber()

        if (haxNextChallenging()) {
            // Relies on the loaded question having idioms, keyWord and options; a missing one
            // throws here.
            val currentGameInfo = getCurrentGameInfo()!!
            viewBinding.idiom.setIdioms(
                currentGameInfo.gameInfo!!.idioms!!,
                currentGameInfo.gameInfo!!.keyWord!!
            )
            viewBinding.option.setOptions(currentGameInfo.gameInfo!!.options!!, currentGameInfo.gameInfo!!.keyWord!!)
        }
    }

    private fun changeCurrentProgressText() {
        val currentQuestionNumberText = String.format(
            getString(R.string.answer_challenge_current_question_number),
            currentIndex + 1, gameInfoBean?.totalProgress
        );
        viewBinding.currentIndex.text = currentQuestionNumberText
    }

    private fun changeCorrectAnswerNumber() {
        viewBinding.correctAnswerNumber.text = String.format(
            getString(R.string.answer_challenge_correct_answer_number),
            answerRightCount
        )
    }

    /**
     * Called with the tapped text from the option view, or with an empty string from the answer
     * timer on timeout.
     */
    @SuppressLint("RestrictedApi")
    internal fun navigationToNextChallenging(userSelectedText: String) {
        if (haxNextChallenging()) {
            // Taps are blocked and the timer stopped first, so the same question cannot be
            // answered again during the one-second reveal.
            viewBinding.option.interceptTouchEvent = true
            viewBinding.answeringCountDown.stopCountDown()
            viewBinding.answerCountDownProgress.refreshProgress()

            viewBinding.idiom.setInputWord(userSelectedText)

            val gameInfoBean = getCurrentGameInfo()?.gameInfo!!

            gameInfoBean.let {
                if (userSelectedText == it.keyWord) {
                    answerRightCount++
                    changeCorrectAnswerNumber()
                }

                // The size check keeps answers from growing past totalProgress even if this runs
                // again for the last question.
                if (haxNextChallenging(answers.size)) {
                    answers.add(AnswerBean(userSelectedText, it.cur_answer_id!!))
                }
            }

            // Example with totalProgress 3: after the first answer, size 1 is below 3, so
            // currentIndex becomes 1 and the next question starts 1000 ms later; after the third
            // answer, size 3 fails the check, so loading is shown and the answers are submitted
            // 1000 ms later, with the negated play-scene flag passed through toInt.
            if (haxNextChallenging(answers.size)) {
                currentIndex++

                lifecycleHandler.postDelayed({
                    startChallenging()
                }, SHOW_RIGHT_ANSWER_MILLISECOND)
            } else {
                showLoading()
                lifecycleHandler.postDelayed({
                    challengeMgr.submitAnswers(answers, toInt(isPlayScene().not()))
                }, SHOW_RIGHT_ANSWER_MILLISECOND)
            }
        }
    }

    /**
     * Returns false whenever no question data is loaded, because the total then falls back to 0.
     */
    internal fun haxNextChallenging(index: Int = currentIndex): Boolean {
        return index < (gameInfoBean?.totalProgress ?: 0)
    }

    private fun getCurrentGameInfo(): GameInfoListBean? {
        // Returns null when the data or its list is missing.
        return gameInfoBean?.data?.get(currentIndex)
    }

    override fun onStart() {
        super.onStart()
        startRotateAnimator()
    }

    override fun onStop() {
        super.onStop()
        stopRotateAnimator()
    }

    private fun closeActivity() {
        setActivityResult()
        finish()
    }

    /**
     * A result is set only when the caller passed a request code other than -1; it carries whether
     * any round reached onChallengeFinished.
     */
    private fun setActivityResult() {
        if (isRequestCodeSet(intent?.extras)) {
            setResult(
                RESULT_OK,
                Intent().apply { putExtra(KEY_IS_FINISH_CHALLENGE, hasFinishedChallenge) }
            )
        }
    }

    /**
     * Before FINISH, back asks for confirmation instead of leaving; after FINISH, it sets the
     * result and leaves.
     */
    override fun onBackPressed() {
        if (currentStatus?.isFinish() == true) {
            if (isPlayScene()) {
                GameOverAnalytics.reportPassBack()
            }
            setActivityResult()
            super.onBackPressed()
        } else {
            showCancelChallengeDialog()
        }
    }

    /**
     * 当前是否为玩法关场景
     */
    private fun isPlayScene(): Boolean {
        return readScene(intent?.extras).isPlay()
    }

    private fun showCancelChallengeDialog() {
        val dialog = CancelChallengeDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelClickListener {
            // The manager is told to cancel before the screen closes, with the same negated
            // play-scene flag used when submitting.
            challengeMgr.cancelChallenge(toInt(isPlayScene().not()))
            closeActivity()
        }
        dialog.show()
    }

    companion object {
        private const val KEY_SCENE = "scene"
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val DEFAULT_NO_REQUEST_CODE = -1
        private const val COUNT_DOWN_CRITICAL_POINT = 5

        const val KEY_IS_FINISH_CHALLENGE = "isFinishChallenge"

        /**
         * How long the chosen answer stays visible before the next question starts or the answers
         * are submitted.
         */
        private const val SHOW_RIGHT_ANSWER_MILLISECOND = 1000L

        /**
         * A missing bundle, a missing key, or a value that is not a ChallengeScene all fall back
         * to NORMAL_PLAY.
         */
        private fun readScene(bundle: Bundle?): ChallengeScene {
            return bundle?.getSerializable(KEY_SCENE)
                    ?.takeIf { it is ChallengeScene }
                    ?.run { this as ChallengeScene }
                    ?: ChallengeScene.NORMAL_PLAY
        }

        private fun isRequestCodeSet(bundle: Bundle?): Boolean {
            return readRequestCode(bundle) != DEFAULT_NO_REQUEST_CODE
        }

        /**
         * A missing bundle or key gives -1, which setActivityResult treats as no result requested.
         */
        private fun readRequestCode(bundle: Bundle?): Int {
            return bundle?.getInt(KEY_REQUEST_CODE, DEFAULT_NO_REQUEST_CODE)
                ?: DEFAULT_NO_REQUEST_CODE
        }

        fun start(context: Context, scene: ChallengeScene = ChallengeScene.NORMAL_PLAY) {
            context.startActivity(createIntent(context, scene))
        }

        /**
         * With the default request code of -1, closing the screen sets no activity result.
         */
        fun createIntent(
            context: Context,
            scene: ChallengeScene = ChallengeScene.NORMAL_PLAY,
            requestCode: Int = DEFAULT_NO_REQUEST_CODE
        ): Intent {
            return Intent(context, AnswerChallengeActivity::class.java).also { intent ->
                intent.putExtra(KEY_SCENE, scene)
                intent.putExtra(KEY_REQUEST_CODE, requestCode)

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
    }

    /**
     * 是否配置广告是否展示
     */
    private fun isConfigAd(): Boolean {
        return false
    }

    private fun startRotateAnimator() {

    }

    private fun stopRotateAnimator() {

    }
}
