/*
 * Wraps a Kotlin no-argument function as a Callable, as MainThreadRunner does for a Bolts task:
 * call runs it and returns Unit.INSTANCE, dropping the function's own result.
 */
package app.callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.Callable;

public final class InvokeCallable<V> implements Callable{

    public final Function0 action;

    public InvokeCallable(Function0 action) {
        this.action = action;
    }

    @Override
    public Object call() {
        action.invoke();
        return Unit.INSTANCE;
    }

}
