/*
 * Handles a tap in a choice dialog for a status on the detail page. The first indices dispatch
 * that status's actions, and the index right after them starts the page's loader on a new thread
 * unless the status hides retry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

public final class ActionChoiceListener
        implements android.content.DialogInterface.OnClickListener {

    private WeiboDetailPageView view;
    private ResponseStatus status;
    private Context context;
    private CharSequence[] items;

    public ActionChoiceListener(WeiboDetailPageView weiboDetailPageView,
                                ResponseStatus status,
                                Context context, CharSequence[] choices) {
        this.view = weiboDetailPageView;
        this.status = status;
        this.context = context;
        this.items = choices;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Index i maps straight to actions.get(i). For example, with 3 actions, taps 0 to 2
        // dispatch an action and tap 3 is the retry slot.
        if (i < status.actions.size()) {
            ActionDispatcher.dispatch(context, (ActionItem) status.actions.get(i), null);
        } else if (i == status.actions.size() && !status.hideRetry) {
            (new Thread(WeiboDetailPageView.getLoader(view))).start();
        } else {
            CharSequence[] choices = items;
        }
    }
}
