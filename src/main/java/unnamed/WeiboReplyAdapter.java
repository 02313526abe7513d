/*
 * ListView adapter that renders a list of WeiboItem rows for the detail page's replies or
 * forwards, all from one row layout. A row whose moreText is empty is a comment showing avatar,
 * name and text, each with its own listener. A LoadingItem with non-empty moreText becomes a row
 * that, when tapped, starts loading more through LoadMoreClickListener. The items list is the one
 * its creators pass in, and they append the LoadingItem to it directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class WeiboReplyAdapter extends BaseAdapter
{
  final WeiboDetailPageView detailView;
  BaseActivity activity;
  /**
   * Raw list assigned by reference from the constructor argument; getView casts each element to
   * WeiboItem, LoadingItem included.
   */
  ArrayList items;
  private LayoutInflater inflater;
  
  public WeiboReplyAdapter(WeiboDetailPageView detailPageView, BaseActivity baseActivity, ArrayList list)
  {
    super();
    this.detailView = detailPageView;
    this.activity = baseActivity;
    // The inflater is looked up once per adapter through the activity's system service, using the
    // service's string name.
    this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
    this.items = list;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView = convertView;
    WeiboItem weiboItem = (WeiboItem)this.items.get(position);
    if (weiboItem != null)
    {
      CommentHolder holder;
      // An empty moreText marks a normal comment row; a LoadingItem reaches the loading branch
      // only when its text is non-empty.
      if (weiboItem.moreText.equals(""))
      {
        // A recycled row is reused only when its tag is a CommentHolder. Loading rows never set a
        // tag, so a recycled loading row is dropped and a fresh comment row is inflated.
        if (((itemView != null) && (itemView.getTag() != null) && ((itemView.getTag() instanceof CommentHolder))))
        {
          holder = (CommentHolder)itemView.getTag();
        }else{
        holder = new CommentHolder(this);
        itemView = inflater.inflate(R.layout.weibo_reply_item, null);
        holder.imageView = ((ImageView)itemView.findViewById(R.id.i_reply_head));
        holder.titleView = ((TextView)itemView.findViewById(R.id.c_reply_name));
        holder.contentView = ((TextView)itemView.findViewById(R.id.c_reply_content));
        // The loading text is part of the same layout, so it is hidden on comment rows.
        itemView.findViewById(R.id.loading_text).setVisibility(View.GONE);
        itemView.setTag(holder);
        }
        // Each part sets its visibility on both branches because a recycled row may still show the
        // previous item's avatar, name or text.
        if (!weiboItem.user.smallAvatarUrl.equals(""))
          {
            holder.imageView.setVisibility(View.VISIBLE);
            // Avatars are requested and drawn at 32dp converted to pixels.
            int size = NetworkChecker.dipToPx(this.activity, 32.0F);
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, weiboItem.user.smallAvatarUrl, size, size), holder.imageView, activity.defaultImage, size, size, null, 0);
            holder.imageView.setOnClickListener(new ItemImageClickListener(this, weiboItem));
          }else{
            holder.imageView.setVisibility(View.GONE);
          }
          if (!weiboItem.user.name.equals(""))
          {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(weiboItem.user.name);
            holder.titleView.setOnClickListener(new ItemTitleClickListener(this, weiboItem));
          }else{
          holder.titleView.setVisibility(View.GONE);
          }
          if ((weiboItem.segments != null) && (weiboItem.segments.size() != 0))
          {
            holder.contentView.setVisibility(View.VISIBLE);
            WeiboDetailPageView.setContentText(this.detailView, weiboItem.segments, holder.contentView);
          }else holder.contentView.setVisibility(View.GONE);
      }else if ((weiboItem instanceof LoadingItem))
      {
        // Loading rows are always inflated fresh; they hide the comment parts of the shared layout
        // and show only the moreText, in the unselected-tab color.
        itemView = inflater.inflate(R.layout.weibo_reply_item, null);
        TextView loadingText = (TextView)itemView.findViewById(R.id.loading_text);
        loadingText.setTextColor(this.detailView.getResources().getColor(R.color.tab_unselected_text));
        loadingText.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.i_reply_head).setVisibility(View.GONE);
        itemView.findViewById(R.id.c_reply_name).setVisibility(View.GONE);
        itemView.findViewById(R.id.c_reply_content).setVisibility(View.GONE);
        loadingText.setText(weiboItem.moreText);
        // The whole row is the click target, so tapping anywhere on it starts loading more.
        itemView.setOnClickListener(new LoadMoreClickListener(this));
      }
    }
    return itemView;
  }
}
