package sal.plugin;

/**
 * Process-wide monitor held while a plugin factory is loaded.
 */
public class PluginLoadLock {
}
