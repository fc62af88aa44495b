package veldatia.sal;

/**
 * Marker of every SAL module interface; Sal hands out one proxy per module interface.
 */
public interface IModule {
}
