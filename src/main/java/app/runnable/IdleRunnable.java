/*
 * Blocks its thread for about one year (1000 ms × 365 × 24 × 60 × 60, computed in long because of
 * 1000L) and prints the stack trace if interrupted.
 */
package app.runnable;

public final class IdleRunnable implements Runnable{
    @Override
    public void run() {
        try {
            Thread.sleep(1000L * 365 * 24 * 60 * 60);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
