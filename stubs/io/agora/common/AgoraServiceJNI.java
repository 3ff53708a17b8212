// Stand-in for the common module's native entry class: the engine it would load is the Java
// stand-in in io.agora.rtm.jni, so it is always ready.
package io.agora.common;

import io.agora.rtm.jni.AgoraRtmServiceJNI;
import io.agora.rtm.jni.NativeService;

public class AgoraServiceJNI {
    public static final String SDK_VERSION = "1.0.0-standin";

    public static boolean ensureNativeInitialized() {
        return true;
    }

    public static String nativeGetSdkVersion() {
        return SDK_VERSION;
    }

    public static long createRtmService(String appId, String deviceId, String deviceInfo, String systemInfo,
                                        String configDir, String dataDir, String pluginDir) {
        return AgoraRtmServiceJNI.newObject(new NativeService(dataDir));
    }

    public static long newPointerArray(int length) {
        return AgoraRtmServiceJNI.newObject(new long[length]);
    }

    public static void setPointerArrayElement(long array, int index, long value) {
        ((long[]) AgoraRtmServiceJNI.getObject(array))[index] = value;
    }

    public static void deletePointerArray(long array) {
        AgoraRtmServiceJNI.deleteObject(array);
    }
}
