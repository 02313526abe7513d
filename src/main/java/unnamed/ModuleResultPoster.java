/*
 * Runnable that ModuleLoadTask posts onto the page's handler when a load returns an unsuccessful
 * status; it passes that status and the activity to the view's showResult.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ModulePageView;

final class ModuleResultPoster implements Runnable
{
	 private ModuleLoadTask task;
    private ResponseStatus result;

    ModuleResultPoster(ModuleLoadTask paramModuleLoadTask, ResponseStatus status){
    	this.task = paramModuleLoadTask;
        this.result = status;
    }

    public final void run()
    {
    	this.task.view.showResult(ModulePageView.getActivity(this.task.view), this.result);
    }
}
