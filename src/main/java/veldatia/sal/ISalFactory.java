package veldatia.sal;

import android.content.Context;

import java.util.Set;

/**
 * Module factory of one platform.
 */
public interface ISalFactory {

    IModule getModule(Context context, Class<? extends IModule> moduleClass);

    /**
     * Every entry is a sub-interface of IModule, the same kind of key getModule takes.
     */
    Set<Class<? extends IModule>> getSupportModules(Context context);
}
