package veldatia.sal.ai;

import veldatia.sal.IModule;

/**
 * Declares no calls; it only names a module interface a factory can list.
 */
public interface IAI extends IModule {
}
