/*
 * Small working replacement of the chuanchic utils library
 * (com.github.chuanchic.utilslibrary.threadutil): an app-wide thread pool for short background
 * jobs (decoding, encoding and saving pictures).
 */
package com.github.chuanchic.utilslibrary.threadutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolUtil {

    private static ThreadPoolUtil instance;

    private final ExecutorService executorService;

    private ThreadPoolUtil() {
        executorService = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "ThreadPoolUtil");
                //不阻止进程退出
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public void runThread(Runnable runnable) {
        executorService.execute(runnable);
    }
}
