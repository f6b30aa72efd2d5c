/*
 * Runs a timed quiz of the day's questions, taken from the intent's "data" extra. refreshView
 * shows the question at questionIndex. Either an option click or the countdown running out
 * advances the index. After the last question, a result dialog shows the correct count. From that
 * dialog, a strength check through physicalMgr can start a new round, and the challenge listener
 * then resets the counters and loads the new list. While a chosen answer's result is on screen,
 * every touch is blocked.
 */
package com.alvaza.answer.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.lib.utils.ToastUtils
import com.alvaza.answer.R
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.AnswerFactory
import com.alvaza.answer.core.challenge.ChallengeListener
import com.alvaza.answer.core.challenge.ChallengeManager
import com.alvaza.answer.core.ranking.PhysicalPowerPresenter
import com.alvaza.answer.core.ranking.PowerListener
import com.alvaza.answer.databinding.ActivityQuestionDayBinding
import com.alvaza.answer.dialog.CancelChallengeDialog
import com.alvaza.answer.dialog.LoadingDialog
import com.alvaza.answer.dialog.QuestionFinishDialog
import com.alvaza.answer.utils.LifecycleHandler
import com.alvaza.answer.view.CountDownView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils

class QuestionDayActivity : BaseActivity<ActivityQuestionDayBinding>() {

    /**
     * At this many seconds left or fewer, the countdown background switches to the low-time image.
     */
    private val COUNT_DOWN_CRITICAL_POINT = 5

    /**
     * Set only when the finish dialog's next button asks for a strength check. It lets a strength
     * update start a challenge just once.
     */
    var isCurrentPage = false

    /**
     * Index into mResources.list of the question being shown. When it reaches the list size,
     * refreshView shows the finish dialog instead.
     */
    var questionIndex = 0

    /**
     * Count of correct picks in the current round, shown as the score.
     */
    var mCorrectAnswer = 0

    /**
     * Option slot (0 = A through 5 = F) that holds the correct answer for the current question,
     * found in refreshView.
     */
    var mAnswerIndex = 0

    /**
     * True from an option click until the next refreshView, while dispatchTouchEvent consumes all
     * touches.
     */
    private var disableAllClick = false

    /**
     * Kept so a wrong pick can look up the row of the correct option.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mResources: DayAnswerListBean

    private val challengeMgr = AnswerFactory.getInstance().createInstance(ChallengeManager::class.java)
    private val physicalMgr = AnswerFactory.getInstance().createInstance(PhysicalPowerPresenter::class.java)

    /**
     * Created on first use. Callers show it before loading and dismiss it in each result callback.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this).apply { setCanceledOnTouchOutside(false) }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityQuestionDayBinding {
        return ActivityQuestionDayBinding.inflate(inflater);
    }

    /**
     * initListener registers the callbacks and starts the countdown, then initData reads the
     * question list and shows the first question.
     */
    override fun init() {
        ActivityUtils.initActivity(this);
        initListener()
        initData()
    }

