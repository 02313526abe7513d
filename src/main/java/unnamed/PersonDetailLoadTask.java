/*
 * Fetches a person detail page on a background thread through ApiClient.loadContentInfo and stores
 * the result on the view. The action type, id and param come from the view's request. The loading
 * flag is set before the request, and a run that finds it set does nothing. An unsuccessful status
 * is posted via PersonDetailResultPoster. Success shows the HTML, clears the flag and dismisses
 * the progress dialog. An exception clears the flag, dismisses the dialog and posts
 * PersonDetailErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable
{
    final PersonDetailPageView view;

    public PersonDetailLoadTask(PersonDetailPageView personDetailPageView)
    {
        this.view = personDetailPageView;
    }

    public final void run()
    {
        if (!PersonDetailPageView.isLoading(this.view)){
        	PersonDetailPageView.setLoading(this.view,true);
            ApiClient.logDebug("AppDebug", "StartLoadingHtml");
            try
            {
                // The detail is stored on the view before its status is checked, so
                // PersonDetailCallback can pass the same detail to the activity later.
                PersonDetailPageView.setDetail(this.view, ApiClient.loadContentInfo(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getRequest(this.view).actionType, PersonDetailPageView.getRequest(this.view).actionId, "", PersonDetailPageView.getRequest(this.view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getRequest(this.view), true));
                ApiClient.logDebug("AppDebug", "EndLoadingHtml");
                if (!PersonDetailPageView.getDetail(this.view).response.success){
                	ResponseStatus status = PersonDetailPageView.getDetail(this.view).response;
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultPoster(this, status));
                }else
                {
                    PersonDetailPageView.showPerson(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetail(this.view).html);
                    PersonDetailPageView.setLoading(this.view,false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            }
            catch (Exception localException)
            {
            	 localException.printStackTrace();
                 PersonDetailPageView.setLoading(this.view,false);
                 PersonDetailPageView.getProgressDialog(this.view).dismiss();
                 PersonDetailPageView.getHandler( this.view).post(new PersonDetailErrorDialog(this, localException));
            }
        }
    }
}
