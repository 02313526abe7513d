/*
 * Fetches one page of up to 20 coupon entries for MListView, records the returned paging state,
 * and calls updateView. Failed responses and exceptions are reported through toasts posted to the
 * list's handler.
 */
package unnamed;

import cn.ralrotra.client3684919.view.MListView;

public final class MListLoadRunnable
		implements Runnable
{
	final MListView listView;

	public MListLoadRunnable(MListView mListView)
	{
		listView = mListView;
	}

	@Override
	public final void run()
	{
		try
		{
			MListView.setResult(this.listView, ApiClient.getCouponList(MListView.getActivity(listView), MListView.getActionItem(this.listView).actionParam, MListView.getPage(this.listView), 20));
			if (!MListView.getResult(listView).status.success)
			{
				MListView.getHandler(listView).post(new MListFailureToast( this) );

				return;
			}

			// An empty page stops here, leaving the paging state and the view unchanged.
			if (MListView.getResult(listView).items.size() <= 0)
			{
				return;
			}

			// Example: currentPage 3 with pageCount 3 marks the last page, while page 2 of 3
			// clears the flag.
			if (MListView.getResult(this.listView).paging != null)
			{
				MListView.setPage(this.listView, MListView.getResult(this.listView).paging.currentPage);
				MListView.setTotalPage(this.listView, MListView.getResult(this.listView).paging.pageCount);
				if (MListView.getPage(this.listView) == MListView.getTotalPage(this.listView))
				{
					MListView.getListView(this.listView).isLastPage = true;
				}
				else
				{
					MListView.getListView(this.listView).isLastPage = false;
				}

			}

			MListView.updateView(this.listView);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			MListView.getHandler(this.listView).post(new MListErrorToast( this, ex) );
		}
	}
}
