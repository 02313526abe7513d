/*
 * Loads a module page's data on a background thread through ApiClient.loadModulePage and stores it
 * on the view. The view's loading flag is set before the request, and a run that finds it already
 * set returns at once. An unsuccessful status is posted to the result handler via
 * ModuleResultPoster; success calls showPage and dismisses the progress dialog. An exception
 * clears the flag, dismisses the dialog and posts ModuleErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleLoadTask implements Runnable
{
    final ModulePageView view;

    public ModuleLoadTask(ModulePageView modulePageView)
    {
        this.view = modulePageView;
    }

    public final void run()
    {
        try
        {
        	if (!ModulePageView.isLoading(this.view))
            {
        		ModulePageView.setLoading(this.view,true);
                // Module id and params come from the view, and the result replaces the view's page
                // data before its status is checked.
                ModulePageView.setPageData(this.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getModuleParams(this.view)));
                if (!ModulePageView.getPageData(this.view).result.success){
                	ResponseStatus status = ModulePageView.getPageData(this.view).result;
                	ModulePageView.getResultHandler(this.view).post(new ModuleResultPoster(this, status));
                }else
                {
                	ModulePageView.showPage(this.view);
                	ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            ModulePageView.setLoading(this.view,false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getResultHandler(this.view).post(new ModuleErrorDialog(this, localException));
        }
    }
}