    private fun initListener() {
        viewBinding.close.setOnClickListener {
            finishPlay()
        }
        viewBinding.answeringCountDown.apply {
            addLifecycleListener(this@QuestionDayActivity)
            setOnTimerChangeListener(object : CountDownView.OnTimerChangeListener {
                // With COUNT_DOWN_CRITICAL_POINT at 5, 6 seconds left keeps the normal background
                // and 5 switches to the warning one.
                override fun onTimerChanged(remainingTime: Int) {
                    viewBinding.countDownTimeRemainingBg.setBackgroundResource(
                        if (remainingTime > COUNT_DOWN_CRITICAL_POINT) {
                            R.drawable.ic_answer_count_down_bg
                        } else {
                            R.drawable.ic_answer_challenge_challenging_count_down_deficiency_of_time_bg
                        }
                    )
                }

                // A timeout counts as unanswered: the index moves on without changing the score.
                override fun onTimerFinished() {
                    questionIndex++
                    refreshView()
                }
            })
            startCountDown()
        }

        challengeMgr.addListener(this, object : ChallengeListener {
            // A fresh list restarts the round from question 0 with a zero score before it is
            // drawn.
            override fun onDayAnswerListLoaded(bean: DayAnswerListBean) {
                questionIndex = 0
                mCorrectAnswer = 0
                mAnswerIndex = 0
                mResources = bean
                refreshView()
                loadingDialog.dismiss()
            }

            // Dismisses the loading dialog and closes the activity when the list fails to load.
            override fun onLoadFailed() {
                loadingDialog.dismiss()
                finish()
            }
        })

        physicalMgr.addListener(this, object : PowerListener {
            // With under 5 strength the round cannot continue, so the screen closes with a hint.
            // Otherwise a challenge starts only when this update follows the finish dialog's
            // request.
            override fun onStrengthUpdated(physical: StrengthBean) {
                if (physical.cur_strength < 5) {
                    loadingDialog.dismiss()
                    ToastUtils.showToast(R.string.answer_challenge_hyposthenia_hint)
                    finish()
                } else if (isCurrentPage) {
                    challengeMgr.startChallenge()
                    isCurrentPage = false
                }
            }
        })
    }

    private fun initData() {
        // The "data" extra must be present. The non-null assertion throws if it is missing.
        mResources = intent.getParcelableExtra<DayAnswerListBean>("data")!!

        mLayoutManager = LinearLayoutManager(this)
        viewBinding.rvQuestionAnswer.layoutManager = mLayoutManager
        // The lambda receives the clicked option's binding and position, with position compared
        // against mAnswerIndex.
        viewBinding.rvQuestionAnswer.adapter = RequestionAdapter { adapter, mViewBinding, position ->
            disableAllClick = true
            // A right pick turns its own row green. A wrong pick turns it red and marks the
            // correct row green.
            if (mAnswerIndex == position) {
                mViewBinding.itemRoot.setBackgroundResource(R.drawable.bg_question_contetn_green)
                mViewBinding.ivHint.setBackgroundResource(R.drawable.answer_right)
                ++mCorrectAnswer
            } else {
                mViewBinding.itemRoot.setBackgroundResource(R.drawable.bg_question_contetn_red)
                mViewBinding.ivHint.setBackgroundResource(R.drawable.answer_error)
                // Returns null when the correct option's row is not laid out, and that row is then
                // left unmarked.
                val viewByPosition = mLayoutManager.findViewByPosition(mAnswerIndex)
                if (viewByPosition != null) {
                    viewByPosition.findViewById<ConstraintLayout>(R.id.item_root)
                        .setBackgroundResource(R.drawable.bg_question_contetn_green)
                    viewByPosition.findViewById<AppCompatImageView>(R.id.iv_hint)
                        .setBackgroundResource(R.drawable.answer_right)
                    viewByPosition.findViewById<AppCompatImageView>(R.id.iv_hint).visibility =
                        View.VISIBLE
                    viewByPosition.findViewById<TextView>(R.id.tv_question_title)
                        .setTextColor(ContextCompat.getColor(mViewBinding.tvQuestionTitle.context, R.color.white))
                }
            }
            mViewBinding.tvQuestionTitle.setTextColor(ContextCompat.getColor(mViewBinding.tvQuestionTitle.context, R.color.white))
            mViewBinding.ivHint.visibility = View.VISIBLE
            // The index advances and the timer stops right away. The next question is shown after
            // a 500 ms pause so the colours stay visible.
            questionIndex++
            viewBinding.answeringCountDown.stopCountDown()
            // The handler is given the activity, so the delayed refresh is tied to its lifecycle.
            val handler = LifecycleHandler(this)
            handler.postDelayed({
                refreshView()
            }, 500)
        }
        refreshView()
    }

