/*
 * Hosts the album screen: onCreate replaces the inherited mainLayout's children with a single
 * AlbumView built on this activity and hands touch dispatch to an ActivityTouchListener. The
 * private image paths, gallery, title view and adapter are reached from other classes only through
 * the static get and set pairs, each taking the activity as its first argument.
 */
package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.ActivityTouchListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumView;

public class AlbumActivity extends BaseActivity {

    private String[] imagePaths;

    private Gallery gallery;

    private TextView titleView;

    private AlbumAdapter adapter;

    private float touchStartX;
    private float touchStartY;

    /**
     * Returns the array itself, so the caller and the activity share the same instance.
     */
    public static String[] getImagePaths(AlbumActivity activity) {
        return activity.imagePaths;
    }

    public static void setImagePaths(AlbumActivity activity, String[] imagePaths) {
        activity.imagePaths = imagePaths;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static void setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
    }

    public static TextView getTitleView(AlbumActivity activity) {
        return activity.titleView;
    }

    public static void setTitleView(AlbumActivity activity, TextView titleView) {
        activity.titleView = titleView;
    }

    public static AlbumAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }

    public static void setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
        activity.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including one from the base class onCreate, finishes the
        // activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);

            mainLayout.removeAllViews();
            mainLayout.addView(new AlbumView(this, this));
            // Touch dispatch is routed through an ActivityTouchListener, so swipe handling sits
            // outside this class.
            mainLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
        } catch (Exception e) {
            this.finish();
        }
    }
}
