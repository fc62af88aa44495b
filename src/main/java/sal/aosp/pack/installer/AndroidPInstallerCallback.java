package sal.aosp.pack.installer;

import android.content.pm.PackageInstaller;
import android.text.TextUtils;

import veldatia.sal.impl.aosp.pack.utils.SilentInstaller;
import veldatia.sal.pack.IPackInstaller;

/**
 * Session callback that reports the end of an install session to the caller and wakes a waiting
 * installer.
 */
public class AndroidPInstallerCallback extends PackageInstaller.SessionCallback {

    public final InstallSessionManager manager;
    public final IPackInstaller.InstallCallback callback;
    public final String packageName;

    public AndroidPInstallerCallback(InstallSessionManager manager, IPackInstaller.InstallCallback callback, String packageName) {
        this.manager = manager;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void onCreated(int i) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onCreated " + i);
    }

    @Override
    public void onBadgingChanged(int i) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onBadgingChanged " + i);
    }

    @Override
    public void onActiveChanged(int i, boolean b) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onActiveChanged " + i + "  b: " + b);
    }

    @Override
    public void onProgressChanged(int i, float v) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onProgressChanged " + i + " v: " + v);
    }

    @Override
    public void onFinished(int i, boolean b) {
        android.util.Log.i("SAL-Aosp-AndroidPInstaller", "************  onFinished " + i + " b: " + b);

        // Session ids are stored as string keys, so the int id is converted before lookup.
        String msg = manager.sessions.get(String.valueOf(i));
        try {
            // Sessions that were not registered in the manager, or that have an empty message, are
            // ignored completely.
            if (callback != null && ! TextUtils.isEmpty(msg)) {
                // Both outcomes go through onFailure. A code of 0 marks success and -1 marks
                // failure.
                if (b) {
                    callback.onFailure(packageName, 0, msg, "success");
                } else {
                    callback.onFailure(packageName, -1, msg, "unknow");
                }

                if (manager.callback != null) {
                    // This cast throws unless the listener is a
                    // SilentInstaller.InstallListenerImpl. The catch below then absorbs it, and
                    // the latch is not released.
                    SilentInstaller.InstallListenerImpl listener = (SilentInstaller.InstallListenerImpl) manager.callback;
                    listener.outer.isAnroidPSuccess = b;
                    // The result flag is set before countDown so the waiting thread sees it after
                    // waking.
                    listener.latch.countDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
