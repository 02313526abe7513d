/*
 * Reload listener that forwards to the person page view's reload, passing the view's own activity
 * along.
 */
package unnamed;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements ReloadListener
{
	private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView personDetailPageView)
    {
        this.view = personDetailPageView;
    }

    @Override
    public final void onReload()
    {
    	PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
