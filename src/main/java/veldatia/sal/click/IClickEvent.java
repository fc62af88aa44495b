package veldatia.sal.click;

import veldatia.sal.IModule;

/**
 * Declares no calls yet; a platform module only has to exist.
 */
public interface IClickEvent extends IModule {
}
