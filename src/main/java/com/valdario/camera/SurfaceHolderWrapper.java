/*
 * Delegates SurfaceHolder calls to the holder given at construction. CameraWallpaperEngine wraps
 * the engine's own holder in this class, sets its type and hands it to Camera.setPreviewDisplay,
 * so the camera preview reaches the wallpaper surface through these forwards.
 */
package com.valdario.camera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class SurfaceHolderWrapper implements SurfaceHolder {  
    private SurfaceHolder holder;  
    final MyWallpaperService service;  
      
    public SurfaceHolderWrapper(MyWallpaperService service, SurfaceHolder surfaceHolder) {  
 this.service = service;  
        this.holder = surfaceHolder;  
    }  
  
    public void addCallback(SurfaceHolder.Callback paramCallback) {  
        this.holder.addCallback(paramCallback);  
    }  
  
    public Surface getSurface() {  
        return this.holder.getSurface();  
    }  
  
    public Rect getSurfaceFrame() {  
        return this.holder.getSurfaceFrame();  
    }  
  
    public boolean isCreating() {  
        return this.holder.isCreating();  
    }  
  
    /**
     * Each canvas locked here must be returned through unlockCanvasAndPost before the surface is
     * locked again.
     */
    public Canvas lockCanvas() {  
        return this.holder.lockCanvas();  
    }  
  
    public Canvas lockCanvas(Rect paramRect) {  
        return this.holder.lockCanvas(paramRect);  
    }  
  
    public void removeCallback(SurfaceHolder.Callback paramCallback) {  
        this.holder.removeCallback(paramCallback);  
    }  
  
    public void setFixedSize(int paramInt1, int paramInt2) {  
        this.holder.setFixedSize(paramInt1, paramInt2);  
    }  
  
    public void setFormat(int paramInt) {  
        this.holder.setFormat(paramInt);  
    }  
  
    public void setKeepScreenOn(boolean paramBoolean) {  
    }  
  
    public void setSizeFromLayout() {  
        this.holder.setSizeFromLayout();  
    }  
  
    /**
     * The engine's push-buffer type request reaches the wrapped holder through this call.
     */
    public void setType(int paramInt) {  
        this.holder.setType(paramInt);  
    }  
  
    public void unlockCanvasAndPost(Canvas paramCanvas) {  
        this.holder.unlockCanvasAndPost(paramCanvas);  
    }  
}
