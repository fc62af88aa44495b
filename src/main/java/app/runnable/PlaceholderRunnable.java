/*
 * A Runnable whose run returns at once without doing anything.
 */
package app.runnable;

public final class PlaceholderRunnable implements Runnable{

    @Override
    public void run() {
    }
}
