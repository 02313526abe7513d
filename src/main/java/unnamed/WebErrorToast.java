/*
 * Posted by AroundWebViewClient when a page fails to load; it shows a long toast on the detail
 * view's activity with the load-error text, ": " and the WebView's error description.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3684919.view.WeShopAroundDetailView;

final class WebErrorToast implements Runnable {
	private AroundWebViewClient webClient;
	private String errorMessage;

	WebErrorToast(final AroundWebViewClient webClient2, final String message) {
		super();
		this.webClient = webClient2;
		this.errorMessage = message;
	}

	@TargetApi(8)
	@Override
	public final void run() {
		Toast.makeText(WeShopAroundDetailView.getActivity(this.webClient.aroundView),
				WeShopAroundDetailView.getActivity(this.webClient.aroundView)
				.getString(R.string.web_load_error)+": "+
				this.errorMessage,
				Toast.LENGTH_LONG).show();
	}
}
