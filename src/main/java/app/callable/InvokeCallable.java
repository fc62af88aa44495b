package app.callable;

import c.l;

import java.util.concurrent.Callable;

public final class InvokeCallable<V> implements Callable{

    public final c.p.a.a_2 action;

    public InvokeCallable(c.p.a.a_2 action) {
        this.action = action;
    }

    @Override
    public Object call() {
        action.invoke();
        return l.a;
    }

}
