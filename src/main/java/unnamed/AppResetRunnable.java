/*
 * Runnable that clears the application's map-permission flag through MyApplication.setMapPermitted
 * when run.
 */
package unnamed;

import cn.ralrotra.client3684919.MyApplication;

public final class AppResetRunnable implements Runnable
{
	private MyApplication app;
	
	public AppResetRunnable(MyApplication app)
	{
		this.app = app;
	}
	
	@Override
	public final void run()
	{
		MyApplication.setMapPermitted(this.app, false);
	}
}
