/*
 * Opens the link of the tapped list entry by reading types and urls at the adapter position, which
 * must match the order in which LoadItemsThread filled the lists.
 */
package com.valdario.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MarketClickListener
implements AdapterView.OnItemClickListener
{
	final MainActivity activity;

	MarketClickListener(MainActivity paramMainActivity)
	{
		this.activity = paramMainActivity;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView, int index, long paramLong)
	{
		// A "market" entry first tries an explicit store activity and, if starting it throws,
		// falls back to a plain VIEW intent for the same url; other types open url plus
		// MainActivity.urlSuffix. All failures are swallowed, so a tap with no app to handle it
		// does nothing.
		if (activity.types.get(index).equals("market"))
		{
			try
			{
				String url=activity.urls.get(index);
				Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				localIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(localIntent);
			}
			catch (Exception localException1)
			{
				try
				{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.urls.get(index))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				catch (Exception localException3)
				{

				}
			}
		}
		else
		{
			try
			{
				String url=activity.urls.get(index);
				Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + MainActivity.urlSuffix));
				activity.startActivity(localIntent);
			}
			catch (Exception localException2)
			{

			}
		}
	}
}
