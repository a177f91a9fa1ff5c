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
		if (((String)activity.types.get(index)).equals("market"))
		{
			try
			{
				String url=((String)activity.urls.get(index));
				Uri localUri = Uri.parse(url);
				Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
				localIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				localIntent.setFlags(268435456);
				activity.startActivity(localIntent);
			}
			catch (Exception localException1)
			{
				try
				{
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)activity.urls.get(index))).setFlags(268435456));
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
				String url=((String)activity.urls.get(index));
				Uri localUri = Uri.parse(url + MainActivity.urlSuffix);
				Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
				activity.startActivity(localIntent);
			}
			catch (Exception localException2)
			{

			}
		}
	}
}
