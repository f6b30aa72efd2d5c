package com.model.base;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.model.base.utils.ActivityTracker;
import com.model.base.utils.ModelInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void currentActivityFollowsASecondActivityAndBack() {
        ModelInitializer.INSTANCE.getInstance().init(TestEnv.app());
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(first, ActivityTracker.INSTANCE.getCurrentActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityTracker.INSTANCE.getCurrentActivity());
        second.pause().stop().destroy();
        assertSame(first, ActivityTracker.INSTANCE.getCurrentActivity());
    }
}
