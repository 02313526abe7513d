/*
 * Shows a map over a list of places, each taking half the height, and fetches the places in the
 * background as soon as it is built. The list rows and the places list share one order, so a
 * tapped row's position picks the place whose card opens. The view follows its screen through
 * application-wide lifecycle callbacks; it reacts only to events of its own activity and
 * unregisters when that activity is destroyed.
 */
package cn.ralrotra.client3684919.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.MapCardActivity;
import cn.ralrotra.client3684919.MyApplication;
import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.MapCardInfo;
import unnamed.PlaceListResult;

/**
 * The map with the list of the server's places below it; a tap on a place opens its card. The
 * map pauses and resumes with the screen and gets back its state when the screen is recreated.
 */
public class CListMapView extends LinearLayout implements Application.ActivityLifecycleCallbacks, AdapterView.OnItemClickListener
{
	/**
	 * Static, so each new CListMapView replaces it and getMapView returns the map of the one built
	 * last.
	 */
	private static MapView mapView;

	private final BaseActivity activity;
	private final ArrayList<MapCardInfo> places = new ArrayList<MapCardInfo>();
	private final ListView list;

	public static MapView getMapView()
	{
		return mapView;
	}

	public CListMapView(BaseActivity activity)
	{
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		mapView = new MapView(activity);
		// Height 0 with weight 1 for both children splits the column evenly between map and list.
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		list = new ListView(activity);
		list.setOnItemClickListener(this);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Saved state restores the map only when the screen is recreated.
		if (activity.savedState != null)
			new CListMapRestoreHelper(this).restoreState(activity.savedState);
		MyApplication.instance.registerActivityLifecycleCallbacks(this);
		load();
	}

	private void load()
	{
		new AsyncTask<Object, Void, PlaceListResult>()
		{
			@Override
			protected PlaceListResult doInBackground(Object... params)
			{
				try
				{
					// A failure is logged and turned into null, which onPostExecute reports.
					return ApiClient.getPlaces(activity);
				}
				catch (Exception e)
				{
					ApiClient.logError("CListMapView", "places", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(PlaceListResult result)
			{
				if (result == null || !result.status.success)
				{
					// With no result at all, the message and the status passed are both null.
					ActionDispatcher.showMessage(activity, result == null ? null : result.status.message, result == null ? null : result.status);
					return;
				}
				// The new places are added to the list rather than replacing it, and the row texts
				// are built from the whole list in the same order.
				places.addAll(result.places);
				ArrayList<String> names = new ArrayList<String>();
				for (MapCardInfo place : places)
					names.add(place.name + "\n" + place.address);
				list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
			}
		}.execute();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.startActivity(new Intent(activity, MapCardActivity.class).putExtra("MapCardInfo", places.get(position)));
	}

	public void onActivityPaused(Activity a)
	{
		if (a == activity)
			new CListMapPauseHelper(this).pauseMap();
	}

	public void onActivityResumed(Activity a)
	{
		if (a == activity)
			mapView.onResume();
	}

	public void onActivityDestroyed(Activity a)
	{
		if (a == activity)
			MyApplication.instance.unregisterActivityLifecycleCallbacks(this);
	}

	public void onActivityCreated(Activity a, Bundle state)
	{
	}

	public void onActivityStarted(Activity a)
	{
	}

	public void onActivityStopped(Activity a)
	{
	}

	public void onActivitySaveInstanceState(Activity a, Bundle state)
	{
	}
}
