/*
 * Checked exception that carries a message and, if given, the Throwable that caused it.
 */
package veldatia.utils;

public class ReflectedException extends Exception {

    public ReflectedException(String msg) {
        super(msg);
    }

    public ReflectedException(String msg, Throwable err) {
        super(msg, err);
    }
}
