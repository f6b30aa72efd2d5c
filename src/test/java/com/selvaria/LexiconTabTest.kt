package com.selvaria

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvaria.ui.LexiconDetailActivity
import com.selvaria.ui.LexiconFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import support.TestEnv
import java.util.concurrent.TimeUnit

/** The lexicon tab and the word detail over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LexiconTabTest {
    @Before
    fun init() {
        // The SDK is initialized before the backend starts, as the app does.
        LexiconSdk.init(TestEnv.app(), "", "idiom_group")
        TestEnv.backend()
    }

    private fun text(activity: LexiconDetailActivity, id: Int) =
        activity.findViewById<TextView>(id).text.toString()

    @Test
    fun tabListsTheWordsAndARowOpensItsDetail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LexiconFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.viewBinding.recycleView
        // The first page gives 12 rows.
        TestEnv.idleUntil { list.adapter!!.itemCount == 12 }
        // Idling lays out the rows, so the view holder at position 0 is not null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The row click opens the detail screen.
        val detail = TestEnv.opened(LexiconDetailActivity::class.java)
        TestEnv.idleUntil { text(detail, R.id.lexicon_title_text) == "一心一意" }
        assertEquals("一心一意", text(detail, R.id.lexicon_title_text))
        assertEquals("yī xīn yī yì", text(detail, R.id.lexicon_pinyin_text))
        assertEquals("只有一个心眼儿，没有别的考虑。", text(detail, R.id.lexicon_shiyi_text))
        detail.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun unknownWordShowsTheServersErrorAndNoDetail() {
        // The server does not know id 999 and answers with an error.
        val intent = Intent(TestEnv.app(), LexiconDetailActivity::class.java).putExtra("id", 999)
        val detail = Robolectric.buildActivity(LexiconDetailActivity::class.java, intent).setup().get()
        TestEnv.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast())
        // The title stays empty when the detail fails.
        assertEquals("", text(detail, R.id.lexicon_title_text))
    }
}
