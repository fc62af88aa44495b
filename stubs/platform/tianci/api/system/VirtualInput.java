package platform.tianci.api.system;

import android.content.Context;

import app.exec.VirtualKeySender;

import com.obbetia.framework.virtualinput.ObbetiaKeyMap;

/**
 * Stand-in for the vendor platform SDK's key injection; the project's VirtualKeySender does this work.
 */
public class VirtualInput {

    public VirtualInput(Context context) {
    }

    public void sendKeyValue(int value) {
        for (ObbetiaKeyMap.ObbetiaKey key : ObbetiaKeyMap.ObbetiaKey.values()) {
            if (key.key_value() == value) {
                VirtualKeySender.getInstance().sendKey(key);
            }
        }
    }
}
