// Stand-in for uCrop's UCropActivity (not served): crops nothing.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import java.io.*;

public class UCropActivity extends android.app.Activity {
    protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        Intent i = getIntent();
        Uri out = i.getParcelableExtra(UCrop.OUT);
        String f = i.getStringExtra(UCrop.FORMAT);
        try (OutputStream os = new FileOutputStream(out.getPath())) {
            BitmapFactory.decodeFile(((Uri) i.getParcelableExtra(UCrop.IN)).getPath()).compress(Bitmap.CompressFormat.valueOf(f == null ? "JPEG" : f), 90, os);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.OUT, out));
        } catch (IOException e) { setResult(RESULT_CANCELED); }
        // Finishes within onCreate, without waiting for a user crop as uCrop's screen does.
        finish();
    }
}
