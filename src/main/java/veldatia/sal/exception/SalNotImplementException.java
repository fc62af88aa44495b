package veldatia.sal.exception;

/**
 * Thrown by a module method the platform does not implement; the proxy then asks the next platform.
 */
public class SalNotImplementException extends RuntimeException {

    /**
     * Carries no message or cause; its type alone signals the fallback.
     */
    public SalNotImplementException() {
    }
}
