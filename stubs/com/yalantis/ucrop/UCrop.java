// Stand-in for uCrop's UCrop (not served).
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String IN = "ucrop.In", OUT = "ucrop.Out", FORMAT = "ucrop.Format";
    final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop u = new UCrop();
        u.intent.putExtra(IN, source).putExtra(OUT, destination);
        return u;
    }

    public UCrop withOptions(Options o) {
        intent.putExtras(o.b);
        return this;
    }

    public void start(android.app.Activity a) { a.startActivityForResult(intent.setClass(a, UCropActivity.class), REQUEST_CROP); }
    public static Uri getOutput(Intent i) { return i.getParcelableExtra(OUT); }

    /**
     * These options are only stored. The stub activity reads just the compression format, while
     * uCrop's own screen applies the colours, gestures and controls.
     */
    public static class Options {
        final android.os.Bundle b = new android.os.Bundle();

        public void setAllowedGestures(int scale, int rotate, int all) { b.putIntArray("gestures", new int[]{scale, rotate, all}); }
        public void setFreeStyleCropEnabled(boolean v) { b.putBoolean("freeStyle", v); }
        public void setHideBottomControls(boolean v) { b.putBoolean("hideBottom", v); }
        public void setCompressionFormat(android.graphics.Bitmap.CompressFormat f) { b.putString(FORMAT, f.name()); }
        public void setRootViewBackgroundColor(int c) { b.putInt("rootBg", c); }
        public void setLogoColor(int c) { b.putInt("logo", c); }
        public void setToolbarColor(int c) { b.putInt("toolbar", c); }
        public void setStatusBarColor(int c) { b.putInt("statusBar", c); }
        public void setActiveControlsWidgetColor(int c) { b.putInt("activeControls", c); }
        public void setToolbarWidgetColor(int c) { b.putInt("toolbarWidget", c); }
    }
}
