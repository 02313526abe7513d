/*
 * Starts the background checks, loads the home data through MainLoadTask and runs any action a
 * notification put in the launch intent; new intents can reload the data and carry their own
 * action. showHome takes the loaded data and replaces the screen's content with a three-column
 * grid of action cells. It may open the web-mode screen over the grid and asks for the cart count,
 * which onResume asks for again. Back and the Exit item both lead to the exit prompt.
 */
package cn.ralrotra.client3684919;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import cn.ralrotra.push.TuisongService;

import unnamed.ActionAdapter;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.BaseActivityNoopDialogListener;
import unnamed.CartCountTask;
import unnamed.HomeResult;
import unnamed.MainLoadTask;

/**
 * The launcher and home screen: the server's grid of actions.
 */
public class main extends BaseActivity
{
	private static final int MENU_SETTINGS = 1;
	private static final int MENU_EXIT = 2;

	/** The on/off state that a switch cell sends. */
	public boolean enabled;
	private ActionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The home screen has no screen to go back to, so the title bar's back button is hidden.
		findViewById(R.id.topbar_back).setVisibility(View.GONE);
		startCheckService();
		// A RELOAD extra of true is passed on to the task; a missing extra counts as false.
		new MainLoadTask(this, getIntent().getBooleanExtra("RELOAD", false)).execute();
		runPushedAction(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Stored so that later getIntent calls see this intent rather than the one that first
		// started the screen.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false))
			reload();
		runPushedAction(intent);
	}

	/** Background checks run while notifications are on and a login is stored: polling ("http") or push ("socket"). */
	private void startCheckService()
	{
		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client3684919_preferences", MODE_PRIVATE);
		// A stored bgnotification choice wins; with none stored, checks are on only when the
		// bgnotification string resource is "1". An empty stored loginstr also means no checks.
		if (!preferences.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1"))
				|| getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "").length() == 0)
			return;
		// The dateType resource picks one service, and any value other than "http" or "socket"
		// starts neither; a service that is already running is not started again.
		if (getString(R.string.dateType).equals("http") && !isServiceRunning(this, CheckNewService.class.getName()))
			startService(new Intent(this, CheckNewService.class));
		if (getString(R.string.dateType).equals("socket") && !isServiceRunning(this, TuisongService.class.getName()))
			startService(new Intent(this, TuisongService.class));
	}

	/** A notification's action (its extras name the pushed item) runs once the home screen is up. */
	private void runPushedAction(Intent intent)
	{
		int type = intent.getIntExtra("ZhuiType", 0);
		// A missing ZhuiType extra reads as 0, so an intent without it stops here.
		if (type <= 0)
			return;
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionId = intent.getIntExtra("ZhuiID", 0);
		item.zid = intent.getIntExtra("SCID", 0);
		// The int is turned into text: a SoftID of 42 gives "42", and a missing one gives "0".
		item.sourceId = "" + intent.getIntExtra("SoftID", 0);
		ActionDispatcher.dispatch(this, item, null);
	}

	@Override
	public void reload()
	{
		new MainLoadTask(this, true).execute();
	}

	/** Called with the server's home data. */
	public void showHome(HomeResult home)
	{
		MyApplication.agreementUrl = home.agreementUrl;
		MyApplication.privacyUrl = home.privacyUrl;
		enabled = home.enabled;
		initTitleBar(home.title, home.topActions);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		adapter = new ActionAdapter(this, this, home.items);
		grid.setAdapter(adapter);
		// Removing the old content first lets a reload replace the grid instead of adding a second
		// one under it.
		mainLayout.removeAllViews();
		mainLayout.addView(grid, matchParent());
		// When web-mode data is present, the HTML mode screen opens over the grid with it and the
		// adv data.
		if (home.webMode != null)
			startActivityForResult(new Intent(this, HtmlModeActivity.class).putExtra("WebModeInfo", home.webMode).putExtra("advInfo", home.advInfo), REQUEST_ACTION);
		countCart();
	}

	/** The cart cell, if the grid has one, shows the cart's count. */
	private void countCart()
	{
		// Runs one CartCountTask when any item has action type 231; the return stops the scan at
		// the first match, so several such cells still make only one request.
		for (int i = 0; i < adapter.getCount(); i++)
			if (((ActionItem) adapter.getItem(i)).actionType == 231)
			{
				new CartCountTask(this, null, adapter, false).execute();
				return;
			}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// adapter stays null until the first home data arrives; after that, each return to this
		// screen redraws the cells and counts the cart again.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
			countCart();
		}
	}

	/** The options screen answers 10099 after a logout: the home screen loads again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10099)
			reload();
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static main getMain(main view)
	{
		return view;
	}

	public static boolean isServiceRunning(Context context, String className)
	{
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares the full class name with that of each running service the system reports;
		// Integer.MAX_VALUE asks for the whole list.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
			if (info.service.getClassName().equals(className))
				return true;
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
		menu.add(0, MENU_EXIT, 0, R.string.menu_exit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == MENU_SETTINGS)
		{
			startActivityForResult(new Intent(this, OptionListActivity.class), REQUEST_ACTION);
			return true;
		}
		if (item.getItemId() == MENU_EXIT)
		{
			confirmExit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed here and opens the exit prompt instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** "Exit?": OK closes every screen of the app, Cancel keeps it. */
	private void confirmExit()
	{
		new AlertDialog.Builder(this).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						MyApplication.instance.exitApp();
					}
				})
				.setNegativeButton(R.string.cancel, new BaseActivityNoopDialogListener(this)).show();
	}
}
