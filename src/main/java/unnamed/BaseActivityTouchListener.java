/*
 * Forwards every touch on the view it is attached to into BaseActivity.handleTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {

    private BaseActivity mActivity;

    public BaseActivityTouchListener(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        mActivity.handleTouch();
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
