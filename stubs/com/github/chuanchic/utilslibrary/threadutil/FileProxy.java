/*
 * Small working replacement of the chuanchic utils library
 * (com.github.chuanchic.utilslibrary.threadutil): the app-wide background thread for file and
 * contacts work (a SingleThreadProxy).
 */
package com.github.chuanchic.utilslibrary.threadutil;

public class FileProxy extends SingleThreadProxy {

    private static FileProxy instance;

    private FileProxy() {
        super("FileProxy");
    }

    public static synchronized FileProxy getInstance() {
        if (instance == null) {
            instance = new FileProxy();
        }
        return instance;
    }
}
