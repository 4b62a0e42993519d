// Stand-in for OpenCV Android's Utils: Bitmap <-> RGBA/RGB Mat.
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.*;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        byte[] b = new byte[w * h * 4];
        for (int i = 0; i < px.length; i++) {
            b[4 * i] = (byte) (px[i] >> 16);
            b[4 * i + 1] = (byte) (px[i] >> 8);
            b[4 * i + 2] = (byte) px[i];
            b[4 * i + 3] = (byte) (px[i] >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, b);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        // Bitmap size is taken without checking the mat's, whereas OpenCV asserts they match.
        int w = bmp.getWidth(), h = bmp.getHeight(), c = mat.channels();
        byte[] b = new byte[w * h * c];
        mat.get(0, 0, b);
        int[] px = new int[w * h];
        for (int i = 0, j = 0; i < px.length; i++, j += c)
            px[i] = (c == 4 ? b[j + 3] << 24 : -1 << 24) | (b[j] & 255) << 16 | (b[j + 1] & 255) << 8 | b[j + 2] & 255;
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}
