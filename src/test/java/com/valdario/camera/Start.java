/*
 * Runs the app end to end on Robolectric: it launches the activity against AppsServer, prints the
 * status and each row with the intent its tap starts, then the registrations the server recorded.
 * It then stops the server, makes the wallpaper engine visible and then hidden, and prints the
 * camera's state after each change.
 */
package com.valdario.camera;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.AppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

// The README's start (mvn -q test -Dtest=Start): Robolectric as the phone, the server stand-in as the
// app's server; it prints what the app shows and does, and asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		HttpServer server = AppsServer.start();
		MainActivity activity = MainActivityTest.launch();
		// launch does not wait for the icon threads, so the extra second and idle let finished
		// downloads reach their rows before "icon loaded" is printed.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		TextView status = activity.findViewById(R.id.status);
		System.out.println("status: " + (status.isShown() ? status.getText() : "(hidden)"));
		ListView list = activity.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("row: " + MainActivityTest.text(row, R.id.name) + " | " + MainActivityTest.text(row, R.id.description)
					+ " | " + MainActivityTest.text(row, R.id.points) + " | icon loaded: " + (((ImageView) row.findViewById(R.id.icon)).getDrawable() != null));
			System.out.println("tap: " + MainActivityTest.click(list, i).toUri(0));
		}
		System.out.println("server got: " + AppsServer.registrations);
		server.stop(0);

		// ShadowCamera needs camera info registered before the engine opens a camera; here id 1
		// carries a default CameraInfo.
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
		engine.onVisibilityChanged(true);
		// The engine's camera is read by reflection from its field named "camera".
		Camera camera = ReflectionHelpers.getField(engine, "camera");
		print("visible", camera);
		engine.onVisibilityChanged(false);
		print("hidden", camera);
	}

	private static void print(String state, Camera camera) {
		// All values come from the shadow; getLastOpenedCameraId is static, so it keeps the last
		// id opened anywhere in the run.
		System.out.println("wallpaper " + state + ": camera " + ShadowCamera.getLastOpenedCameraId() + ", orientation " + shadowOf(camera).getDisplayOrientation()
				+ ", previewing " + shadowOf(camera).isPreviewing() + ", released " + shadowOf(camera).isReleased());
	}
}
