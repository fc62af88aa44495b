package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadRunnerTest {

    @Test
    public void actionRunsOnTheMainThreadFromAnyThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // Called on the main thread, the action runs at once, before runOnMainThread returns.
        MainThreadRunner.runOnMainThread(() -> { ranOn.set(Thread.currentThread()); return Unit.INSTANCE; });
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());

        ranOn.set(null);
        Thread worker = new Thread(() -> MainThreadRunner.runOnMainThread(() -> { ranOn.set(Thread.currentThread()); return Unit.INSTANCE; }));
        worker.start();
        worker.join();
        // From another thread the action is only posted; it has not run by the time the worker
        // ends.
        assertNull(ranOn.get());
        // Draining the main looper runs the posted action, on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
