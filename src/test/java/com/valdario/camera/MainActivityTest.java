/*
 * Robolectric tests of MainActivity against the local AppsServer, which each test starts before
 * and stops after. launch runs the main looper until loading and registration settle; the tests
 * then read the rows, simulate taps through click, and check the intents started, the
 * registrations the server recorded and the "GCM" log.
 */
package com.valdario.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.AppsServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = AppsServer.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	// the launcher's start; returns once the list is shown or has failed, and the registration has ended
	static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TextView status = activity.findViewById(R.id.status);
		String error = activity.getString(R.string.error);
		// Waits at most 500 × 20 ms = 10 s while registration is still running (registerTask not
		// yet null) or the status is visible without the error text, that is, still loading; idle
		// runs the handler messages and icon callbacks posted meanwhile.
		for (int i = 0; i < 500 && (activity.registerTask != null || status.isShown() && !error.contentEquals(status.getText())); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Intent click(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		// getNextStartedActivity returns and removes the intent, so each call sees only its own
		// tap's intent, or null if the tap started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void listsAppsNotInstalledAndOpensThem() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.torch";
		// Marking com.example.torch as installed is expected to keep its item out of the list, so
		// two rows remain.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		ListView list = launch().findViewById(R.id.list);
		assertEquals(2, list.getCount());
		assertEquals("Notes", text(list.getChildAt(0), R.id.name));
		assertEquals("Quick notes", text(list.getChildAt(0), R.id.description));
		assertEquals("20", text(list.getChildAt(0), R.id.points));
		assertEquals("News", text(list.getChildAt(1), R.id.name));

		Intent market = click(list, 0);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.notes", market.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", market.getComponent().getClassName());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("http://apps.example/news?id=1&cid=004003", click(list, 1).getDataString());
		// With checkActivities on, an intent that no activity resolves is not started; once the
		// market intent without a component resolves, the tap is expected to fall back to it
		// instead of the AssetBrowserActivity one.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market.setComponent(null), new ResolveInfo());
		assertNull(click(list, 0).getComponent());
	}

	@Test
	public void itemMissingFieldShowsError() throws Exception {
		Path broken = Files.createTempFile("items", ".json");
		// The item lacks the description and points fields, which is expected to end loading with
		// the error status and an empty list.
		Files.write(broken, "[{\"name\":\"A\",\"img\":\"B\",\"type\":\"web\",\"url\":\"C\"}]".getBytes());
		Path items = AppsServer.items;
		// items is static and shared by every test, so the original path is restored in finally
		// even when an assertion fails.
		AppsServer.items = broken;
		try {
			MainActivity activity = launch();
			assertEquals(activity.getString(R.string.error), ((TextView) activity.findViewById(R.id.status)).getText().toString());
			assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
		} finally {
			AppsServer.items = items;
		}
	}

	@Test
	public void registersDeviceWithServer() throws Exception {
		// A null registerTask means the registration has ended; an empty "GCM" log means push was
		// not unregistered after the server accepted the id.
		assertNull(launch().registerTask);
		assertTrue(AppsServer.registrations.contains("id=000000000000&pkg=com.valdario.camera"));
		assertTrue(ShadowLog.getLogsForTag("GCM").isEmpty());
	}

	@Test
	public void unreachableServerUnregistersFromPush() throws Exception {
		// Stopping the server first makes the registration request fail, which is expected to
		// unregister from push, visible as the stub's "GCM" log line.
		server.stop(0);
		launch();
		assertFalse(ShadowLog.getLogsForTag("GCM").isEmpty());
	}
}
