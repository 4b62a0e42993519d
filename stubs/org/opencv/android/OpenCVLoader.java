// Stand-in for OpenCV Android's OpenCVLoader, over the desktop jar.
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        try { nu.pattern.OpenCV.loadLocally(); } catch (Throwable t) { return false; }
        return true;
    }

    public static boolean initAsync(String version, android.content.Context c, LoaderCallbackInterface cb) {
        // Always fails at once; OpenCV's tries its manager app.
        cb.onManagerConnected(LoaderCallbackInterface.INIT_FAILED);
        return false;
    }
}
