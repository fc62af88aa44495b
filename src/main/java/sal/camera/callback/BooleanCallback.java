/*
 * Single-method callback that delivers a boolean result to the caller.
 */
package sal.camera.callback;

public interface BooleanCallback {

    void onResult(boolean result);
}
