package io.agora.rtm.internal;

import io.agora.common.Logging;

/**
 * Directories and device strings that the native service is created with.
 */
public abstract class RtmSdkContext {
    public static final String TAG = "RtmSdkContext";
    public static String sLibraryName;

    public abstract String getDataDir();

    public abstract String getConfigDir();

    public abstract String getSystemInfo();

    public abstract String getPluginDir();

    public abstract String getDeviceInfo();

    public abstract String getDeviceId();

    public static void setLibraryName(String libraryName) {
        sLibraryName = libraryName;
    }

    /**
     * Maps a native value through the enum's static swigToEnum. Returns null for a value the enum
     * does not hold.
     */
    @SuppressWarnings("unchecked")
    public static <T> T swigValueToEnumSafe(int value, Class<T> enumClass) {
        try {
            return (T) enumClass.getMethod("swigToEnum", int.class).invoke(null, value);
        } catch (Exception e) {
            Logging.e(TAG, "no " + enumClass.getSimpleName() + " with value " + value);
            return null;
        }
    }
}
