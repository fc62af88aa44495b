/*
 * Resolves module interfaces for callers. getModule first makes sure the initializer has run.
 * Then, under the initializer's lock, it returns the cached module or builds one: it asks each
 * platform's factory for an implementation, keeps the non-null ones with their platform name, and
 * wraps them in a dynamic proxy that implements the requested interface. The proxy is cached per
 * interface class, so the platform scan runs once per class. isDebugEnabled gates all debug
 * logging.
 */
package sal.core;

import android.content.Context;
import android.util.Log;

import sal.init.SalInitializer;
import sal.platform.SalPlatform;
import sal.proxy.SalModuleProxy;
import sal.proxy.SalModuleProxy.ModuleEntry;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import veldatia.sal.IModule;
import veldatia.sal.ISalFactory;

public class Sal {
    public static final int NO_MODULE = 0;

    public static <T extends IModule> T getModule(Context context, Class<T> moduleClass) {
        if (!SalInitializer.initialized.get()) {
            SalInitializer.init(context);
        }

        // The check is repeated inside the lock because the check above is made without it.
        synchronized (SalInitializer.initLock) {
            if (!SalInitializer.initialized.get()) {
                if(isDebugEnabled()) {
                    Log.d("SAL", "delay init now..");
                }
                SalInitializer.init(context);
            }
            IModule module = SalInitializer.modules.get(moduleClass);
            // A proxy is built even when no platform supplies the module; with zero entries it is
            // still cached and returned.
            if (module == null) {
                // 遍历所有平台获取模块
                List<ModuleEntry> moduleEntries = new ArrayList<>();
                for (SalPlatform platform : SalInitializer.platforms) {
                    ISalFactory factory = SalInitializer.factories.get(platform);
                    // A factory missing from the cache is created on demand; a null result means
                    // the platform has none, and that platform is skipped.
                    if (factory == null) {
                        // 缓存没有就现新建
                        factory = SalInitializer.initFactory(platform, context);
                    }

                    if (factory != null) {
                        IModule platformModule = factory.getModule(context, moduleClass);
                        if(isDebugEnabled()) {
                            Log.d("SAL", "factory " + factory + ", get module ret : " + platformModule);
                        }

                        if (platformModule != null) {
                            // Example: with three platforms where only the second returns a
                            // module, entries holds one ModuleEntry tagged with that platform's
                            // name.
                            moduleEntries.add(new ModuleEntry(platform.getName(context), platformModule));
                        } else {
                            if(isDebugEnabled()) {
                                Log.d("SAL", "factory " + factory + ", not find module : " + moduleClass);
                            }
                        }
                    } else {
                        if(isDebugEnabled()) {
                            Log.d("SAL", "SAL platform not contains such factory, platform=" + platform.getName(context) + ", c=" + moduleClass);
                        }
                    }
                }

                ModuleEntry[] entries = new ModuleEntry[moduleEntries.size()];
                for (int i = 0, len = moduleEntries.size(); i < len; i++) {
                    entries[i] = moduleEntries.get(i);
                }
                SalModuleProxy<T> moduleProxy = new SalModuleProxy<T>(moduleClass, entries);
                module = (IModule) Proxy.newProxyInstance(moduleClass.getClassLoader(), new Class[]{moduleProxy.moduleClass}, moduleProxy);
                SalInitializer.modules.put(moduleClass, module);
            }
            // Returns null when the cached object is not an instance of the requested class.
            return module != null && moduleClass.isInstance(module) ? (T) module : null;
        }
    }

    public static boolean isDebugEnabled() {
        // Defaults to true; if the class lookup, the instantiation or the isDebug call throws, the
        // trace is printed and debug logging stays on.
        Boolean isDebug = true;
        try {
            Class<?> clazz = Class.forName("i.b.a");
            Object instance = clazz.newInstance();
            Method getIsDebug = clazz.getDeclaredMethod("isDebug");
            isDebug = (Boolean) getIsDebug.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }
}
