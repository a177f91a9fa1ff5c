/*
 * Live wallpaper service that creates a new CameraWallpaperEngine for each engine request.
 */
package com.valdario.camera;

import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new CameraWallpaperEngine(this);
	}
}
