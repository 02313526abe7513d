package unnamed;

import cn.ralrotra.client3684919.view.ModulePageView;

/**
 * Reload listener that forwards each reload request to the module page view's reload for the view
 * given at construction.
 */
public final class ModuleReloadCallback implements ReloadListener
{
    private ModulePageView view;

    public ModuleReloadCallback(ModulePageView modulePageView)
    {
        this.view = modulePageView;
    }

    @Override
    public final void onReload()
    {
    	ModulePageView.reload(this.view);
    }
}
