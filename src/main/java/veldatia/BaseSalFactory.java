/*
 * Lazily builds one module set per factory from the subclass's newSalModules and answers module
 * lookups from it. Both public methods call init on first use. init uses double-checked locking,
 * so concurrent first calls build the set only once.
 */
package veldatia;

import android.content.Context;

import java.util.Set;

import veldatia.sal.BaseSalModules;
import veldatia.sal.IModule;
import veldatia.sal.ISalFactory;

public abstract class BaseSalFactory implements ISalFactory {


    /**
     * Static, so first builds in separate factory instances also wait on one another.
     */
    private static final Object lock = new Object();
    /**
     * The field is volatile, so a reader outside the lock sees the module set only once it is
     * fully built.
     */
    public volatile BaseSalModules impl;

    @Override
    public IModule getModule(Context context, Class<? extends IModule> moduleClass) {
        if (impl == null) init(context);
        return impl.getModule(moduleClass);
    }

    @Override
    public Set<Class<? extends IModule>> getSupportModules(Context context) {
        if (impl == null) init(context);
        return impl.getModulesKeyset();
    }

    public abstract BaseSalModules newSalModules(Context context);

    private void init(Context context) {
        if (impl == null) {
            synchronized (lock) {
                if (impl == null) {
                    // newSalModules runs while the lock is held, so a slow module constructor
                    // blocks every other first caller.
                    impl = newSalModules(context);
                }
            }
        }
    }

}
