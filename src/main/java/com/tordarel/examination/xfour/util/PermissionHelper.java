/*
 * Checks a set of permissions and runs a callback only when all of them are held. Ordinary
 * permissions are checked with the system. MANAGE_EXTERNAL_STORAGE instead needs all-files access,
 * which is granted on a settings page from API 30 and counts as held below it.
 */
package com.tordarel.examination.xfour.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();
    }

    // onGranted runs when every permission is held; otherwise the system is asked and the user
    // repeats the action afterwards.
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // The first missing permission requests the whole list at once with request
                    // code 0.
                    ActivityCompat.requestPermissions(activity, permissions, 0);
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                // For CAMERA plus MANAGE_EXTERNAL_STORAGE on API 30, with camera held but no
                // all-files access, this settings page opens and onGranted is skipped.
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            }
        }
        callback.onGranted();
    }
}
