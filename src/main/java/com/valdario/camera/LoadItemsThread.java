/*
 * Fills MainActivity's six parallel lists on a worker thread from a JSON array fetched over HTTP,
 * and reports progress through activity.handler. It sends what=2 before loading, what=0 after a
 * full pass, and what=-1 when the reply is null or parsing fails. After a failure the lists may
 * hold only the entries added before it.
 */
package com.valdario.camera;

import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadItemsThread extends Thread
{
	final MainActivity activity;

	LoadItemsThread(MainActivity paramMainActivity)
	{
		this.activity = paramMainActivity;
	}

	public void run()
	{
		try
		{
			sleep(50L);

		}
		catch (InterruptedException localInterruptedException1)
		{
			localInterruptedException1.printStackTrace();
		}
		Message localMessage1 = new Message();
		localMessage1.what=2;
		activity.handler.sendMessage(localMessage1);

		// Clearing all six lists together keeps them the same length, so one index selects the
		// same item in each list; MarketClickListener relies on this.
		if (!activity.names.isEmpty())
			activity.names.clear();

		if (!activity.images.isEmpty())
			activity.images.clear();

		if (!activity.urls.isEmpty())
			activity.urls.clear();

		if (!activity.types.isEmpty())
			activity.types.clear();

		if (!activity.descriptions.isEmpty())
			activity.descriptions.clear();

		if (!activity.points.isEmpty())
			activity.points.clear();

		String str = new HttpPostRequest("http://apps.example/api/i.php?cid=004003").post();

		if (str != null)
		{
			try
			{
				JSONArray localJSONArray = new JSONArray(str);
				int i = localJSONArray.length();
				InstalledAppChecker checker = new InstalledAppChecker();

				// The loop ends only through the j >= i check, so an empty array sends what=0 with
				// all lists empty.
				for (int j = 0; ; j++)
				{
					if (j >= i)
					{
						Message localMessage2 = new Message();
						localMessage2.what=0;

						activity.handler.sendMessage(localMessage2);

						break;
					}

					JSONObject localJSONObject = localJSONArray.getJSONObject(j);
					String url = localJSONObject.getString("url");

					// the id after the last '=' of the url decides whether the entry is skipped
					if(checker.isInstalled(url.substring(url.lastIndexOf("=")+ 1, url.length()), activity)==false) 
					{
						activity.names.add(localJSONObject.getString("name"));
						activity.images.add(localJSONObject.getString("img"));
						System.out.println(localJSONObject.getString("img"));
						activity.types.add(localJSONObject.getString("type"));
						activity.urls.add(localJSONObject.getString("url"));
						activity.points.add(localJSONObject.getString("jifen"));
						activity.descriptions.add(localJSONObject.getString("desc"));
					} 

					System.out.println(localJSONObject.getString("name"));
				}
			}
			catch (Exception localException)
			{
				Message localMessage3 = new Message();
				localMessage3.what=-1;

				activity.handler.sendMessage(localMessage3);
			}

		} else {

			Message localMessage3 = new Message();
			localMessage3.what=-1;

			activity.handler.sendMessage(localMessage3);
		}
	}
}
