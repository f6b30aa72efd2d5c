package com.alvaza.answer

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.dialog.CancelChallengeDialog
import com.alvaza.answer.dialog.QuestionFinishDialog
import com.alvaza.answer.ui.AnswerChallengeActivity
import com.alvaza.answer.ui.AnswerFragment
import com.alvaza.answer.ui.EnterPageQuestionActivity
import com.alvaza.answer.ui.QuestionDayActivity
import com.alvaza.answer.ui.RankingListFragment
import com.alvaza.answer.view.idiom.OptionsView
import com.alvaza.app.idiom.view.TabFactory
import com.model.base.tab.TabType
import com.ziwhet.siw.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.TestEnv
import java.time.Duration

/**
 * Every screen is built through openTab or launch so tearDown can take it down. Timed steps such
 * as the countdown and the per-question timeout happen only when idle moves the main looper's
 * clock on.
 */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    /**
     * Holds every activity built here, hosts included, so tearDown ends each one and none stays
     * alive into the next test.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        AnswerSdk.init(TestEnv.app(), "", "idiom_group")
        TestEnv.backend()
    }

    @After
    fun tearDown() {
        // Lifecycle order is pause, stop, destroy; each activity is ended that way.
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /** The idiom tab shows the stand-in's strength; start opens the challenge, which loads a game,
     *  marks a right answer, a wrong one and a timeout, and shows the stand-in's score. */
    @Test
    fun challengeRunsAGameAndShowsTheScore() {
        // The factory's idiom tab has to be a RankingListFragment, or this cast fails. With no
        // override the backend reports strength 20, and openTab waits until that text shows.
        val tab = openTab(TabFactory.createTabFragment(TabType.idiom) as RankingListFragment, "20")
        tab.viewBinding.startChallenge.performClick()
        // next takes the intent the start click queued, and launch first checks that it targets
        // AnswerChallengeActivity.
        val challenge = launch<AnswerChallengeActivity>(next(tab))
        TestEnv.idleUntil { BackendStandIn.lastRequest("game_info") != null }
        // 3 s of looper time pass after the game request, before the options are looked for.
        idle(3000)
        // With clickInterval at 0, no spacing is needed between the taps below, which come within
        // a few looper milliseconds.
        val option = challenge.findViewById<OptionsView>(R.id.option).apply { clickInterval = 0 }
        // A non-null keyword is the sign that a question has loaded into the view.
        TestEnv.idleUntil { field<String?>(option, "keyword") != null }
        val right = challenge.findViewById<android.widget.TextView>(R.id.correct_answer_number)

        // keyword is the current question's right answer, so tapping it brings the count to 1.
        val first = field<String>(option, "keyword")
        tap(option, first)
        assertEquals("答对：1", right.text.toString())
        idle(1000)
        // Read after the 1 s step, from the question then showing. Any option but its keyword is
        // wrong, so the count stays at 1.
        val second = field<List<String>>(option, "options").first { it != field<String>(option, "keyword") }
        tap(option, second)
        assertEquals("答对：1", right.text.toString())
        idle(1000)
        idle(12000) // the third question times out
        TestEnv.idleUntil { challenge.findViewById<View>(R.id.answer_finish_container).visibility == View.VISIBLE }

        // Expects the right word, the wrong word and an empty word for the timeout. Substring
        // checks keep the test independent of the JSON's field order.
        val sent = BackendStandIn.lastRequest("submit_answer")!!.get("answers").toString()
        assertTrue(sent, sent.contains("\"answer_word\":\"$first\"") && sent.contains("\"answer_word\":\"$second\"")
                && sent.contains("\"answer_word\":\"\""))
        assertEquals("答对1题", text(challenge, R.id.answer_result))
        assertEquals("+10积分", text(challenge, R.id.answer_award))
    }

    /** Below 5 strength the tab refuses to start, with the toast. */
    @Test
    fun lowStrengthRefusesToStart() {
        // Strength 3 is below the 5 needed to start. openTab waits for "3" because this override
        // replaces the physical_power answer.
        BackendStandIn.override("physical_power", """{"code":1,"msg":"","data":{"physicalStrength":3,"physical_time":60}}""")
        val tab = openTab(RankingListFragment(), "3")
        tab.viewBinding.startChallenge.performClick()
        assertEquals("体力不足，请稍后再来", ShadowToast.getTextOfLatestToast())
        // Nothing was queued, so the click ended at the toast.
        assertNull(shadowOf(tab.requireActivity()).nextStartedActivity)
    }

    /** Back during a challenge asks first; giving up tells the server and closes the screen. */
    @Test
    fun givingUpCancelsTheChallenge() {
        val tab = openTab(RankingListFragment(), "20")
        tab.viewBinding.startChallenge.performClick()
        val challenge = launch<AnswerChallengeActivity>(next(tab))
        // The challenge screen catches back and shows the confirm dialog instead of finishing.
        challenge.onBackPressed()
        val giveUp = (ShadowDialog.getLatestDialog() as CancelChallengeDialog).viewBinding
        assertEquals("放弃挑战 现在退出，本次挑战将作废", "${giveUp.title.text} ${giveUp.hint.text}")
        giveUp.cancel.performClick()
        TestEnv.idleUntil { BackendStandIn.lastRequest("cancel_challenge") != null }
        // toString gives "0" whether scene was sent as a number or a string.
        assertEquals("0", BackendStandIn.lastRequest("cancel_challenge")!!.get("scene").toString())
        assertTrue(challenge.isFinishing)
    }

    /** The daily questions load after the countdown, mark a right and a wrong choice, time out the
     *  last question and end with the finish dialog. */
    @Test
    fun dailyQuestionsRunARound() {
        val tab = openTab(AnswerFragment(), "20")
        tab.viewBinding.startChallenge.performClick()
        val enter = launch<EnterPageQuestionActivity>(next(tab))
        TestEnv.idleUntil { BackendStandIn.lastRequest("day_question") != null }
        idle(3000)
        // peek leaves the intent queued so the next line can take it.
        TestEnv.idleUntil { shadowOf(enter).peekNextStartedActivity() != null }
        val intent = shadowOf(enter).nextStartedActivity
        val day = launch<QuestionDayActivity>(intent)
        // The list comes from the intent's extra, the same one the screen shows, so the right
        // letters are known here.
        val questions = intent.getParcelableExtra<DayAnswerListBean>("data")!!.list

        // The right letter gives the row: 'A' - 'A' = 0, 'C' - 'A' = 2. That row turns green.
        pick(day, questions[0].answer[0] - 'A', R.drawable.bg_question_contetn_green)
        // Any row but the right one: row 1 when the answer is A, else row 0. It turns red.
        pick(day, if (questions[1].answer == "A") 1 else 0, R.drawable.bg_question_contetn_red)
        idle(12000) // the third question times out
        val dialog = ShadowDialog.getLatestDialog() as QuestionFinishDialog
        assertEquals("答对1题", dialog.viewBinding.answerResult.text.toString())
        assertEquals("答题结束 继续挑战", "${dialog.viewBinding.finishTitle.text} ${dialog.viewBinding.finishBack.text}")
    }

    /**
     * The 100 ms step lets the rows lay out. Before that, the holder lookup is null and the !!
     * throws. The 500 ms step moves on to the next question.
     */
    private fun pick(day: QuestionDayActivity, position: Int, background: Int) {
        idle(100)
        val rows = day.findViewById<RecyclerView>(R.id.rv_question_answer)
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        row.performClick()
        assertEquals(background, shadowOf(row.background).createdFromResId)
        idle(500)
    }

    private fun <F : Fragment> openTab(tab: F, strength: String): F {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controllers += it }.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val power = tab.requireView().findViewById<android.widget.TextView>(R.id.current_physical_power)
        TestEnv.idleUntil { power.text.toString() == "当前体力：$strength" }
        assertEquals("当前体力：$strength", power.text.toString())
        return tab
    }

    private fun next(tab: Fragment): Intent = shadowOf(tab.requireActivity()).nextStartedActivity

    private inline fun <reified A : AppCompatActivity> launch(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().also { controllers += it }.get()
    }

    /**
     * optionRects and options share indices. A text that isn't among the options gives index -1
     * and throws. Only ACTION_DOWN is sent, so the view must act on the down event alone.
     */
    private fun tap(option: OptionsView, text: String) {
        val cell = field<List<android.graphics.RectF>>(option, "optionRects")[field<List<String>>(option, "options").indexOf(text)]
        option.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0))
    }

    /**
     * Private fields are read by name, so renaming one in OptionsView breaks these tests at run
     * time, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(view: OptionsView, name: String): T =
        OptionsView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as T

    private fun text(activity: AppCompatActivity, id: Int) =
        activity.findViewById<android.widget.TextView>(id).text.toString()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
