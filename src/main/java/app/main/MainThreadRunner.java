package app.main;

import a.e_2;
import a.f_2;
import a.g_2;

import android.os.Looper;

import app.callable.InvokeCallable;

import bolts.ExecutorException;

import c.l;
import c.p.b.o;

import com.selsarix.app.core.utils.FuncKt;

import ipc.client.CmdService;

import java.util.concurrent.Executor;

public class MainThreadRunner extends CmdService {

    public static final int defaultFlag = 0;

    // Runs the action at once when already on the main thread, otherwise hands it to the executor.
    public static final void runOnMainThread(c.p.a.a_2<l> action){
        c.a_2 delegate = FuncKt.delegate;
        if (o.a(Looper.myLooper(), Looper.getMainLooper())){
            action.invoke();
        } else{
            InvokeCallable callable = new InvokeCallable<>(action);
            Executor executor = f_2.g;
            g_2 taskSource = new g_2<>();
            try {
                executor.execute(new e_2(taskSource, callable));
            } catch (Exception e) {
                taskSource.a(new ExecutorException(e));
            }
        }
    }
}
