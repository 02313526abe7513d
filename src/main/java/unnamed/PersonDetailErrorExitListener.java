package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

/**
 * The exit button finishes the hosting activity, which closes the page entirely.
 */
final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener
{
	private PersonDetailErrorDialog paramException;
	PersonDetailErrorExitListener(PersonDetailErrorDialog paramException){
		this.paramException = paramException;
	}
	
	public final void onClick(DialogInterface dialog, int which){
		
		PersonDetailPageView.getActivity(this.paramException.task.view).finish();
	}
}
