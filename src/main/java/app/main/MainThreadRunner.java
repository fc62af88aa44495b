package app.main;

import android.os.Looper;

import app.callable.InvokeCallable;

import bolts.Task;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.selsarix.app.core.utils.FuncKt;

import ipc.client.CmdService;

public class MainThreadRunner extends CmdService {

    public static final int defaultFlag = 0;

    // Runs the action at once when already on the main thread, otherwise hands it to the executor.
    public static final void runOnMainThread(Function0<Unit> action){
        Lazy delegate = FuncKt.mainHandler;
        // A thread without a looper has a null myLooper, so it goes to the executor.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())){
            action.invoke();
        } else{
            InvokeCallable callable = new InvokeCallable<>(action);
            // The returned task is discarded, so the caller never sees an exception thrown by
            // action.
            Task.call(callable, Task.UI_THREAD_EXECUTOR);
        }
    }
}
