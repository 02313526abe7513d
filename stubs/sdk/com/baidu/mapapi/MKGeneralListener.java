/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no package registry serves:
 * the listener through which the SDK reports its network and key-permission state.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
