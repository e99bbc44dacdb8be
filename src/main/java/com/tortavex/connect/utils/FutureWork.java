package com.tortavex.connect.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;

/**
 * Runs once the banner interval has passed after the latest-news popup was closed, and sets the
 * popup registry back to "yes" so that the popup is shown again on the next resume.
 */
public class FutureWork extends Worker {

    public FutureWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        TORTAVEXConnectApplication.getInstance().getPreferences().saveString(
                context.getResources().getString(R.string.dynamic_popup_registry),
                context.getResources().getString(R.string.dynamic_popup_data_status_yes));
        return Result.success();
    }
}
