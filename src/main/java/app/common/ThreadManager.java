/*
 * Lazily builds one shared holder of a main-thread Handler and a thread pool whose threads are
 * named in creation order and only print uncaught exceptions. Creation uses double-checked locking
 * on the volatile instance.
 */
package app.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.text.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

	public static volatile ThreadManager instance;

	public static ThreadManager getInstance() {
		if (instance == null) {
			synchronized (ThreadManager.class) {
				// The second check stops a thread that waited on the lock from building another
				// instance.
				if (instance == null) {
					instance = new ThreadManager();
				}
			}
		}

		return instance;
	}

	public final Handler mainHandler;
	public final ExecutorService executor;

	public ThreadManager() {
		mainHandler = new Handler(Looper.getMainLooper());

		HandlerThread bgThread = new HandlerThread("ThreadManager");
		bgThread.start();
		Handler bgHandler = new Handler(bgThread.getLooper());
		// Because the queue is unbounded, extra tasks wait in it rather than growing the pool past
		// its 5 core threads.
		executor = new ThreadPoolExecutor(5, 20, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
			public int threadCount = 0;

			@Override
			public Thread newThread(Runnable r) {
				// Names run io_pool_thread_0, io_pool_thread_1 and so on, in creation order.
				Thread thread = new Thread(r, StringUtils.newBuilder("io_pool_thread_").append(threadCount++).toString());
				thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
					@Override
					public void uncaughtException(Thread t, Throwable e) {
						e.printStackTrace();
					}
				});
				return thread;
			}
		});
	}
}
