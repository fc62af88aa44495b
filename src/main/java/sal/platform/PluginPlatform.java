/*
 * Loads a SAL factory from a separately installed package. isTrustedPlugin accepts the package
 * only if it is installed, signed to match the system uid and flagged as a system app.
 * createFactory loads that package's APK with a PathClassLoader and instantiates a fixed class
 * name. It returns null on any exception or when the object is not an ISalFactory. Loading is
 * serialized on the PluginLoadLock class monitor.
 */
package sal.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import dalvik.system.PathClassLoader;

import device.info.DeviceInfo;

import sal.core.Sal;
import sal.plugin.PluginLoadLock;

import veldatia.sal.ISalFactory;

public class PluginPlatform implements SalPlatform  {

    /**
     * The one package name used for the install check, the trust checks, the label and the class
     * loading.
     */
    private static final String P_PLUGIN_PKG = "veldatia.sal.platform";

    @Override
    public String getName(Context context) {
        String name = "";
        try {
            // Uses the package's label as the platform name; any failure leaves the name as an
            // empty string.
            name = context.getPackageManager().
                    getApplicationInfo(P_PLUGIN_PKG, PackageManager.GET_META_DATA)
                    .loadLabel(context.getPackageManager()).toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public ISalFactory createFactory(Context context) {
        Object factory = null;
        synchronized (PluginLoadLock.class) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(P_PLUGIN_PKG, 0);
                if (appInfo != null) {
                    String pluginImpl = "veldatia.sal.platform.SalFactoryImpl";
                    // Loads code from the package's APK and native library directory, and
                    // delegates to the caller's loader as parent, so ISalFactory resolves to the
                    // host's own interface and the isInstance check below can succeed.
                    ClassLoader cl = new PathClassLoader(appInfo.sourceDir, appInfo.nativeLibraryDir, context.getClassLoader());
                    factory = cl.loadClass(pluginImpl).newInstance();
                    // An object that is not an ISalFactory is dropped, so the cast at the return
                    // cannot fail.
                    if (factory == null || !ISalFactory.class.isInstance(factory)) {
                        Log.d("SALPlugin", "load class: " + pluginImpl + ", from pkg: " + P_PLUGIN_PKG + ", success.");
                        factory = null;
                    }
                }
            } catch (Exception e) {
                if(Sal.isDebugEnabled()) {
                    Log.d("SAL", "load sal plugin impl error : " + e.toString());
                }
                factory = null;
            }
            return (ISalFactory) factory;
        }
    }

    // The plugin is trusted only if it is signed like the system uid and installed as a system app.
    public boolean isTrustedPlugin(Context context) {
        if (!DeviceInfo.isPackageInstalled(context, P_PLUGIN_PKG)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        int uid;
        try {
            uid = context.getPackageManager().getApplicationInfo(P_PLUGIN_PKG, 0).uid;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            // INVALID_UID is used when the package disappeared after the install check; the
            // signature comparison then runs against that uid.
            uid = Process.INVALID_UID;
        }
        boolean isSystemSignature = packageManager.checkSignatures(uid, Process.SYSTEM_UID)
                == PackageManager.SIGNATURE_MATCH;
        if (!isSystemSignature) {
            return false;
        }
        PackageManager pkgManager = context.getPackageManager();
        boolean isSystemApp = false;
        try {
            // Reads FLAG_SYSTEM from the installed package's application flags; a lookup failure
            // leaves isSystemApp false.
            PackageInfo packageInfo = pkgManager.getPackageInfo(P_PLUGIN_PKG, PackageManager.GET_CONFIGURATIONS);
            isSystemApp =  (packageInfo.applicationInfo.flags &
                    ApplicationInfo.FLAG_SYSTEM)
                    != 0;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        // isSystemSignature is already known to be true here, so the result depends on
        // isSystemApp.
        return isSystemSignature  && isSystemApp;
    }
}
