/*
 * Reload listener that forwards each retry request to the module page view's reload for the view
 * given at construction.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleRetryCallback implements ReloadListener
{
    private ModulePageView view ;

    public ModuleRetryCallback(ModulePageView modulePageView)
    {
        this.view = modulePageView;
    }

    @Override
    public final void onReload()
    {
    	ModulePageView.reload(this.view);
    }
}
