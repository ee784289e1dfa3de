/*
 * Thin static wrappers forwarding to android.util.Log at the debug, error and info levels; the
 * Throwable overloads use the exception's toString as the message and attach its stack trace.
 */
package com.minozo.busbankdriver.utils;

import android.util.Log;

/**
 * The app's logging front over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, Throwable t) {
        Log.d(tag, t.toString(), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, t.toString(), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
