/*
 * Creates RTM clients for Android. The class initializer registers the JNI library name with
 * RtmSdkContext before any client exists, and createRtmInstance builds an RtmClientImpl around a
 * context that resolves directories and device data through AgoraSysUtils.
 */
package io.agora.rtm.internal;

import android.content.Context;

import io.agora.common.annotation.NonNull;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;

public class RtmManager {
    public static final String RTM_SDK_LIBRARY_NAME = "agora-rtm-sdk-jni";

    /**
     * Runs once at class load, so the library name is set before createRtmInstance can construct a
     * client.
     */
    static
    {
        RtmSdkContext.setLibraryName(RTM_SDK_LIBRARY_NAME);
    }

    public static RtmClient createRtmInstance(@NonNull final Context context, @NonNull final String appId,
                                                    @NonNull final RtmClientListener listener) {
        // The anonymous RtmSdkContext captures the Android context, and each getter asks
        // AgoraSysUtils again on every call instead of caching a value.
        return new RtmClientImpl(new RtmSdkContext(){
                                     @Override
                                     public String getDataDir() {
                                         return AgoraSysUtils.getCacheDir(context);
                                     }

                                     @Override
                                     public String getConfigDir() {
                                         return AgoraSysUtils.getAppStorageDir(context);
                                     }

                                     @Override
                                     public String getSystemInfo() {
                                         return AgoraSysUtils.getSystemInfo();
                                     }

                                     @Override
                                     public String getPluginDir() {
                                         return AgoraSysUtils.getNativeLibraryDir(context);
                                     }

                                     @Override
                                     public String getDeviceInfo() {
                                         return AgoraSysUtils.getDeviceInfo();
                                     }

                                     @Override
                                     public String getDeviceId() {
                                         return AgoraSysUtils.getDeviceId();
                                     }
                                 }, appId,
                listener);
    }
}
