/*
 * Click handler for the viewer's home row (type 100) that opens the main activity. With CLEAR_TOP
 * and SINGLE_TOP together, an existing main instance in the task is brought forward, the
 * activities above it are finished, and it receives the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.main;

final class OpenMainClickListener implements View.OnClickListener
{
	private ViewerActionAdapter adapter;
	
	OpenMainClickListener(ViewerActionAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent i = new Intent(this.adapter.context, main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(i);
	}
}
