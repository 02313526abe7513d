package unnamed;

import cn.ralrotra.client3684919.view.ModulePageView;

/**
 * Refresh listener for a module page that calls the page view's refreshView for the view given at
 * construction.
 */
public final class ModuleRefreshCallback implements RefreshListener
{
    private ModulePageView view;

    public ModuleRefreshCallback(ModulePageView modulePageView)
    {
        this.view = modulePageView;
    }

    @Override
    public final void onRefresh()
    {
    	ModulePageView.refreshView(this.view);
    }
}