    fun refreshView() {
        // Draws the current question, or shows the round's result once the index passes the last
        // question.
        if (questionIndex < mResources.list.size) {
            val requestionDayBean = mResources.list[questionIndex]
            viewBinding.tvQuestionNum.text = "第" + (questionIndex + 1) + "题"
            viewBinding.tvQuestionTitle.text = requestionDayBean.subject
            // The total shown comes from per_question_num, while the loop stops at the list's own
            // size.
            viewBinding.currentIndex.text="第${questionIndex + 1}/" + "${mResources.per_question_num}题"
            viewBinding.correctAnswerNumber.text="第对" + "${mCorrectAnswer}题"
            val list = ArrayList<String>()
            if (requestionDayBean.A.isNotBlank()) {
                list.add(requestionDayBean.A)
                // Each option's text before its first "." is compared to answer. For example,
                // "B.xxx" with answer "B" sets mAnswerIndex to 1. Only non-blank options go into
                // the list.
                if(requestionDayBean.A.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 0
                }

            }
            if (requestionDayBean.B.isNotBlank()) {
                list.add(requestionDayBean.B)
                if(requestionDayBean.B.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 1
                }
            }
            if (requestionDayBean.C.isNotBlank()) {
                list.add(requestionDayBean.C)
                if(requestionDayBean.C.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 2
                }
            }
            if (requestionDayBean.D.isNotBlank()) {
                list.add(requestionDayBean.D)
                if(requestionDayBean.D.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 3
                }
            }
            if (requestionDayBean.E.isNotBlank()) {
                list.add(requestionDayBean.E)
                if(requestionDayBean.E.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 4
                }
            }
            if (requestionDayBean.F.isNotBlank()) {
                list.add(requestionDayBean.F)
                if(requestionDayBean.F.split(".")[0] == requestionDayBean.answer){
                    mAnswerIndex = 5
                }
            }
            // Clicks are re-enabled and the timer restarts before the new options are pushed to
            // the adapter.
            disableAllClick = false
            viewBinding.answeringCountDown.startCountDown()
            (viewBinding.rvQuestionAnswer.adapter as RequestionAdapter).refreshData(list)
        } else {
            viewBinding.correctAnswerNumber.text="第对" + "${mCorrectAnswer}题"
            // The dialog cannot be dismissed by back or outside touch. Its next button is the only
            // way on from here.
            var mFinishDialog = QuestionFinishDialog(this)
            mFinishDialog.setOnNextClickListener(object :
                QuestionFinishDialog.OnNextClickListener {
                override fun onClick() {
                    loadingDialog.show()
                    // Marks that the coming strength update should start a new challenge.
                    isCurrentPage = true
                    physicalMgr.loadStrengthSubscribed()
                }
            })
            mFinishDialog.setCancelable(false)
            mFinishDialog.setCanceledOnTouchOutside(false)
            mFinishDialog.show()
            mFinishDialog.setScore(mCorrectAnswer)
        }
    }

    // Swallows all touches while the result of the chosen answer is being shown
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While disableAllClick is true the event is reported as consumed, so no view receives it.
        return if (!disableAllClick) {
            super.dispatchTouchEvent(ev)
        } else {
            disableAllClick
        }
    }

    /**
     * Back press goes through the same confirmation as the close button.
     */
    override fun onBackPressed() {
        finishPlay()
    }

    /**
     * Shows a non-cancelable confirmation. The activity finishes only from the dialog's
     * cancel-click callback.
     */
    fun finishPlay() {
        val cancelChallengeDialog = CancelChallengeDialog(this)
        cancelChallengeDialog.setOnCancelClickListener(object :CancelChallengeDialog.OnCancelChallengeListener{
            override fun onClick() {
                finish()
            }

        })
        cancelChallengeDialog.setCancelable(false)
        cancelChallengeDialog.setCanceledOnTouchOutside(false)
        cancelChallengeDialog.show()
        val title = resources.getString(R.string.answer_title)
        cancelChallengeDialog.setDialogTitle(title)
    }

    override fun onDestroy() {
        super.onDestroy()
        physicalMgr.loadStrengthSubscribed()
    }
}
