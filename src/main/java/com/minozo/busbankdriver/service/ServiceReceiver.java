package com.minozo.busbankdriver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minozo.busbankdriver.utils.Logger;

/**
 * Receiver of ZuppyService's local broadcasts; subclasses read the extras they need.
 */
public class ServiceReceiver extends BroadcastReceiver {

    private static final String TAG = "ServiceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive: " + intent.getAction());
    }
}
