/*
 * Passes a saved-instance Bundle to CListMapView's static map view so that the map can restore its
 * state; the view argument is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3684919.view.CListMapView;

public class CListMapRestoreHelper {

    public CListMapRestoreHelper(CListMapView view) {

    }

    public void restoreState(Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
