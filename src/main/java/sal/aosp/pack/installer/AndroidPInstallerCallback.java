/*
 * Listens to a PackageInstaller session and reports how it ends. Most callbacks only log.
 * onFinished looks up the package name that the shared InstallSessionManager stored under the
 * session id and reports the result for the given APK path to the install callback. When the
 * manager also holds a listener, onFinished records the success flag on it and counts down its
 * latch, so a thread waiting on that latch can continue.
 */
package sal.aosp.pack.installer;

import android.content.pm.PackageInstaller;
import android.text.TextUtils;

import veldatia.sal.impl.aosp.pack.utils.SilentInstaller;
import veldatia.sal.pack.IPackInstaller;

public class AndroidPInstallerCallback extends PackageInstaller.SessionCallback {

    public final InstallSessionManager manager;
    public final IPackInstaller.InstallCallback callback;
    public final String apkPath;

    public AndroidPInstallerCallback(InstallSessionManager manager, IPackInstaller.InstallCallback callback, String apkPath) {
        this.manager = manager;
        this.callback = callback;
        this.apkPath = apkPath;
    }

    @Override
    public void onCreated(int sessionId) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onCreated " + sessionId);
    }

    @Override
    public void onBadgingChanged(int sessionId) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onBadgingChanged " + sessionId);
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onActiveChanged " + sessionId + "  b: " + active);
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onProgressChanged " + sessionId + " v: " + progress);
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onFinished " + sessionId + " b: " + success);

        // Session ids are stored as string keys, so the int id is converted before the lookup; an
        // unregistered id yields null.
        String sessionPackage = manager.sessions.get(String.valueOf(sessionId));
        try {
            // Sessions that were not registered in the manager, or whose package name is empty, are
            // ignored completely.
            if (callback != null && ! TextUtils.isEmpty(sessionPackage)) {
                if (success) {
                    callback.onFailure(apkPath, 0, sessionPackage, "success");
                } else {
                    callback.onFailure(apkPath, -1, sessionPackage, "unknow");
                }

                if (manager.callback != null) {
                    // The manager's listener is cast to the silent installer's implementation; a
                    // listener of any other type throws ClassCastException, which the catch below
                    // prints.
                    SilentInstaller.InstallListenerImpl listener = (SilentInstaller.InstallListenerImpl) manager.callback;
                    // The result is stored before countDown, so the thread released by the latch
                    // sees it.
                    listener.outer.isAnroidPSuccess = success;
                    listener.latch.countDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
