/*
 * Runnable that hides the activity's tipView with GONE; since it changes a view, it must run on
 * the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.BaseActivity;

public final class HideViewRunnable
        implements
            Runnable
{
    private BaseActivity	activity;
    
    
    public HideViewRunnable(BaseActivity a)
    {
        super();
        this.activity	= a;
    }
    
    
    @Override
    public final void run()
    {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
