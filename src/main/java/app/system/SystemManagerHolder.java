/*
 * Lazily creates one SystemManager per process, using double-checked locking on a volatile field,
 * and logs the start and end of the construction. Only the context passed on the first call is
 * used; contexts passed later are ignored.
 */
package app.system;

import android.content.Context;
import android.util.Log;

import app.manager.SystemManager;

public class SystemManagerHolder {
    /**
     * The tag is SystemManager's simple name, not this holder's.
     */
    public static final String TAG = SystemManager.class.getSimpleName();
    public static volatile SystemManager instance = null;


    public static SystemManager getSystemManager(Context context) {
        if (instance == null) {
            synchronized (SystemManagerHolder.class) {
                if (instance == null) {
                    Log.d(TAG, "init SystemManagerApi start.");
                    instance = new SystemManager(context);
                    Log.d(TAG, "init SystemManagerApi finish.");
                }
            }
        }
        return instance;
    }
}
