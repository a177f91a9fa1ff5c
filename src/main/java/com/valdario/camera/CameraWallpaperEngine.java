/*
 * Shows a live camera preview as the wallpaper. Visibility drives the camera: becoming visible
 * opens camera id 1, rotates its display to match the screen and starts the preview on
 * surfaceHolder, and hiding stops the preview and releases the camera. onCreate must run first,
 * because it builds the wrapped holder that openCamera hands to the camera.
 */
package com.valdario.camera;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class CameraWallpaperEngine extends WallpaperService.Engine {  
	final MyWallpaperService service;  
	
    private Camera camera = null;  
    public SurfaceHolder surfaceHolder;  
      
    public CameraWallpaperEngine(MyWallpaperService service) {  
    	// Engine is an inner class of WallpaperService, so its constructor needs the enclosing
    	// service instance, which this qualified super call supplies.
    	service.super();
    	this.service = service;
    }  
  
    @SuppressLint("NewApi")  
    public void openCamera() {  
        int orientation = service.getResources().getConfiguration().orientation;  
        try  
        {  
            // Camera.open throws when the camera is missing or in use; the catch below then logs
            // the error and no preview starts.
            camera = Camera.open(1);  
            if (camera != null) {  
                // Portrait gets a 90-degree display rotation and landscape gets 0; any other
                // orientation value leaves the camera's default rotation.
                if (orientation == Configuration.ORIENTATION_PORTRAIT){  
                    setCameraOrientation(camera, 90);  
                }  
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)  
            setCameraOrientation(camera, 0);  
                camera.setPreviewDisplay(surfaceHolder);  
                camera.startPreview();  
            }  
        } catch (Exception e) {  
            Log.e("MovieLiveWallpeperEngine", "Error : " + e.getMessage());  
        }  
    }  
  
    public void setCameraOrientation(Camera camera, int paramInt) {  
        try {  
            // Finds setDisplayOrientation(int) by reflection and drops any exception, so a missing
            // method or a failed call leaves the rotation unchanged.
            Method localMethod = camera.getClass().getMethod("setDisplayOrientation",  
                    new Class[] { Integer.TYPE });  
            if (localMethod != null)  
                localMethod.invoke(camera, new Object[] { Integer.valueOf(paramInt) });  
        } catch (Exception localException) {  
        }  
    }  
  
    public void closeCamera() {  
        // The null check makes a second hide do nothing.
        if (camera != null) {  
            camera.stopPreview();  
            camera.setPreviewCallback(null);  
            camera.release();  
            camera = null;  
        }  
    }  
  
    @Override  
    public void onCreate(SurfaceHolder surfaceHolder) {  
        super.onCreate(surfaceHolder);  
        this.surfaceHolder = new SurfaceHolderWrapper(service, getSurfaceHolder());  
        // The push-buffer type is what older Android versions require for a surface that receives
        // a camera preview.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  
    }  
  
    @Override  
    public void onDesiredSizeChanged(int paramInt1, int paramInt2) {  
    }  
  
    @Override  
    public void onDestroy() {  
        if (camera != null) {  
            camera.stopPreview();  
            camera.setPreviewCallback(null);  
            camera.release();  
        }  
        super.onDestroy();  
    }  
  
    @Override  
    public void onVisibilityChanged(boolean paramBoolean) {  
        if (paramBoolean) {  
            openCamera();  
        } else {  
            closeCamera();  
        }  
    }  
  
}
