/*
 * A lazily created singleton holding two Executor fields, plus a thread factory for cached-pool
 * threads. CachedThreadFactory numbers each thread it creates and gives it the highest priority.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {
    public static ThreadPools instance;
    public Executor cachedExecutor;
    public Executor singleExecutor;

    // 获取该线程池实例
    public static ThreadPools getInstance() {
        if (instance == null) {
            synchronized (ThreadPools.class) {
                if (instance == null)
                    instance = new ThreadPools();
            }
        }
        return instance;
    }

    public static class CachedThreadFactory implements ThreadFactory {
        /**
         * The counter starts at 0 and is incremented before use, so threads are named
         * "CCOS-Cached-1-Thread", "CCOS-Cached-2-Thread", and so on.
         */
        public int count = 0;

        public CachedThreadFactory(String name) {
        }

        @Override
        public Thread newThread(Runnable r) {
            count++;
            Thread thread = new Thread(r, "CCOS-Cached-" + count + "-Thread");
            // Every thread gets Thread.MAX_PRIORITY (10), whatever the calling thread's priority.
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }
}
