/*
 * A TimerTask that cancels itself on its first run, so even a repeating schedule runs it only
 * once.
 */
package app.timer;

import java.util.TimerTask;

public class DelayedTask extends TimerTask {

    @Override
    public void run() {
        this.cancel();
    }

}
