/*
 * Runnable that PersonDetailLoadTask posts on the page handler when the loaded response is
 * unsuccessful; it hands that status and the activity to the view's showResult.
 */
package unnamed;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable
{
	private PersonDetailLoadTask task;
    private ResponseStatus result;

    PersonDetailResultPoster(PersonDetailLoadTask loadTask, ResponseStatus status)
    {
    	this.task = loadTask;
        this.result = status;
    }

    public final void run()
    {
        this.task.view.showResult(PersonDetailPageView.getActivity(this.task.view),this.result);
    }
}
