/*
 * Callback through which face focus information is delivered as a FocusFaceInfo.
 */
package sal.camera.callback;

import veldatia.sal.hardware.cameradata.FocusFaceInfo;

public interface FocusFaceCallback {
    void onFocusFace(FocusFaceInfo info);
}
