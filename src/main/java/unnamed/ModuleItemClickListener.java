/*
 * Handles a choice in a list dialog built from a failed load result. Indices below the action
 * count dispatch that action. The index right after them reruns the page's load task when retry is
 * not hidden. Any other index does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleItemClickListener
implements DialogInterface.OnClickListener
{
 private Context context;
 private CharSequence[] items;
 private ModulePageView modulePage;
 private ResponseStatus loadResult;

 public ModuleItemClickListener(ModulePageView modulePageView, ResponseStatus status, Context context1, CharSequence[] paramArrayOfCharSequence)
 {
	 this.modulePage = modulePageView;
	 this.loadResult = status;
     this.context = context1;
     this.items = paramArrayOfCharSequence;
 }

 public final void onClick(DialogInterface paramDialogInterface, int paramInt)
 {
     // With 3 actions, indices 0 to 2 dispatch actions[0..2] with no extra data, and index 3 is
     // the retry entry.
     if (paramInt < this.loadResult.actions.size())
         ActionDispatcher.dispatch(this.context, (ActionItem)this.loadResult.actions.get(paramInt), null);
     // the entry right after the actions restarts loading
     else if ((paramInt == this.loadResult.actions.size()) && (!this.loadResult.hideRetry))
         new Thread(ModulePageView.getLoadTask(this.modulePage)).start();
     else
     {
         CharSequence[] localItems = this.items;
     }
 }
}
