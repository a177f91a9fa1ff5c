/*
 * Shows a list of items loaded by LoadItemsThread and starts a push registration alongside. The
 * thread fills the parallel lists off the UI thread and reports through handler, whose message
 * code sets the status line and how many rows the adapter exposes. The adapter downloads each icon
 * once on its own thread and caches it by URL. Taps go to MarketClickListener, and the
 * registration task is cancelled when the activity is destroyed.
 */
package com.valdario.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
	static String urlSuffix = "&cid=004003";

	/**
	 * Parallel lists: index i of each holds one field of row i, so all of them must reach the same
	 * length before handler publishes names.size().
	 */
	final List<String> names = new ArrayList<String>();
	final List<String> images = new ArrayList<String>();
	final List<String> urls = new ArrayList<String>();
	final List<String> types = new ArrayList<String>();
	final List<String> descriptions = new ArrayList<String>();
	final List<String> points = new ArrayList<String>();
	GcmRegisterTask registerTask;

	// rows shown: the lists are filled on LoadItemsThread, so the list takes their size only once it is done
	private int count;
	private TextView status;
	private final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() { return count; }
		public Object getItem(int i) { return names.get(i); }
		public long getItemId(int i) { return i; }

		public View getView(int i, View row, ViewGroup parent) {
			if (row == null)
				row = getLayoutInflater().inflate(R.layout.row, parent, false);
			((TextView) row.findViewById(R.id.name)).setText(names.get(i));
			((TextView) row.findViewById(R.id.description)).setText(descriptions.get(i));
			((TextView) row.findViewById(R.id.points)).setText(points.get(i));
			final ImageView icon = (ImageView) row.findViewById(R.id.icon);
			final String img = images.get(i);
			icon.setImageBitmap(icons.get(img));
			icon.setTag(img);
			// A null value in icons means a download is running or has failed, so a row only
			// starts one when the URL has never been seen.
			if (!icons.containsKey(img)) {
				icons.put(img, null); // fetching: later layout passes don't start it again
				new Thread(() -> {
					try {
						final Bitmap bitmap = BitmapFactory.decodeStream(new URL(img).openStream());
						// The result is stored and shown on the UI thread, so icons is only
						// touched there; the tag check skips a row that was recycled for another
						// image meanwhile.
						icon.post(() -> {
							icons.put(img, bitmap);
							if (img.equals(icon.getTag())) icon.setImageBitmap(bitmap);
						});
					} catch (IOException e) {
					}
				}).start();
			}
			return row;
		}
	};

	final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			// Message code 0 means loaded: status hidden and every row shown. -1 shows the error
			// text with zero rows; any other code shows the loading text with zero rows.
			status.setVisibility(msg.what == 0 ? View.GONE : View.VISIBLE);
			status.setText(msg.what == -1 ? R.string.error : R.string.loading);
			count = msg.what == 0 ? names.size() : 0;
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		status = (TextView) findViewById(R.id.status);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new MarketClickListener(this));
		// status is looked up and the adapter set before the loader starts, since handler uses
		// both when its message arrives.
		new LoadItemsThread(this).start();
		registerTask = new GcmRegisterTask(this, getApplicationContext(), getString(R.string.sender_id));
		registerTask.execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the registration if it is still running when the activity
		// goes away.
		if (registerTask != null)
			registerTask.cancel(true);
		super.onDestroy();
	}
}
