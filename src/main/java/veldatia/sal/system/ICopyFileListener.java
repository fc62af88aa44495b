package veldatia.sal.system;

/**
 * Declares no callbacks, so an implementer has nothing to override.
 */
public interface ICopyFileListener {
}
