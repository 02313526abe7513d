/*
 * Forwards every touch event to the held BaseActivity's handleTouch; the event itself is not
 * inspected or passed on.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3684919.BaseActivity;

public final class ActivityTouchListener
        implements
            OnTouchListener
{
    /**
     * Activity that receives the touch callback; it is set once in the constructor.
     */
    private BaseActivity	activity;
    
    
    public ActivityTouchListener(BaseActivity a)
    {
        super();
        
        this.activity	= a;
    }
    
    
    @Override
    public final void onTouchEvent(MotionEvent event)
    {
        this.activity.handleTouch();
    }
    
}
