package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.XListViewFooter;
import unnamed.XListViewLoadMoreClickListener;

/**
 * A list that loads its next page when its end comes into view, when it is pulled up past its
 * end, or when its footer is tapped. The footer hides once the last page is in.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener
{
	/** Loads the next page; calls stopLoadMore when it is in. */
	public interface IXListViewListener
	{
		void onLoadMore();
	}

	/**
	 * This is the footer's bottom margin, in pixels, past which letting go loads the next page.
	 */
	private static final int PULL_LOAD_DELTA = 50;
	public static final int FOOTER_HIDDEN = 0;
	public static final int FOOTER_READY = 1;
	public static final int FOOTER_LOADING = 2;
	public static final int FOOTER_NORMAL = 3;

	/** Set by the page loaders once the last page is in. */
	public boolean isLastPage;

	private XListViewFooter footer;
	private IXListViewListener listener;
	private boolean loading;
	private boolean pullLoadEnabled = true;
	private float lastY = -1;

	public XListView(Context context)
	{
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		footer = new XListViewFooter(this, context);
		addFooterView(footer);
		footer.setOnClickListener(new XListViewLoadMoreClickListener(this));
		footer.setState(FOOTER_NORMAL);
		// The list is its own scroll listener, so reaching its end asks for the next page.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener)
	{
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable)
	{
		pullLoadEnabled = enable;
		footer.setState(enable ? FOOTER_NORMAL : FOOTER_HIDDEN);
	}

	/** Asks for the next page, unless the last one is in or a load is running. */
	public void startLoadMore()
	{
		// The last-page check comes before the loading check, so a late call still hides the
		// footer.
		if (isLastPage)
		{
			footer.setState(FOOTER_HIDDEN);
			return;
		}
		if (loading || !pullLoadEnabled || listener == null)
			return;
		// The flag is set before the listener runs, so calls from onScroll during the load return
		// at once.
		loading = true;
		footer.setState(FOOTER_LOADING);
		listener.onLoadMore();
	}

	/** The page is in: the footer shows "load more", or hides after the last page. */
	public void stopLoadMore()
	{
		loading = false;
		footer.setBottomMargin(0);
		footer.setState(isLastPage ? FOOTER_HIDDEN : FOOTER_NORMAL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			// The footer grows only while the last item (the footer) is in view and the finger
			// moves up. It grows by half the finger's travel, so 120 px up adds 60.
			if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0 && !isLastPage && !loading)
			{
				int margin = footer.getBottomMargin() + (int) (-deltaY / 2);
				footer.setBottomMargin(margin);
				footer.setState(margin > PULL_LOAD_DELTA ? FOOTER_READY : FOOTER_NORMAL);
			}
			break;
		// Every other action, such as up or cancel, ends the pull. A footer pulled past the
		// threshold loads, and its margin always goes back to 0.
		default:
			lastY = -1;
			if (footer.getBottomMargin() > PULL_LOAD_DELTA)
				startLoadMore();
			footer.setBottomMargin(0);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The footer counts as an item, so a list with rows has more than one.
		if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount)
			startLoadMore();
	}
}
