package unnamed;

import cn.ralrotra.client3684919.component.MySendMessage;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;

/**
 * The send button of a goods page's comment bar: posts the text, unless it is empty.
 */
public final class DetailCommentSendListener implements MySendMessage.OnSendListener
{
	final WeShopDetailPageView view;

	public DetailCommentSendListener(WeShopDetailPageView view)
	{
		this.view = view;
	}

	@Override
	public void onSend()
	{
		// Whitespace-only text posts nothing; the text sent is the untrimmed field.
		if (WeShopDetailPageView.getCommentInput(view).getText().toString().trim().length() > 0)
			new Thread(new CommentPostRunnable(this)).start();
	}
}
