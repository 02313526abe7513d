package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3684919.BaseActivity;

/**
 * The lists' adapters: each builds its row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter
{
	private final BaseActivity activity;
	/** The list's scroll listener, configuration or item listener. */
	private final Object listener;
	private final List items;

	public BaseListAdapter(BaseActivity activity, Object listener, List items)
	{
		this.activity = activity;
		this.listener = listener;
		this.items = items;
	}

	/**
	 * Final, so every subclass builds its rows in getItemView; getCount, getItem and getItemId are
	 * left to subclasses.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}

	/**
	 * convertView is a recycled row, or null when a new one must be made.
	 */
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
