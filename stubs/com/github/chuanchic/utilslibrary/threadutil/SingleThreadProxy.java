/*
 * Small working replacement of the chuanchic utils library
 * (com.github.chuanchic.utilslibrary.threadutil): one background thread that runs the tasks
 * given to it one after another, in the order they were added.
 */
package com.github.chuanchic.utilslibrary.threadutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SingleThreadProxy {

    private final ExecutorService executorService;

    protected SingleThreadProxy(final String threadName) {
        executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, threadName);
                //不阻止进程退出
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void addProxyRunnable(ProxyRunnable proxyRunnable) {
        executorService.execute(proxyRunnable);
    }

    public interface ProxyRunnable extends Runnable {
    }
}
