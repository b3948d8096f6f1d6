/*
 * The live wallpaper that Android starts. Its engine creates a LiveWallpaperPainting on the
 * surface that the host hands in and passes on visibility, size, offsets, touches and changes of
 * the default SharedPreferences, which the settings screen writes.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call builds a new engine, so every engine has its own painting and its own listener
        // registration.
        return new PaintingEngine();
    }

    class PaintingEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Set in onCreate and used again in onDestroy, so the listener is removed from the same
         * preferences object it was added to.
         */
        private SharedPreferences prefs;
        LiveWallpaperPainting painting;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            prefs = PreferenceManager.getDefaultSharedPreferences(LiveWallpaperService.this);
            // The painting is created before the listener is registered, so
            // onSharedPreferenceChanged always finds painting set.
            painting = new LiveWallpaperPainting(surfaceHolder, getApplicationContext(), prefs);
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Undoes onCreate: the painting stops before this engine stops hearing preference
            // changes.
            painting.stopPainting();
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            painting.onSharedPreferenceChanged(sharedPreferences, key);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Painting runs only while the wallpaper is visible; hiding it pauses the painting
            // rather than stopping it.
            if (visible) {
                painting.resumePainting();
            } else {
                painting.pausePainting();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Only the new width and height reach the painting; the pixel format is not passed on.
            painting.setSurfaceSize(width, height);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            // All six offset values are handed on unchanged; the painting decides how to use them.
            painting.doOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // The base engine sees the event first, then the painting gets the same event.
            painting.doTouchEvent(event);
        }
    }
}
