// Stand-in for pickmedialib's ImageUtils (not served).
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.*;
import java.io.*;

public final class ImageUtils {
    public static Bitmap decodeBitmap(String path, int maxW, int maxH) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = Integer.highestOneBit(Math.max(1, Math.min(o.outWidth / maxW, o.outHeight / maxH)));
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    public static Bitmap fillBackground(int color, Bitmap bm) {
        Bitmap b = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        c.drawBitmap(bm, 0, 0, null);
        return b;
    }

    public static Bitmap mergeBitmap(Bitmap base, Bitmap top) {
        Bitmap b = fillBackground(0, base);
        new Canvas(b).drawBitmap(top, null, new Rect(0, 0, b.getWidth(), b.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return b;
    }

    public static String saveBitmapJPG(Context c, Bitmap bm, String dir) { return save(bm, dir, Bitmap.CompressFormat.JPEG, ".jpg"); }
    public static String saveBitmapPNG(Context c, Bitmap bm, String dir) { return save(bm, dir, Bitmap.CompressFormat.PNG, ".png"); }

    private static String save(Bitmap bm, String dir, Bitmap.CompressFormat f, String ext) {
        new File(dir).mkdirs();
        File file = new File(dir, createFileName() + ext);
        try (OutputStream out = new FileOutputStream(file)) { bm.compress(f, 100, out); } catch (IOException e) { throw new RuntimeException(e); }
        return file.getAbsolutePath();
    }

    public static String createFileName() { return "IMG_" + System.nanoTime(); }
}
