/*
 * Static state that the wallpaper renderer reads and writes across frames: the surface size, the
 * scaled image size, the parallax pixel offsets and a frame clock.
 */
package com.selnolor.livewallpaper.puppiesdogs;

public class G {



    public static int width = 200;
    public static int height = 200;
    public static int imageWidth = 1080;
    public static int imageHeight = 960;
    public static float xPixelOffset;
    public static float yPixelOffset;
    public static final String prefix = "photo_";

    public static long time;
    public static double elapsed;
    public static double gravity = 9.8;
    public static boolean isPreview;



    protected static long lastTime;

    public static boolean lwpAirpushEnable = false;
    public static long lwpAirpushNextCheck = 0;
    public static long lwpAirpushTimeout = 1000*60;


    /**
     * Each call sets time to now and elapsed to the seconds since the previous call. A gap over
     * one second, as on the very first call when lastTime is 0, is replaced by 0.3, which caps a
     * single fade step.
     */
    public static void update() {
        time = System.currentTimeMillis();
        elapsed = (time-lastTime)/1000.0;
        if (elapsed > 1.0) {
            elapsed = 0.3;
        }
        lastTime = time;
    }

}
