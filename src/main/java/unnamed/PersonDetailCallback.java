/*
 * Refresh listener that passes the person page's last loaded detail to its activity's
 * handleContentInfo.
 */
package unnamed;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

public final class PersonDetailCallback implements RefreshListener
{
    private PersonDetailPageView view;

    public PersonDetailCallback(PersonDetailPageView personDetailPageView)
    {
        this.view = personDetailPageView;
    }

    @Override
    public final void onRefresh()
    {
        PersonDetailPageView.getActivity(this.view).handleContentInfo(PersonDetailPageView.getDetail(this.view));
    }
}
