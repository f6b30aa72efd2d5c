package cm.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import cm.lib.ModuleRegistry;
import cm.lib.core.contract.RepeatingTimer;
import cm.lib.core.contract.Task;
import cm.lib.core.contract.TaskRunner;
import cm.lib.core.im.BasePresenter;
import cm.lib.core.im.HandlerScheduler;
import cm.lib.core.im.ThreadPoolTaskRunner;
import cm.lib.core.im.TimerScheduler;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * Registrations that are Components hand out one shared instance, plain Markers a new one per
     * call, and a type with no registration gives null.
     */
    @Test
    public void factoryHandsOutRegisteredImplementations() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        // a Component: one instance per registration
        TaskRunner runner = registry.createInstance(TaskRunner.class);
        assertTrue(runner instanceof ThreadPoolTaskRunner);
        // The second request must return the very same object, because TaskRunner is registered as
        // a Component.
        assertSame(runner, registry.createInstance(TaskRunner.class));
        // a plain Marker: a new one each time; the implementation asked for, or the first
        RepeatingTimer timer = registry.createInstance(RepeatingTimer.class);
        assertTrue(timer instanceof HandlerScheduler);
        // Each request builds a new RepeatingTimer, so two requests never return the same object.
        assertNotSame(timer, registry.createInstance(RepeatingTimer.class));
        assertTrue(registry.createInstance(RepeatingTimer.class, TimerScheduler.class) instanceof TimerScheduler);
        // List has no registration at all, so the registry answers null rather than throwing.
        assertNull(registry.createInstance(List.class));
    }

    @Test
    public void ownedListenersStopAtDestroyPlainOnesKeepFiring() {
        BasePresenter<StringBuilder> hub = new BasePresenter<>();
        Owner owner = new Owner();
        LifecycleRegistry lifecycle = owner.lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        StringBuilder owned = new StringBuilder();
        StringBuilder plain = new StringBuilder();
        // This listener is tied to the owner's lifecycle, so it is dropped once that lifecycle
        // reaches DESTROYED.
        hub.addListener(owner, owned);
        hub.addListener(plain);
        hub.notifyListener(l -> l.append("a"));
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // The posted notification runs only when the main looper is idled, which happens after
        // DESTROYED. So only the plain listener sees "b".
        hub.postNotifyListener(l -> l.append("b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", owned.toString());
        assertEquals("ab", plain.toString());
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /**
     * start(100, 500) fires at 100 ms and then every 500 ms. Within 1100 ms that gives ticks at
     * 100, 600 and 1100: 3 in all.
     */
    @Test
    public void registryTimerTicksUntilCancelled() {
        TestEnv.app();
        RepeatingTimer timer = ModuleRegistry.getInstance().createInstance(RepeatingTimer.class);
        AtomicInteger ticks = new AtomicInteger();
        assertTrue(timer.start(100, 500, interval -> ticks.incrementAndGet()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(3, ticks.get());
        timer.cancel();
        // After cancel, another 2000 ms of looper time must add no ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, ticks.get());
    }

    @Test
    public void taskRunsInBackgroundAndFinishesOnMainThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        AtomicReference<Thread> finished = new AtomicReference<>();
        ModuleRegistry.getInstance().createInstance(TaskRunner.class).schedule(new Task() {
            @Override
            public void execute() {
                ran.set(Thread.currentThread());
            }

            @Override
            public void onFinish() {
                finished.set(Thread.currentThread());
            }
        });
        // execute runs on a pool thread and onFinish arrives through the main looper. The test
        // therefore polls the looper until the finish is seen, rather than idling it once.
        TestEnv.idleUntil(() -> finished.get() != null);
        assertNotSame(Looper.getMainLooper().getThread(), ran.get());
        assertSame(Looper.getMainLooper().getThread(), finished.get());
    }
}
