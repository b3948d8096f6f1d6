/*
 * Cross-fading slideshow renderer for a wallpaper surface. It cycles through drawables photo_0,
 * photo_1, ..., each scaled to cover the surface, and fades the next image in over the current
 * one. Drawing runs through a Handler bound to the creating thread's looper: doDraw updates the
 * clock in G, paints one frame and reposts itself while visible. setSurfaceSize must come before
 * drawing makes sense, because it records the size in G and loads the current and next bitmaps.
 * Preferences set the fade speed, the time between changes, parallax and random order.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperPainting extends Thread {

    private Context context;
    private SurfaceHolder surfaceHolder;
    private int imageId;
    private int imageMinId = 0;
    private int imageMaxId;
    /**
     * Alpha added per second of fade, equal to 1 / duration in seconds; a 2000 ms duration gives
     * 0.5.
     */
    public double alphaSpeed;
    private boolean changing;
    private Bitmap currentBitmap, nextBitmap;
    public double alpha;
    private Paint paint;
    private Paint paintDefault;
    /**
     * Wall-clock ms at which the next fade begins. The value 0 means not yet scheduled, and the
     * first doDraw fills it in.
     */
    private long nextChange;
    private long changingTimeout;
    /** One frame at 24 frames a second; integer division gives 41 ms. */
    private static final long FRAME_DELAY = 1000 / 24;
    private long frameDelay = FRAME_DELAY;
    private boolean mVisible;
    private Rect src, dst;
    private boolean parallaxEffect;
    private boolean randomOrder;

    /*---------------------- CONSTRUCTOR ----------------------*/

    public LiveWallpaperPainting(SurfaceHolder surfaceHolder, Context context, SharedPreferences prefs) {
        super();

        this.surfaceHolder = surfaceHolder;
        this.context = context;
        // loadPreferences reads resource defaults through context, so context must be assigned
        // before this call.
        loadPreferences(prefs);
        this.changing = false;
        this.imageId = 0;
        this.imageMinId = 0;
        this.paint = new Paint();
        this.paintDefault = new Paint();
        this.alpha = 1.0;
        this.nextChange = 0;
        // One past the highest consecutive photo_N index; imageId steps within [imageMinId,
        // imageMaxId).
        this.imageMaxId = findMaxId();
        this.src = new Rect();
        this.dst = new Rect();
    }
    /*---------------------- APP METHODS ----------------------*/

    public void pausePainting() {
        mVisible = false;
        mHandler.removeCallbacks(mDraw);
    }

    public void resumePainting() {
        mVisible = true;
        // Draws a frame at once, and because mVisible is now true that frame reposts the loop.
        doDraw();
    }

    public void stopPainting() {
        mVisible = false;
        mHandler.removeCallbacks(mDraw);
    }

    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        loadPreferences(prefs);
    }

    public void doDraw() {
        SurfaceHolder holder = surfaceHolder;
        Canvas c = null;
        try {
            G.update();
            if (nextChange == 0) {
                nextChange = G.time + changingTimeout;
            }
            // lockCanvas can return null while the surface is not ready. That frame is then
            // skipped, but the loop still reposts.
            c = holder.lockCanvas();

            if (c != null) {
                doDraw(c);
            }
        } finally {
            if (c != null) {
                try {
                    holder.unlockCanvasAndPost(c);
                } catch (Exception e) {

                }

            }
        }
        // Removing the pending post before reposting keeps a single frame callback queued, even
        // when doDraw is also called directly from resumePainting or setSurfaceSize.
        mHandler.removeCallbacks(mDraw);
        if (mVisible) {
            // A frame is posted one frame delay after the previous one, unless a fade that just
            // ended without parallax set a longer wait.
            mHandler.postDelayed(mDraw, frameDelay);
        }
        frameDelay = FRAME_DELAY;
    }

    private final Handler mHandler = new Handler();
    private final Runnable mDraw = new Runnable() {
        public void run() {
            doDraw();
        }
    };


    public void setSurfaceSize(int width, int height) {
        G.width = width;
        G.height = height;
        // Loading twice makes the first image current and leaves the second waiting as next, so a
        // fade has both images ready.
        loadNextImage();
        currentBitmap = nextBitmap;
        loadNextImage();

        doDraw();
    }

    public void doTouchEvent(MotionEvent event) {

    }

    public void doOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        if (parallaxEffect) {
            // Pans by the part of the scaled image that is wider than the screen. With an offset
            // of 0.5, a scaled width of 1620 and a screen of 1080, the shift is -270 px.
            G.xPixelOffset = -xOffset * (G.imageWidth - G.width);
            G.yPixelOffset = -yOffset * (G.imageHeight - G.height);
        }
    }



    /*----------------------- MECHANICS --------------------------*/

    private void doDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        try {
            if (G.width <= 0) {
                return;
            }
            if (G.height <= 0) {
                return;
            }

            // A fade starts once the clock passes nextChange, and the incoming image restarts from
            // alpha 0.
            if (nextChange < G.time && !changing) {
                changing = true;
                alpha = 0.0;
            }

            if (changing) {
                alpha += alphaSpeed * G.elapsed;
                // When the fade completes, the next image becomes current, the one after it is
                // loaded, and the timeout is counted from now.
                if (alpha > 1.0) {
                    changing = false;
                    alpha = 1.0;
                    nextChange = G.time + changingTimeout;
                    if (!parallaxEffect) {
                        // Nothing moves until the next fade, so the next frame waits the timeout
                        // less 800 ms, without holding up the Handler's looper.
                        frameDelay = Math.max(FRAME_DELAY, changingTimeout - 800);
                    }
                    if (currentBitmap != null) {
                        currentBitmap.recycle();
                        currentBitmap = null;
                    }
                    currentBitmap = nextBitmap;
                    loadNextImage();
                }
            }

            // If currentBitmap is null after a failed load, setupRects throws and the catch below
            // drops the frame.
            setupRects(currentBitmap);
            canvas.drawBitmap(currentBitmap, src, dst, paintDefault);

            if (changing) {
                // A failed load leaves nextBitmap null, and the fade then runs over the current
                // image alone.
                if (nextBitmap == null) {
                    return;
                }

                // Paint alpha runs from 0 to 255, so alpha 0.5 gives 127.
                paint.setAlpha((int) (alpha * 255.0));

                setupRects(nextBitmap);
                canvas.drawBitmap(nextBitmap, src, dst, paint);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Scale factor that makes the bitmap cover the surface. A 1080x960 surface and a 2000x1000
     * image give max(0.54, 0.96) = 0.96.
     */
    private double getCoverScale(Bitmap b) {
        double imageWidth = b.getWidth();
        double imageHeight = b.getHeight();
        return Math.max(G.width / imageWidth, G.height / imageHeight);
    }

    /**
     * Turns the surface into a source window in bitmap pixels. The left edge is the pan offset
     * divided by the scale, and the width and height are the surface's divided by the scale.
     */
    private void setupRects(Bitmap b) {
        double d = getCoverScale(b);
        double x1 = -G.xPixelOffset;
        int sx1 = (int) (x1 / d);

        src.set(sx1, 0, (int) (sx1 + G.width / d), (int) (G.height / d));
        dst.set(0, 0, G.width, G.height);
    }

    /*---------------------- PRIVATE METHODS ----------------------*/

    private void loadPreferences(SharedPreferences prefs) {
        Resources res = context.getResources();
        String sDurationTime = prefs.getString("duration_time", res.getString(R.string.settingsDurationTimeDefault));
        String sTimeout = prefs.getString("timeout", res.getString(R.string.settingsTimeoutDefault));

        // Both settings are stored as millisecond strings, and a non-numeric value makes parsing
        // throw out of this method. A duration of 0 gives infinite speed, so a fade ends in one
        // frame.
        double dDurationTime = Double.parseDouble(sDurationTime);
        dDurationTime /= 1000.0;
        this.alphaSpeed = 1.0 / dDurationTime;

        this.changingTimeout = Integer.parseInt(sTimeout);
        this.parallaxEffect = prefs.getBoolean("parallax", res.getBoolean(R.bool.settingsParallaxDefault));
        this.randomOrder = prefs.getBoolean("random", res.getBoolean(R.bool.settingsRandomDefault));


    }

    // Counts consecutive drawables photo_0, photo_1, ...
    private int findMaxId() {
        Resources res = context.getResources();
        int id;
        int i = 0;

        // A gap ends the count: with photo_0, photo_1 and photo_3 present, the result is 2.
        do {
            id = res.getIdentifier(G.prefix + i, "drawable", context.getPackageName());
            if (id > 0) {
                i++;
            }
        } while (id > 0);
        return i;
    }

    private void loadNextImage() {
        try {
            if (!randomOrder) {
                // imageId starts at 0, so in sequential mode photo_1 is shown first and photo_0
                // follows the last image.
                imageId++;
                if (imageId >= imageMaxId) {
                    imageId = imageMinId;
                }
            } else {
                // Picks uniformly from [imageMinId, imageMaxId), so the same image can come up
                // twice in a row.
                imageId = imageMinId + (int) (Math.random() * (imageMaxId - imageMinId));
            }
            int id = context.getResources().getIdentifier("drawable/" + G.prefix + imageId, "drawable", context.getPackageName());

            nextBitmap = BitmapFactory.decodeResource(context.getResources(), id);

            double imageWidth = nextBitmap.getWidth();
            double imageHeight = nextBitmap.getHeight();

            double d1 = G.width / imageWidth;
            double d2 = G.height / imageHeight;

            double d = Math.max(d1, d2);

            // The scaled size stored in G belongs to the next image, and the parallax range uses
            // it.
            G.imageWidth = (int) (imageWidth * d);
            G.imageHeight = (int) (imageHeight * d);

        } catch (OutOfMemoryError e) {
            // Either failure clears nextBitmap, and doDraw treats that as having nothing to fade
            // in.
            Runtime.getRuntime().gc();
            nextBitmap = null;
        } catch (Exception ex) {
            Runtime.getRuntime().gc();
            nextBitmap = null;
        }
    }


}
