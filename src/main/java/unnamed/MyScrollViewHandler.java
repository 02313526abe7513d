/*
 * Steps a MyScrollViewTo's position and scrolls its target view vertically to it. Each message
 * adds the step, sets the position to 0 when the step and the new position have opposite signs,
 * scrolls, and sends itself again after 5 ms. This repeats while the position is non-zero and
 * scrolling is on. For example, position 12 with step -5 becomes 7 and is set to 0, and the next
 * message stops the chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3684919.component.MyScrollViewTo;

public final class MyScrollViewHandler extends Handler
{
  private MyScrollViewTo scrollView;

  public MyScrollViewHandler(MyScrollViewTo scrollView)
  {
    this.scrollView = scrollView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if ((MyScrollViewTo.getScrollPosition(this.scrollView) != 0) && (MyScrollViewTo.isScrolling(this.scrollView)))
    {
      MyScrollViewTo.addScrollPosition(this.scrollView, MyScrollViewTo.getScrollStep(this.scrollView));
      // stop at zero once the step has carried the position past it
      if (((MyScrollViewTo.getScrollStep(this.scrollView) < 0) && (MyScrollViewTo.getScrollPosition(this.scrollView) > 0)) || ((MyScrollViewTo.getScrollStep(this.scrollView) > 0) && (MyScrollViewTo.getScrollPosition(this.scrollView) < 0)))
        MyScrollViewTo.setScrollPosition(this.scrollView, 0);
      MyScrollViewTo.getTargetView(this.scrollView).scrollTo(0, MyScrollViewTo.getScrollPosition(this.scrollView));
      sendEmptyMessageDelayed(0, 5L);
    }
  }
}
