// Stand-in for OpenCV Android's BaseLoaderCallback.
package org.opencv.android;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected android.content.Context mAppContext;

    public BaseLoaderCallback(android.content.Context c) { mAppContext = c; }

    /**
     * Only logs; OpenCV shows a failure dialog.
     */
    public void onManagerConnected(int status) {
        if (status != SUCCESS) android.util.Log.e("OpenCV", "OpenCV init failed: " + status);
    }
}
