/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no package registry serves.
 * The real manager checks the map key with Baidu's servers; this one only keeps the
 * listener and reports nothing, so the map screens run with the plain MapView stand-in.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /**
     * Always true; unlike the real SDK, the key is not checked and the listener is never called.
     */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }
}
