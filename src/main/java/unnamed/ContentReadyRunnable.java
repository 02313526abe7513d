package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

/**
 * Shows a loaded page: it joins the article's earlier pages, the title, menu and share follow it,
 * and "load more" stays while the article has more pages.
 */
final class ContentReadyRunnable implements Runnable
{
	private ContentLoadRunnable task;

	ContentReadyRunnable(ContentLoadRunnable task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		ContentShowView view = task.view;
		ContentShowInfo info = view.contentshowInfo;
		// Appended, not replaced, so a later page adds to the earlier ones.
		view.webcontent.append(info.html);
		view.OrgURL = info.orgUrl;
		view.webUrl = info.webUrl;
		view.shareInfo.title = info.share.title;
		view.context.handleContentInfo(info);
		view.reloadMenu(!view.OrgURL.equals(""));
		// No paging means no more pages; page 2 of 3 keeps the button, page 3 of 3 hides it.
		boolean more = info.pageInfo != null && info.pageInfo.currentPage < info.pageInfo.pageCount;
		view.moreButton.setVisibility(more ? View.VISIBLE : View.GONE);
		new HtmlDataLoader(view).run();
	}
}
