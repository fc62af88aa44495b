package veldatia.sal.setting;

/**
 * Does not extend IModule, so Sal does not hand it out as a module.
 */
public interface ISettingConfig {
}
