/*
 * Shows a module page's loaded data either as HTML in the web view or as native content, then
 * refreshes the view. Non-empty html wins: the content layout is hidden and the html is loaded
 * into the web view. Otherwise the web view is hidden, any background colour and image are applied
 * to the content layout, the modules are rendered and the loading flag is cleared.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable
{
    private ModulePageView view;

    public ModuleContentUpdater(ModulePageView modulePageView)
    {
        	view = modulePageView;
    }

    public final void run()
    {
        if (!ModulePageView.getPageData(view).html.equals(""))
        {
            ModulePageView.getContentLayout(view).setVisibility(View.GONE);
            ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
            // The server URL is the base, so relative links and resources in the html resolve
            // against the server.
            ModulePageView.getWebView(view).loadDataWithBaseURL(ServerConfig.getServerUrl(ModulePageView.getActivity(view), ""), ModulePageView.getPageData(view).html, "text/html", "utf-8", "");
        }
        else
        {
        	 ModulePageView.getWebView(view).setVisibility(View.GONE);
             ModulePageView.getContentLayout(view).setVisibility(View.VISIBLE);
            // A colour of 0 counts as unset and leaves the current background.
            if (ModulePageView.getPageData(view).backgroundColor != 0)
            {
            	 ModulePageView.getContentLayout(view).setBackgroundColor(ModulePageView.getPageData(view).backgroundColor);
            }
            if ((ModulePageView.getPageData(view).backgroundImage != null) && (!ModulePageView.getPageData(view).backgroundImage.equals("")))
                new ImageLoadTask(ModulePageView.getActivity(view), ModulePageView.getContentLayout(view), ModulePageView.getPageData(view).backgroundImage).execute();
            ModulePageView.getModuleRenderer(view).render(ModulePageView.getPageData(view), ModulePageView.getActivity(view));
            // The flag is cleared here only on the native path; for HTML, ModuleWebViewClient
            // clears it in onPageFinished.
            ModulePageView.setLoading(view,false);
        }
        ModulePageView.refreshView(view);
    }
}
