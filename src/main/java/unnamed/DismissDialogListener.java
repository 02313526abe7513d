/*
 * Dialog button handler that only dismisses the dialog it is attached to; the activity passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.BaseActivity;

public final class DismissDialogListener
        implements
            DialogInterface.OnClickListener
{
    public DismissDialogListener(BaseActivity a)
    {
        super();
        
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
}
