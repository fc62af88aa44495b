/*
 * Callback through which hand focus information is delivered as a FocusHandInfo.
 */
package sal.camera.callback;

import veldatia.sal.hardware.cameradata.FocusHandInfo;

public interface FocusHandCallback {

    void onFocusHand(FocusHandInfo info);
}
