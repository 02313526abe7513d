/*
 * Close button of the person detail load error dialog: it finishes the activity hosting the person
 * page, reached through the error dialog, its load task and that task's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener
{
	private PersonDetailErrorDialog errorDialog;
	PersonDetailErrorExitListener(PersonDetailErrorDialog errorDialog){
		this.errorDialog = errorDialog;
	}
	
	public final void onClick(DialogInterface dialog, int which){
		
		PersonDetailPageView.getActivity(this.errorDialog.task.view).finish();
	}
}
