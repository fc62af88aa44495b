package veldatia.utils;

/**
 * Exception type for the reflection helper; a cause can be attached to keep the underlying error.
 */
public class Reflector$ReflectedException extends Exception {

    public Reflector$ReflectedException(String msg) {
        super(msg);
    }

    public Reflector$ReflectedException(String msd, Throwable err) {
        super(msd, err);
    }
}
