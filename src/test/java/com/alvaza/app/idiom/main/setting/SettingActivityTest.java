package com.alvaza.app.idiom.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.alvaza.answer.ui.RankingListFragment;
import com.alvaza.app.idiom.main.MainActivity;
import com.ziwhet.siw.R;
import com.ziwhet.siw.backend.BackendStandIn;
import launcher.StartApp;
import support.TestEnv;

/** The settings page as a user reaches it: the gear on a tab, through ARouter's route. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The backend starts once for the class.
     */
    @BeforeClass
    public static void backend() {
        TestEnv.backend();
    }

    @Test
    public void gearOnTheIdiomTabOpensTheSettingsWhoseHelpAndPrivacyOpenTheWebAndWhoseSwitchIsKept() throws Exception {
        // The idiom tab must be present so a RankingListFragment exists to hold the gear. tab_list
        // is emptied after the start for later tests.
        BackendStandIn.setAppConfig("tab_list", new JSONArray("[\"idiom\",\"joke\"]"));
        MainActivity main = (MainActivity) new StartApp().run(30_000);
        BackendStandIn.setAppConfig("tab_list", new JSONArray());
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankingListFragment)
                .findFirst().get().requireView().findViewById(R.id.iv_setting).performClick();
        // The route starts the settings activity through the looper, so it must run first.
        ShadowLooper.idleMainLooper();

        SettingActivity settings = TestEnv.opened(SettingActivity.class);
        // items and titles pair by index; reordering one means reordering the other.
        int[] items = {R.id.help_about, R.id.view_about, R.id.view_feedback,
                R.id.view_personalized_recommendation, R.id.view_privacy, R.id.view_user_service};
        String[] titles = {"帮助", "关于我们", "意见反馈", "个性化推荐", "隐私政策", "用户协议"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(titles[i], ((TextView) settings.findViewById(items[i]).findViewById(R.id.tv_title)).getText().toString());
        }

        settings.findViewById(R.id.help_about).findViewById(R.id.rl_item).performClick();
        // The help row loads this fixed page into the web screen.
        assertEquals("http://h5.app.example/h5/Help/zxyd/sy_help_Z21.html",
                shadowOf((WebView) TestEnv.opened(WebViewActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl());
        settings.findViewById(R.id.view_privacy).findViewById(R.id.rl_item).performClick();
        WebViewActivity web = TestEnv.opened(WebViewActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_center_title)).getText().toString());

        View recommendation = settings.findViewById(R.id.view_personalized_recommendation);
        assertTrue(recommendation.findViewById(R.id.rb_switch).isSelected());
        recommendation.findViewById(R.id.rl_item).performClick();
        // A freshly built screen still shows the switch off. That means the tap stored the choice
        // rather than only changing the first screen's view.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.view_personalized_recommendation).findViewById(R.id.rb_switch).isSelected());
    }
}
