package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the missing-plugin prompt: closes it.
 */
final class PayCancelListener implements DialogInterface.OnClickListener
{
	/**
	 * The task is not used here. Cancel only closes the prompt.
	 */
	PayCancelListener(PayTask2 task)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
