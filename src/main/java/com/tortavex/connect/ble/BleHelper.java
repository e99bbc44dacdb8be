package com.tortavex.connect.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the user to turn Bluetooth on. The answer comes back to the activity's onActivityResult
 * with request code 1.
 */
public class BleHelper {

    private static final int REQUEST_ENABLE_BT = 1;

    private final BluetoothAdapter bluetoothAdapter;

    public BleHelper(Activity activity) {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public void start(Activity activity) {
        // Nothing to ask when Bluetooth is already on or the device has no adapter.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }
}
