/*
 * Footer row of an XListView that shows a hint text and a progress indicator. The constructor
 * inflates the footer layout and keeps its content, progress and hint views. setState switches
 * which of them are visible for each footer state. collapse, expand and the bottom-margin methods
 * resize the content view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.component.XListView;

public final class XListViewFooter extends LinearLayout
{
  private Context context;
  private View contentView;
  private View progressView;
  private TextView statusText;

  public XListViewFooter(XListView listView, Context context)
  {
    super(context);
    this.context = context;
    // Inflated with no parent, so the layout root's own params are dropped; fill-width params are
    // set right after adding it.
    LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
    addView(localLinearLayout);
    localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.contentView = localLinearLayout.findViewById(R.id.xlistview_footer_content);
    this.progressView = localLinearLayout.findViewById(R.id.xlistview_footer_progressbar);
    this.statusText = ((TextView)localLinearLayout.findViewById(R.id.xlistview_footer_hint_textview));
  }

  public final void collapse()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    // A height of 0 hides the content while keeping it in the layout, and expand restores it by
    // going back to WRAP_CONTENT.
    localLayoutParams.height = 0;
    this.contentView.setLayoutParams(localLayoutParams);
  }

  public final void expand()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    this.contentView.setLayoutParams(localLayoutParams);
  }

  public final int getBottomMargin()
  {
    return ((LinearLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
  }

  public final void setBottomMargin(int margin)
  {
    // Negative values are ignored and the previous margin stays, so 0 is the smallest margin set
    // here.
    if (margin >= 0)
    {
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
      localLayoutParams.bottomMargin = margin;
      this.contentView.setLayoutParams(localLayoutParams);
    }
  }

  public final void setState(int state)
  {
    // Both views are hidden first so each state starts from the same base. INVISIBLE keeps their
    // space, while FOOTER_HIDDEN uses GONE to release it.
    this.statusText.setVisibility(View.INVISIBLE);
    this.progressView.setVisibility(View.INVISIBLE);
    if (state == XListView.FOOTER_READY)
    {
      this.statusText.setVisibility(View.VISIBLE);
      this.statusText.setText(R.string.xlistview_footer_hint_ready);
      return;
    }
    if (state == XListView.FOOTER_LOADING)
    {
      // The loading state keeps whatever hint text was last set.
      this.progressView.setVisibility(View.VISIBLE);
      this.statusText.setVisibility(View.VISIBLE);
      return;
    }
    if (state == XListView.FOOTER_HIDDEN)
    {
      this.statusText.setVisibility(View.GONE);
      this.progressView.setVisibility(View.GONE);
      return;
    }
    // Any other value shows the normal hint without the progress view.
    this.statusText.setVisibility(View.VISIBLE);
    this.statusText.setText(R.string.xlistview_footer_hint_normal);
  }
}
