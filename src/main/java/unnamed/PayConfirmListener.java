package unnamed;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/**
 * "Install" of the missing-plugin prompt: installs the UnionPay plugin.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener
{
	private final PayTask2 task;

	PayConfirmListener(PayTask2 task)
	{
		// The task supplies the activity from which the plugin install starts.
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		UPPayAssistEx.installUPPayPlugin(task.activity);
	}
}
