package com.alvaza.module.earning

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cm.mediation.china.core.mediation.`in`.AdInfo
import cm.mediation.china.core.mediation.`in`.AdListener
import com.alvaza.bridge.IEarningActivityListener
import com.alvaza.bridge.UtilsEarningActivity
import com.alvaza.module.earning.core.EarningModule
import com.alvaza.module.earning.core.counter.CounterApi
import com.alvaza.module.earning.core.counter.CounterListener
import com.alvaza.module.earning.dialog.IngotAwardResultDialog
import com.alvaza.module.earning.dialog.IngotReceiveAwardDialog
import com.alvaza.module.earning.dialog.LotteryResultDialog
import com.alvaza.module.earning.ui.HundredActivity
import com.alvaza.module.earning.ui.LotteryActivity
import com.alvaza.module.earning.ui.RedPacketRainActivity
import com.alvaza.module.earning.view.DownwardLayout
import com.alvaza.module.earningActivity.R
import com.model.base.utils.getMediationMgr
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.TestEnv
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EarningActivitiesTest {
    private val closed = mutableListOf<Int>()
    private val closeListener = IEarningActivityListener { closed.add(it) }
    private lateinit var host: Activity

    @Before
    fun setUp() {
        BackendStandIn.clearOverrides()
        val app = TestEnv.app()
        TestEnv.backend()
        host = TestEnv.mediation(app)
        UtilsEarningActivity.register(closeListener)
    }

    @After
    fun tearDown() {
        UtilsEarningActivity.unRegister(closeListener)
        BackendStandIn.clearOverrides()
        TestEnv.newLogicServices()
    }

    /** Runs the main looper with its clock moving (animations, timers) until done holds, for up to 20 s of it. */
    private fun runUntil(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("condition not reached", done())
    }

    /** Unity asks for a screen; it opens on the current activity. */
    private fun <T : Activity> openFromBridge(type: Int, screen: Class<T>): T {
        UtilsEarningActivity.startActivity(type)
        shadowOf(Looper.getMainLooper()).idle()
        return TestEnv.opened(screen)
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    private inline fun <reified T : Dialog> shown(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    @Test
    fun wheelFromTheBridgeSpinsToTheServersPrizeAndDoublingClaimsWithTheRewardAdsId() {
        BackendStandIn.override("award_draw",
            """{"code":1,"msg":"","data":{"id":4,"source_id":4,"turntable_surplus_num":4,"type":1,"value":0.5}}""")
        var rewarded: AdInfo? = null
        getMediationMgr().addListener(object : AdListener {
            override fun onAdReward(adInfo: AdInfo) {
                rewarded = adInfo
            }
        })
        val wheel = openFromBridge(6, LotteryActivity::class.java)
        val count = wheel.findViewById<TextView>(R.id.lottery_number)
        runUntil { count.text.contains("5") }
        wheel.findViewById<View>(R.id.pointer).performClick()
        runUntil { latestDialog() is LotteryResultDialog }
        val dialog = latestDialog()!!
        val text = dialog.findViewById<TextView>(R.id.award_text)
        assertTrue(text.text.toString(), text.text.contains("0.5")) // the server's prize
        dialog.findViewById<View>(R.id.keep_on).performClick()
        runUntil { BackendStandIn.lastRequest("receive_award") != null }
        val claim = BackendStandIn.lastRequest("receive_award")
        assertEquals(3, claim.getInt("type"))
        assertEquals(1, claim.getInt("subtype"))
        assertEquals(4, claim.getInt("source_id"))
        assertEquals(rewarded!!.planId, claim.getString("idenfy_id"))
        runUntil { text.text.contains("0.1") }
    }

    @Test
    fun rainGameEndsInTheAwardDialogAndTheClaimShowsTheServersMoney() {
        val rain = openFromBridge(9, RedPacketRainActivity::class.java)
        rain.findViewById<View>(R.id.start).performClick()
        runUntil { latestDialog() is IngotReceiveAwardDialog }
        latestDialog()!!.findViewById<View>(R.id.receive).performClick()
        runUntil { latestDialog() is IngotAwardResultDialog }
        val money = latestDialog()!!.findViewById<TextView>(R.id.money)
        runUntil { money.text.isNotEmpty() }
        assertEquals(9, BackendStandIn.lastRequest("receive_award").getInt("type"))
        assertTrue(money.text.toString(), money.text.contains("0.2"))
        // Closing the claim ends the rain screen.
        runUntil { latestDialog()!!.findViewById<View>(R.id.close).visibility == View.VISIBLE }
        latestDialog()!!.findViewById<View>(R.id.close).performClick()
        runUntil { rain.isFinishing }
    }

    @Test
    fun rainDropsOneItemAnIntervalWithASingleColumnAndAfterARestart() {
        val rain = openFromBridge(9, RedPacketRainActivity::class.java)
        val field = rain.findViewById<DownwardLayout>(R.id.downward_layout)
        field.itemSpace = field.width - 2 * field.marginSpace // room for one column only
        // one item an interval, each falling for animatorDuration: what can be in the air at the end
        val inFlight = field.animatorDuration / field.animatorInterval + 1
        val looper = shadowOf(Looper.getMainLooper())
        field.start(R.layout.item_downward_red_packet)
        while (field.childCount < 3) looper.runOneTask()
        field.start(R.layout.item_downward_red_packet) // a new game while this one runs
        looper.idle() // the whole game: its animations move the clock
        assertTrue(field.childCount.toString(), field.childCount in 2..inFlight)
    }

    @Test
    fun counterMovesOnceATickAndEveryListenerHearsTheSameCount() {
        val counter = EarningModule.instance.createInstance(CounterApi::class.java)
        val heard = mutableListOf<Long>()
        repeat(2) {
            counter.addListener(object : CounterListener {
                override fun onCountChanged(count: Long) {
                    heard.add(count)
                }
            })
        }
        counter.start(0, 1000, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        counter.stop()
        assertEquals(listOf(9L, 9L, 8L, 8L), heard)
    }

    @Test
    fun hundredShowsTheServersProgressAndASignInClaimsType11Subtype2() {
        val hundred = openFromBridge(11, HundredActivity::class.java)
        val days = hundred.findViewById<RecyclerView>(R.id.recycle_view)
        runUntil { (days.adapter?.itemCount ?: 0) > 0 }
        assertEquals("0", hundred.findViewById<TextView>(R.id.user_money).text.toString())
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { BackendStandIn.lastRequest("receive_award") != null }
        val claim = BackendStandIn.lastRequest("receive_award")
        assertEquals(11, claim.getInt("type"))
        assertEquals(2, claim.getInt("subtype"))
        val progress = hundred.findViewById<ProgressBar>(R.id.progress_bar)
        runUntil { progress.progress == 1 }
    }

    @Test
    fun hundredWithAnEmptySignInListStillShowsTheServersProgress() {
        BackendStandIn.override("cashout_hundred",
            """{"code":1,"msg":"","data":{"activity_info":{"first":0,"goal_money":100,"money":45,"surplus_adnum":1,"surplus_daynum":7},"bullet_chats":[],"signin_list":[]}}""")
        val hundred = openFromBridge(11, HundredActivity::class.java)
        val progress = hundred.findViewById<ProgressBar>(R.id.progress_bar)
        runUntil { progress.progress == 45 }
        assertNull(hundred.findViewById<RecyclerView>(R.id.recycle_view).adapter)
    }

    @Test
    fun eachScreensCloseReachesTheGamesListenerWithItsType() {
        for (screen in listOf(LotteryActivity::class.java, RedPacketRainActivity::class.java, HundredActivity::class.java)) {
            Robolectric.buildActivity(screen, Intent(host, screen)).setup().pause().stop().destroy()
        }
        UtilsEarningActivity.startActivity(8)
        runUntil { shown<IngotReceiveAwardDialog>() != null }
        val close = shown<IngotReceiveAwardDialog>()!!.findViewById<View>(R.id.close)
        runUntil { close.visibility == View.VISIBLE }
        close.performClick()
        assertEquals(listOf(6, 9, 11, 8), closed)
    }

    @Test
    fun noTriesLeftShowsTheHint() {
        BackendStandIn.override("config_data",
            """{"code":1,"msg":"","data":{"activity_info":{"redrain":{"countdown_time":0,"surplus_num":0}}}}""")
        val rain = openFromBridge(9, RedPacketRainActivity::class.java)
        rain.findViewById<View>(R.id.start).performClick()
        runUntil { rain.isFinishing }
        assertEquals(rain.getString(R.string.red_packet_rain_no_participation_times_hint), ShadowToast.getTextOfLatestToast())

        BackendStandIn.override("draw_list", """{"code":1,"msg":"","data":{"lists":[],"turntable_surplus_num":0}}""")
        val wheel = openFromBridge(6, LotteryActivity::class.java)
        runUntil { ShadowToast.getTextOfLatestToast() == wheel.getString(R.string.lottery_no_number_hint) }
        wheel.findViewById<View>(R.id.pointer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(BackendStandIn.lastRequest("award_draw"))
    }
}
