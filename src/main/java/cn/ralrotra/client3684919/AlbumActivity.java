package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.ApiClient;

/**
 * Replaces the base layout with an album view; any failure while building it closes the activity.
 */
public class AlbumActivity extends BaseActivity {

    private String[] imagePaths;

    private Gallery gallery;

    private TextView titleView;

    private AlbumAdapter adapter;

    private float touchStartX;
    private float touchStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            mainLayout.removeAllViews();
            mainLayout.addView(new AlbumView(this, this));
            // Touch dispatch is routed through a new ApiClient, so swipe handling sits outside
            // this class.
            mainLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
        } catch (Exception e) {
            this.finish();
        }
    }
}
