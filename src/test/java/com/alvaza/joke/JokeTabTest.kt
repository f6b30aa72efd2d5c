package com.alvaza.joke

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.joke.ui.JokeFragment
import com.alvaza.joke.ui.JokeItemViewHolder
import com.alvaza.joke.view.SetFontSizeView
import com.model.base.utils.FontLevel
import com.model.base.utils.FontUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.ziwhet.siw.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import support.TestEnv
import java.util.concurrent.TimeUnit

/** The joke tab over the backend stand-in: pages, load-more, and the font size picker. */
@RunWith(RobolectricTestRunner::class)
class JokeTabTest {
    private lateinit var fragment: JokeFragment

    @Before
    fun openTab() {
        // the app's default footer (HApplication sets it when its class loads)
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, _ -> ClassicsFooter(c) }
        JokeSdk.init(TestEnv.app(), "")
        TestEnv.backend()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = JokeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Setup waits for the banner row plus the first 10 jokes, so every test starts from the
        // full first page.
        TestEnv.idleUntil { rows() == 11 }
    }

    @After
    fun clear() = BackendStandIn.clearOverrides()

    /**
     * The adapter is set once the fragment's view exists; if it is null, this fails rather than
     * returning 0.
     */
    private fun rows() = fragment.viewBinding.recycleView.adapter!!.itemCount

    private fun loadMore() {
        fragment.viewBinding.smartRefresh.autoLoadMore()
        // Idling one second of the main looper lets the load-more animation reach its request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun firstPageThenLoadMoreAppendsTheNext() {
        // the banner row and the stand-in's first 10 jokes
        assertEquals(11, rows())
        loadMore()
        // The second page adds two rows: 11 becomes 13.
        TestEnv.idleUntil { rows() == 13 }
        assertEquals(13, rows())
        // The load-more request asks for page 2, one past the first page.
        assertEquals(2, BackendStandIn.lastRequest("joke/list").getInt("page"))
    }

    @Test
    fun failedPageEndsTheLoadAndKeepsTheRows() {
        // joke/list now answers with code -1 and null data.
        BackendStandIn.override("joke/list", "{\"code\":-1,\"msg\":\"down\",\"data\":null}")
        loadMore()
        // the spinner stops only when the page's answer ends the load
        TestEnv.idleUntil {
            // Each pass moves the looper clock so the footer's finish animation can complete.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            fragment.viewBinding.smartRefresh.state == RefreshState.None
        }
        assertEquals(RefreshState.None, fragment.viewBinding.smartRefresh.state)
        // The failed page neither adds nor removes rows.
        assertEquals(11, rows())
    }

    @Test
    fun bigFontLevelIsSavedAndRescalesTheOpenRows() {
        fragment.viewBinding.tvFontSize.performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<SetFontSizeView>(R.id.set_font_view)
        val labels = picker.findViewById<View>(R.id.lin_text)
        // The picker must be laid out first, so labels.width is set before the touch.
        ShadowLooper.idleMainLooper()
        // A touch at the right end of the labels row selects FONT_LEVEL_BIG.
        labels.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, labels.width - 1f, 1f, 0)
        )
        assertEquals(FontLevel.FONT_LEVEL_BIG, FontUtils.getFontLevel())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Position 1 is the first joke; position 0 is the banner.
        val row = fragment.viewBinding.recycleView.findViewHolderForAdapterPosition(1) as JokeItemViewHolder
        val base = fragment.resources.getDimension(R.dimen.common_text_size_14)
        // The big level scales the base size by 1.4, so a 14 px base gives 19.6 px.
        assertEquals(base * 1.4f, row.viewBinding.tvContent.textSize, 0.01f)
    }
}
