/*
 * Stand-in for the NetDragon usage-statistics SDK (com.nd.analytics), which no package
 * registry serves. It only logs the session calls that the app makes when the "stat"
 * setting is "1".
 */
package com.nd.analytics;

import android.content.Context;
import android.util.Log;

public final class NdAnalytics {

    private static final String TAG = "NdAnalytics";

    private NdAnalytics() {
    }

    public static void onStartSession(Context context) {
        Log.d(TAG, "session start: " + context.getClass().getName());
    }

    public static void onStopSession(Context context) {
        Log.d(TAG, "session stop: " + context.getClass().getName());
    }
}
