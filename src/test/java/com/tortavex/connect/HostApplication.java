package com.tortavex.connect;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The host's part that Android does and Robolectric doesn't: the manifest's providers start before the
 * Application's onCreate, and the VM is Android's (Retrofit then delivers its callbacks on the main thread).
 */
public class HostApplication extends TORTAVEXConnectApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.tortavex.connect.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortavex.connect.androidx-startup");
        super.onCreate();
    }
}
