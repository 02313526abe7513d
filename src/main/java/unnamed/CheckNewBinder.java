package unnamed;

import android.os.Binder;

import cn.ralrotra.client3684919.CheckNewService;

/**
 * The binder that CheckNewService hands to a client that binds to it.
 */
public class CheckNewBinder extends Binder
{
	private final CheckNewService service;

	public CheckNewBinder(CheckNewService service)
	{
		this.service = service;
	}

	/**
	 * Lets a bound client call the service directly; this works only within the same process.
	 */
	public CheckNewService getService()
	{
		return service;
	}
}
