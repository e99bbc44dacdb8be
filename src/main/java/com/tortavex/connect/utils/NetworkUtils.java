/*
 * Static helpers with no state of their own: two connectivity checks that read the active
 * NetworkInfo from ConnectivityManager, a root check based on build tags and known su locations,
 * and a helper that cuts a path down to its last segment.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;

public class NetworkUtils {

    /**
     * isDeviceRooted probes each of these locations; any existing file counts, including the APK
     * entry.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A null NetworkInfo, whether from a missing manager or from no active network, gives
        // false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Unlike isNetworkAvailable, a network that is still connecting also counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    // Rooted when the build is signed with test keys or an su binary is present in the
    // device's system paths.
    public static boolean isDeviceRooted(Context context) {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        // Returns on the first path found, so the order of SU_PATHS only changes how many files
        // are probed.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole string is
        // returned; "/a/b.png" gives "b.png", and a trailing slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
