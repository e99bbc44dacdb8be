/*
 * Drops clicks that arrive under 1000 ms after the last accepted one, and passes the others to the
 * subclass.
 */
package com.tortavex.connect.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        // Dropped clicks don't reset the timer: if a click is accepted at 5000 ms, one at 5600 is
        // dropped and one at 6000 passes.
        if (currentTime - lastClickTime < 1000) {
            return; // Ignore the click
        }
        lastClickTime = SystemClock.uptimeMillis();
        onDebouncedClick(v); // Proceed with your actual click handling
    }

    public abstract void onDebouncedClick(View v);
}
