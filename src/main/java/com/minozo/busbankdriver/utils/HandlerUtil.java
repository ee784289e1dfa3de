package com.minozo.busbankdriver.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from code that has no Activity at hand.
 */
public class HandlerUtil {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
