/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), which no
 * package registry serves. It draws no map: a plain grey area that takes the map's place
 * and accepts the lifecycle calls that the screens hand on to it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
    }

    /**
     * Empty, since there is no map to pause.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestoreInstanceState(Bundle state) {
    }
}
