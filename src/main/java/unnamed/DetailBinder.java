/*
 * Runnable that fills a detail page view from a loaded DetailResult: author avatar and name, post
 * text, then either the post's own image or a retweet block, then time, tab labels, the list for
 * the current mode and the button listeners. It passes itself to every click listener it creates,
 * and those listeners read its detailView, result and activity fields when clicked. The mode read
 * from the view picks whether forwards (1) or replies (2) fill the list. The tab listeners later
 * switch between the two lists and record the new mode.
 */
package unnamed;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeiboDetailPageView;
import android.view.View;

public final class DetailBinder
implements Runnable
{
  /**
   * Package-visible so the tab, image and share listeners created in run can read them through
   * this binder.
   */
  final WeiboDetailPageView detailView;
  final DetailResult result;
  final BaseActivity activity;

  public DetailBinder(WeiboDetailPageView detailPageView, DetailResult detailResult, BaseActivity activity)
  {
    this.detailView = detailPageView;
    this.result = detailResult;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // A null result leaves the view untouched, and no button, not even share, gets a listener.
    if (result == null)
      return;
    if (result.item != null)
    {
      WeiboItem weiboItem = result.item;
      if (weiboItem.user != null)
      {
        // An empty avatar URL skips both the image load and the avatar click listener.
        if (!weiboItem.user.avatarUrl.equals(""))
        {
          // 48dp converted to pixels serves both as the size requested in the URL and as the
          // loader's target width and height.
          int width = NetworkChecker.dipToPx(activity, 48.0F);
          WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, weiboItem.user.avatarUrl, width, width), WeiboDetailPageView.getAvatarView(detailView), WeiboDetailPageView.getActivity(detailView).defaultImage, width, width, null, 0);
          WeiboDetailPageView.getAvatarView(detailView).setOnClickListener(new AvatarClickListener(this, weiboItem));
        }
        if (!weiboItem.user.name.equals(""))
        {
          WeiboDetailPageView.getNameView(detailView).setText(weiboItem.user.name);
          WeiboDetailPageView.getNameView(detailView).setOnClickListener(new TitleClickListener(this, weiboItem));
        }
        // Post text is set only when there is at least one segment; otherwise the content view is
        // not touched.
        if ((weiboItem.segments != null) && (weiboItem.segments.size() != 0))
          WeiboDetailPageView.setContentText(detailView, weiboItem.segments, WeiboDetailPageView.getContentView(detailView));
      }
      // One of three layouts is chosen: the post's own image takes priority over a retweet, and
      // with neither, both the image view and the retweet block are hidden.
      if ((weiboItem.image != null) && (!weiboItem.image.url.equals("")))
      {
        WeiboDetailPageView.getImageView(detailView).setVisibility(View.VISIBLE);
        WeiboDetailPageView.getRetweetLayout(detailView).setVisibility(View.GONE);
        int width = NetworkChecker.dipToPx(activity, 150.0F);
        WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, weiboItem.image.url, width, width), WeiboDetailPageView.getImageView(detailView), WeiboDetailPageView.getActivity(detailView).defaultImage, width, width, null, 0);
        WeiboDetailPageView.getImageView(detailView).setOnClickListener(new ImageClickListener(this, weiboItem));
      }
      else if (weiboItem.retweet == null)
      {
        WeiboDetailPageView.getRetweetLayout(detailView).setVisibility(View.GONE);
        WeiboDetailPageView.getImageView(detailView).setVisibility(View.GONE);
      }
      else
      {
        WeiboDetailPageView.getRetweetLayout(detailView).setVisibility(View.VISIBLE);
        WeiboDetailPageView.getImageView(detailView).setVisibility(View.GONE);
        if (weiboItem.retweet != null)
        {
          WeiboItem retweet = weiboItem.retweet;
          // Each retweet part sets its visibility on both branches, so a part this retweet lacks
          // is hidden rather than left in whatever state the layout had.
          if (!retweet.user.name.equals(""))
          {
            WeiboDetailPageView.getRetweetNameView(detailView).setVisibility(View.VISIBLE);
            WeiboDetailPageView.getRetweetNameView(detailView).setText(retweet.user.name);
            WeiboDetailPageView.getRetweetNameView(detailView).setOnClickListener(new RetweetNameClickListener(this, retweet));
          }
          else
          {
            WeiboDetailPageView.getRetweetNameView(detailView).setVisibility(View.GONE);
          }
          if ((retweet.segments != null) && (retweet.segments.size() != 0))
          {
            WeiboDetailPageView.getRetweetContentView(detailView).setVisibility(View.VISIBLE);
            WeiboDetailPageView.setContentText(detailView, retweet.segments, WeiboDetailPageView.getRetweetContentView(detailView));
          }
          else
          {
            WeiboDetailPageView.getRetweetContentView(detailView).setVisibility(View.GONE);
          }
          if ((retweet.image != null) && (!retweet.image.url.equals("")))
          {
            WeiboDetailPageView.getRetweetImageView(detailView).setVisibility(View.VISIBLE);
            int width = NetworkChecker.dipToPx(activity, 150.0F);
            WeiboDetailPageView.getActivity(detailView).imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, retweet.image.url, width, width), WeiboDetailPageView.getRetweetImageView(detailView), WeiboDetailPageView.getActivity(detailView).defaultImage, width, width, null, 0);
            WeiboDetailPageView.getRetweetImageView(detailView).setOnClickListener(new ReplyImageClickListener(this, retweet));
          }
          else
          {
            WeiboDetailPageView.getRetweetImageView(detailView).setVisibility(View.GONE);
          }
          // These labels are the localized prefix followed directly by the count, with no colon,
          // unlike the tab labels below.
          WeiboDetailPageView.getRetweetForwardView(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.forwards) + retweet.forwardCount);
          WeiboDetailPageView.getRetweetReplyView(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.replies) + retweet.replyCount);
        }
      }
      if (!weiboItem.time.equals(""))
        WeiboDetailPageView.getTimeView(detailView).setText(weiboItem.time);
      // Tab labels put a colon between prefix and count, so a reply count of 5 shows as the
      // prefix, a colon and 5.
      WeiboDetailPageView.getReplyTab(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.replies) + ":" + weiboItem.replyCount);
      WeiboDetailPageView.getReplyTab(detailView).setOnClickListener(new ReplyTabClickListener(this));
      WeiboDetailPageView.getForwardTab(detailView).setTextColor(detailView.getResources().getColor(R.color.tab_selected_text));
      WeiboDetailPageView.getForwardTab(detailView).setText(WeiboDetailPageView.getActivity(detailView).getString(R.string.forwards) + ":" + weiboItem.forwardCount);
      WeiboDetailPageView.getForwardTab(detailView).setOnClickListener(new ForwardClickListener(this));
    }
    // Mode 1 fills the list with forwards, mode 2 with replies, and any other mode leaves the list
    // adapter as it is. An absent or empty list also breaks out early and leaves the list
    // unchanged.
    switch (WeiboDetailPageView.getMode(detailView)){
    case 1:
    	if ((this.result.forwards == null) || (this.result.forwards.items.size() <= 0))
	        break;
	      // Stored on the view so ForwardShowRunnable finds it non-null and reuses it on a later
	      // tab switch instead of rebuilding it.
	      WeiboDetailPageView.setForwardAdapter(detailView, new WeiboReplyAdapter(detailView, activity, this.result.forwards.items));
	      if (this.result.forwards.more != null)
	      {
	        // When the forwards carry a more marker, a trailing LoadingItem holding the load-more
	        // text becomes the last row, and WeiboReplyAdapter draws it as the clickable loading
	        // row.
	        WeiboDetailPageView.getForwardAdapter(detailView).items.add(new LoadingItem(WeiboDetailPageView.getActivity(detailView).getString(R.string.load_more)));
	      }
	      WeiboDetailPageView.getListView(detailView).setAdapter(WeiboDetailPageView.getForwardAdapter(detailView));
	      detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(detailView));
	      break;
    case 2:
      if ((this.result.replies == null) || (this.result.replies.items.size() <= 0))
        break;
      WeiboDetailPageView.setReplyAdapter(detailView, new WeiboReplyAdapter(detailView, activity, this.result.replies.items));
      if (this.result.replies.more != null)
      {
        WeiboDetailPageView.getReplyAdapter(detailView).items.add(new LoadingItem(WeiboDetailPageView.getActivity(detailView).getString(R.string.load_more)));
        // Records the replies' more marker on the view alongside the appended loading row.
        WeiboDetailPageView.setMore(detailView, this.result.replies.more);
      }
      WeiboDetailPageView.getListView(detailView).setAdapter(WeiboDetailPageView.getReplyAdapter(detailView));
      detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(detailView));
      break;
    default:
      break;
    }
      
    // Reply and forward buttons get listeners only when the result carries the matching action;
    // share is wired for every non-null result.
    if (result.replyAction != null)
      WeiboDetailPageView.getReplyButton(detailView).setOnClickListener(new ReplyButtonListener(this));
    if (result.forwardAction != null)
      WeiboDetailPageView.getForwardButton(detailView).setOnClickListener(new ForwardButtonListener(this));
    WeiboDetailPageView.getShareButton(detailView).setOnClickListener(new ShareClickListener(this));
  }
}
