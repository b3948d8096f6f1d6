/*
 * Runs the real wallpaper engine under Robolectric with native graphics. It draws onto a
 * BitmapHolder instead of a device surface, and each photo is recognised by the colour of its
 * pixel (0,0) in the 13 drawables named G.prefix plus an index. One long test drives the fades,
 * the settings, parallax, pausing and the surface's proportions in a fixed order, and each step
 * depends on the state the earlier ones leave behind. Another test checks random order. The last
 * calls G's frame clock directly. G's fields are static and outlive a test, so setUp resets the
 * offsets before each run.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {
    /**
     * The surface is 100 by 100, so the corners checked by shownPhoto are at 0 and 99.
     */
    private static final int SIZE = 100;

    /**
     * Plays the host's surface: each frame is drawn into one bitmap, the frames are counted, and the
     * part of the photo last drawn is kept.
     */
    private static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        /**
         * Counts calls to lockCanvas, which runFramesUntil compares before and after idling to
         * tell whether a frame was drawn.
         */
        int frames;
        Rect src;

        @Override
        public Canvas lockCanvas() {
            frames++;
            return new Canvas(frame) {
                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                    // The Rect is copied because the painting may reuse its own Rect object for
                    // the next frame.
                    BitmapHolder.this.src = new Rect(src);
                    super.drawBitmap(bitmap, src, dst, paint);
                }
            };
        }
    }

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final BitmapHolder holder = new BitmapHolder();
    private final List<Integer> photoColours = new ArrayList<>();
    private LiveWallpaperService.PaintingEngine engine;

    @Before
    public void setUp() {
        // These static offsets outlive a test, so a parallax offset left by an earlier test would
        // shift the photo and break the corner checks.
        G.xPixelOffset = 0;
        G.yPixelOffset = 0;
        // Photos are indexed 0 to 12. indexOf returns the first match, so the photos are told
        // apart only if their corner colours differ.
        for (int i = 0; i < 13; i++) {
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(G.prefix + i, "drawable", RuntimeEnvironment.getApplication().getPackageName());
            photoColours.add(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id)
                    .getPixel(0, 0));
        }
    }

    private void startEngine() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        engine = (LiveWallpaperService.PaintingEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, SIZE, SIZE);
        // Becoming visible resumes painting, and idling then runs the first frame so that a photo
        // is already on the surface.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo that covers the whole frame, or -1. */
    private int shownPhoto() {
        int colour = holder.frame.getPixel(0, 0);
        // Stepping by SIZE - 1 = 99 visits just the four corners (0,0), (0,99), (99,0) and
        // (99,99). A blend of two photos in mid-fade gives a colour found in no photo, so indexOf
        // returns -1 for it too.
        for (int x = 0; x < SIZE; x += SIZE - 1) {
            for (int y = 0; y < SIZE; y += SIZE - 1) {
                if (holder.frame.getPixel(x, y) != colour) {
                    return -1;
                }
            }
        }
        return photoColours.indexOf(colour);
    }

    /**
     * Runs frames in real time, as the painting's clock is the wall clock, each on a cleared surface,
     * until one shows the photo last or millis pass. Lists the photos that the frames drawn show, once
     * in a row.
     */
    private List<Integer> runFramesUntil(int last, long millis) throws InterruptedException {
        List<Integer> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + millis;
        // Stops at the deadline, or as soon as the latest entry is the photo wanted. The
        // comparison unboxes the Integer against the int last.
        while (System.currentTimeMillis() < end && (shown.isEmpty() || shown.get(shown.size() - 1) != last)) {
            // Clearing to transparent means a frame that fails to cover the whole surface cannot
            // pass off the previous frame's pixels as its own.
            holder.frame.eraseColor(0);
            // idleFor moves only the looper's fake clock, so this real sleep lets the painting's
            // wall clock advance as well.
            Thread.sleep(10);
            int frames = holder.frames;
            // 1000 / 24 is 41 ms in integer arithmetic, about one frame at 24 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 24));
            // No lockCanvas call means no frame was drawn, and the cleared surface would otherwise
            // be read as -1.
            if (holder.frames == frames) {
                continue;
            }
            int photo = shownPhoto();
            if (shown.isEmpty() || shown.get(shown.size() - 1) != photo) {
                shown.add(photo);
            }
        }
        return shown;
    }

    @Test
    public void wallpaperFadesThroughThePhotosFollowsSettingsAndStopsWhenHidden() throws Exception {
        // A photo stays for 1 s and each fade takes 0.2 s, with parallax off, so the first fade
        // should end well inside the 3 s limit.
        prefs.edit().putString("timeout", "1000").putString("duration_time", "200").putBoolean("parallax", false).commit();
        startEngine();
        assertEquals(1, shownPhoto());

        List<Integer> shown = runFramesUntil(2, 3000);
        assertEquals(Integer.valueOf(2), shown.get(shown.size() - 1));

        prefs.edit().putString("duration_time", "500").commit();
        // A 500 ms fade gives 2.0, the inverse of 0.5 s, as soon as the preference is committed,
        // with no frame in between.
        assertEquals(2.0, engine.painting.alphaSpeed, 0.0);

        // With a fade that starts at once and ends within a frame, each frame shows the next photo.
        prefs.edit().putBoolean("parallax", true).putString("timeout", "0").putString("duration_time", "1").commit();
        // The order wraps from the last index, 12, back to 0.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1), runFramesUntil(1, 5000));

        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
        // xOffset 0.5 places the photo halfway across its extra width: if imageWidth were 300, the
        // offset would be -0.5 * 200 = -100.
        assertEquals(-0.5f * (G.imageWidth - SIZE), G.xPixelOffset, 0.01f);
        // Guards against a photo no wider than the surface, where any offset would be 0 and the
        // check above would prove nothing.
        assertNotEquals(0f, G.xPixelOffset, 0f);
        prefs.edit().putBoolean("parallax", false).commit();
        // With parallax off, this offset of 1 is ignored and the value from xOffset 0.5 stays.
        engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        assertEquals(-0.5f * (G.imageWidth - SIZE), G.xPixelOffset, 0.01f);

        // Without parallax the photos go on changing, and a finished fade does not hold up the looper
        // while it waits for the next one.
        assertEquals(Arrays.asList(2, 3), runFramesUntil(3, 1000));
        // The next photo, 4, comes from a fade already under way with the zero timeout.
        prefs.edit().putString("timeout", "5000").commit();
        long start = System.currentTimeMillis();
        assertEquals(Arrays.asList(4), runFramesUntil(4, 1000));
        // Returning in under a second shows that the drawing loop does not block the looper thread
        // until the 5000 ms timeout is up.
        assertTrue(System.currentTimeMillis() - start < 1000);

        engine.onVisibilityChanged(false);
        int frames = holder.frames;
        // Two seconds of looper time with the wallpaper hidden must draw no frame at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(frames, holder.frames);

        // On a surface wider than the photos, the part shown keeps the surface's proportions.
        engine.onSurfaceChanged(holder, 0, SIZE, SIZE / 2);
        // On a 100 by 50 surface this reads width * 50 == height * 100, so the source is twice as
        // wide as it is tall, for example 200 by 100.
        assertEquals(holder.src.width() * SIZE / 2, holder.src.height() * SIZE);
    }

    @Test
    public void randomOrderPicksEveryPhotoAndNoneBeyondTheLast() {
        prefs.edit().putBoolean("random", true).commit();
        startEngine();
        Set<Integer> shown = new HashSet<>();
        // Each resize draws one frame here. With a uniform pick, the chance that 300 frames miss
        // one of the 13 photos is about 13 * (12/13)^300, roughly 5e-10.
        for (int i = 0; i < 300; i++) {
            holder.frame.eraseColor(0);
            engine.onSurfaceChanged(holder, 0, SIZE, SIZE);
            shown.add(shownPhoto());
        }
        assertEquals(13, shown.size());
        // A -1 would mean a frame that showed no single known photo. The set is the failure
        // message, so it shows what was drawn.
        assertFalse(shown.toString(), shown.contains(-1));
    }

    @Test
    public void frameClockCapsAGapOverOneSecond() {
        // A 5000 ms gap is cut to 0.3 s, so a long pause does not jump the fades ahead.
        G.lastTime = System.currentTimeMillis() - 5000;
        G.update();
        assertEquals(0.3, G.elapsed, 0.0);

        G.lastTime = System.currentTimeMillis() - 500;
        G.update();
        // A 500 ms gap passes through unchanged. The 0.05 tolerance covers time that passes
        // between setting lastTime and calling update.
        assertEquals(0.5, G.elapsed, 0.05);
    }
}
