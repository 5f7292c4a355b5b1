/*
 * Subclasses the library MD5Util unchanged, so app code can reference it from this package.
 */
package com.telvolio.master.util;

public class MD5Util extends com.github.chuanchic.utilslibrary.MD5Util {

}
