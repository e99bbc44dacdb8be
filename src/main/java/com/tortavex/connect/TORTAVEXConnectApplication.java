/*
 * Holds the process-wide singleton that other code reaches through getInstance, along with the
 * dependency component, AppPreferences and FirebaseAnalytics, all created in onCreate. It observes
 * the whole process lifecycle and turns each ON_START and ON_STOP into a local "lifecycle_observe"
 * broadcast whose "lifecycle_event" extra is true or false. BackgroundService listens for that
 * broadcast to choose between an on-screen alert and a notification. onCreate also registers
 * BluetoothStateReceiver at run time so that the service follows the adapter state.
 */
package com.tortavex.connect;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavex.connect.Bluetooth.receiver.BluetoothStateReceiver;
import com.tortavex.connect.core.di.component.AppComponent;
import com.tortavex.connect.core.di.component.AppComponentFactory;
import com.tortavex.connect.core.di.component.AppComponentFactory.AppComponentBuilder;
import com.tortavex.connect.core.di.module.AppModule;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.utils.AppSignatureHelper;

public class TORTAVEXConnectApplication extends Application implements LifecycleObserver {

    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static TORTAVEXConnectApplication instance;
    private AppComponent appComponent;
    private AppPreferences preferences;
    private FirebaseAnalytics analytics;

    private void broadcastLifecycleEvent(boolean isAppForegrounded) {
        // Broadcasts a lifecycle event
        Intent lifecycleEventIntent = new Intent("lifecycle_observe");
        // Local broadcasts reach only receivers registered in this process at that moment, such as
        // those BackgroundService registers in onStartCommand. A change sent before they register
        // is not delivered to them.
        lifecycleEventIntent.putExtra("lifecycle_event", isAppForegrounded);
        LocalBroadcastManager.getInstance(this).sendBroadcast(lifecycleEventIntent);
    }

    public static TORTAVEXConnectApplication getInstance() { return instance; }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP after the last activity stops, with a short delay,
     * and ON_START when the first activity starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {broadcastLifecycleEvent(false);}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {broadcastLifecycleEvent(true);}

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Observe the lifecycle of the whole process
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppComponentBuilder builder = AppComponentFactory.builder();
        builder.appModule(new AppModule(this));
        appComponent = builder.build();
        // Created before the receiver below is registered, since its STATE_ON branch reads these
        // preferences through getInstance.
        preferences = new AppPreferences(getApplicationContext());
        // The adapter's state broadcast reaches only receivers registered at run time (API 26+).
        registerReceiver(new BluetoothStateReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        MultiDex.install(this);
        analytics = FirebaseAnalytics.getInstance(this);

        new AppSignatureHelper(this).getAppSignatures();
    }
}
