package com.tortavex.connect;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Android does and Robolectric doesn't: the manifest's providers start before the
 * Application's onCreate, the VM is Android's (Retrofit then delivers its callbacks on the main thread), an
 * installed package is signed, and its process is named after the package (WorkManager runs work only there).
 * Each test's application is a process of its own: LocalBroadcastManager, a process singleton, starts anew (an
 * earlier test's activities, never destroyed here, would keep receiving the app's broadcasts).
 */
public class HostApplication extends TORTAVEXConnectApplication {

    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        getApplicationInfo().processName = getPackageName();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.tortavex.connect.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.tortavex.connect.androidx-startup");
        super.onCreate();
    }
}
