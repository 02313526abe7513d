/*
 * Positive-button handler of the exit prompt in HtmlModeTouchListener: it sets the activity result
 * to OK, asks the application to exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3684919.MyApplication;

final class ExitAppClickListener implements DialogInterface.OnClickListener
{
	private HtmlModeTouchListener parent;
	
	ExitAppClickListener(HtmlModeTouchListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.parent.parent.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		// System.exit stops the whole process, so nothing after this line runs.
		System.exit(0);
	}
}
