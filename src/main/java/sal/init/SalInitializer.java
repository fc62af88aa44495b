/*
 * Discovers SAL platforms once per process and builds a factory for each. init adds the plugin
 * platform only if trusted, then CCOS if available, then AOSP unconditionally, so the list keeps
 * that order and is never empty. It then asks each platform for a factory and stores the non-null
 * ones in factories, keyed by platform. The initialized flag and initLock form a double-checked
 * guard, so platforms are added only once even when several threads call init.
 */
package sal.init;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.text.StringUtils;

import sal.core.Sal;
import sal.platform.AospPlatform;
import sal.platform.CcosPlatform;
import sal.platform.PluginPlatform;
import sal.platform.SalPlatform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import veldatia.sal.IModule;
import veldatia.sal.ISalFactory;

public class SalInitializer {

    public static List<SalPlatform> platforms = new CopyOnWriteArrayList<>();
    public static Map<SalPlatform, ISalFactory> factories = new ConcurrentHashMap<>();
    public static Map<Class<? extends IModule>, IModule> modules = new ConcurrentHashMap<>();

    public static AtomicBoolean initialized = new AtomicBoolean(false);
    public static final Object initLock = new Object();

    public static void init(Context context) {
        // Fast path that skips the lock once setup is done; the start time is taken before the
        // lock, so the logged cost includes any wait.
        if (!initialized.get()) {
            long start = SystemClock.uptimeMillis();
            synchronized (initLock) {
                // Re-checked under the lock because another thread may have finished setup while
                // this one waited.
                if (initialized.get()) {
                    return;
                }
                PluginPlatform plugin = new PluginPlatform();
                if (plugin.isTrustedPlugin(context)) {
                    platforms.add(plugin);
                }
                CcosPlatform ccos = new CcosPlatform();
                if(ccos.isAvailable(context)) {
                    platforms.add(ccos);
                }
                AospPlatform aosp = new AospPlatform();
                platforms.add(aosp);

                for(SalPlatform platform : platforms) {
                    if(Sal.isDebugEnabled()) {
                        Log.d("SAL", "support SAL platform : " + platform.getName(context));
                    }
                    initFactory(platform, context);
                }
                // Set only after every factory has been attempted, so a thread that reaches the
                // check above has a complete platforms list and factories map.
                initialized.set(true);
            }

            if (Sal.isDebugEnabled()) {
                Log.d("SAL", StringUtils.newBuilder("init SAL cost : ").append(SystemClock.uptimeMillis()-start).append("ms").toString());
                Log.d("SAL", "SAL platform size="+platforms.size());
            }
        }
    }

    /*********************** factory ***********************/
    public static ISalFactory initFactory(SalPlatform platform, Context context) {
        ISalFactory factory = platform.createFactory(context);
        if(Sal.isDebugEnabled()) {
            Log.d("SAL", StringUtils.newBuilder("initFactory, platform=")
                    .append(platform.getName(context)).append(", factory=").append(factory).toString());
        }
        // A platform whose factory is null stays in platforms but gets no entry in factories.
        if(factory != null) {
            factories.put(platform, factory);
        }
        return factory;
    }

}
