package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessWaiterTest {

    @Test
    public void givesTheExitCodeOrTimesOut() throws Exception {
        ProcessWaiter done = new ProcessWaiter(new ProcessBuilder("sh", "-c", "echo out; echo err >&2; exit 3").start());
        // Output on both streams before exit; the waiter returns the process's own exit code, 3.
        assertEquals(3, done.waitForExitCode());

        Process sleeping = new ProcessBuilder("sleep", "30").start();
        ProcessWaiter waiter = new ProcessWaiter(sleeping);
        // A one-second limit against a 30 s sleep must end in TimeoutException.
        waiter.timeoutSeconds = 1;
        try {
            waiter.waitForExitCode();
            fail("no timeout");
        } catch (TimeoutException expected) {
        } finally {
            // Destroyed in finally so the sleep never outlives the test, whether or not the
            // timeout fires.
            sleeping.destroy();
        }
    }
}
