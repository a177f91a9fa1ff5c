/*
 * Checks the wallpaper engine's camera handling on Robolectric. With a front camera registered as
 * id 1, becoming visible is expected to open that camera and start its preview, turned 90 degrees
 * in portrait and 0 under the "land" qualifier. Becoming hidden is expected to stop the preview
 * and release the camera.
 */
package com.valdario.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own engine; it exists before
	 * addFrontCamera runs, which only matters if the engine picked a camera when created.
	 */
	private final WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();

	@Before
	public void addFrontCamera() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);
	}

	private Camera show() {
		engine.onVisibilityChanged(true);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// Returns the engine's camera field, read by reflection, after checking that id 1 was the
		// one opened.
		return ReflectionHelpers.getField(engine, "camera");
	}

	@Test
	public void visibleShowsFrontCameraPreviewAndHiddenReleasesIt() {
		Camera camera = show();
		assertEquals(90, shadowOf(camera).getDisplayOrientation());
		assertTrue(shadowOf(camera).isPreviewing());
		engine.onVisibilityChanged(false);
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeKeepsCameraUnturned() {
		assertEquals(0, shadowOf(show()).getDisplayOrientation());
	}
}
