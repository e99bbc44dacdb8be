/*
 * Shared helpers for the app's activities: opening another screen with an optional slide
 * transition, reading the installed version name, hiding the soft keyboard, and checking
 * connectivity with a short toast for the offline case.
 */
package com.tortavex.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavex.connect.utils.NetworkUtils;

public class BaseActivity extends AppCompatActivity {

    public void openActivity(Intent intent, boolean animate) {
        startActivity(intent);
        if (animate) {
            // Called right after startActivity so the slide pair applies to the transition just
            // started.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands in for the version when the package lookup fails, so callers
            // never get null.
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached view supplies the window token, which avoids a
        // null dereference.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public void handleNoNetwork() {
        Toast.makeText(this, getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
    }
}
