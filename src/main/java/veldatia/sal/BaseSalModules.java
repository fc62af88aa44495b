/*
 * Registry base that maps module interface classes to their implementations. The constructor
 * requires a non-null context and swaps it for the application context unless it already is an
 * Application. It then calls the subclass's initModules, where modules are added through register.
 */
package veldatia.sal;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import device.info.DeviceInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseSalModules implements Serializable {

    public final Map<Class<? extends IModule>, IModule> modules = new HashMap<>();

    public Context context;

	public BaseSalModules(Context context) {
		// reading the field runs DeviceInfo's static memory check
		boolean highMemory = DeviceInfo.highMemory;
		Log.d("SAL","new sal modules, context="+context+", modules="+this);
		if (context == null) {
            throw new IllegalArgumentException("init sal context cannot be null.");
        }
		// Holding the application context keeps short-lived contexts such as an Activity from
		// being retained by the registry.
		this.context = !(context instanceof Application) ? context.getApplicationContext() : context;
        // This call runs from the superclass constructor, so subclass fields are not yet
        // initialized while initModules runs.
        initModules(this.context);
    }


    public abstract void initModules(Context context);

    public final void register(Class<? extends IModule> clazzKey, IModule moduleImpl) {
        // A repeated key replaces the earlier implementation, and getModule returns null for any
        // class that was never registered.
        modules.put(clazzKey, moduleImpl);
    }

    public IModule getModule(Class<? extends IModule> clazz) {
        return modules.get(clazz);
    }

    public Set<Class<? extends IModule>> getModulesKeyset() {
        // This is the HashMap's live key view, not a copy, so later register calls show up in it.
        return modules.keySet();
    }

}
