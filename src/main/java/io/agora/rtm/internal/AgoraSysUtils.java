/*
 * Static helpers that turn an Android Context and android.os.Build fields into strings. The paths
 * are the absolute cache, files and native-library directories. getSystemInfo yields text of the
 * form "Android <release> (API <level>)".
 */
package io.agora.rtm.internal;

import android.content.Context;
import android.os.Build;

public class AgoraSysUtils {
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getAppStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getNativeLibraryDir(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Built only from the manufacturer, device and build id, joined by slashes, so devices of the
     * same model and build share the same value.
     */
    public static String getDeviceId() {
        return Build.MANUFACTURER + "/" + Build.DEVICE + "/" + Build.ID;
    }
}
