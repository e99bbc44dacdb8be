/*
 * Activity that shows a full-screen, non-cancelable dialog and announces it with a local
 * "dialog_handling" broadcast carrying dialog_event true. Pressing the stop view pauses the sound
 * player, dismisses the dialog, broadcasts false, enqueues an update request and finishes the
 * activity. onDestroy broadcasts false and dismisses again.
 */
package com.tortavex.connect.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.SocialDistancingUserUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialDistanceAlert extends Activity {

  Dialog dialog;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      broadcastDialogEvent(true);
      // The player is captured by the stop handler so it can be paused there.
      SoundPlayer player = SoundPlayer.getInstance(SocialDistanceAlert.this);

      dialog = new Dialog(this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Because the dialog is not cancelable, back presses and outside taps do not close it; only
      // the stop view does.
      dialog.setCancelable(false);
      dialog.setContentView(R.layout.social_distancing_dialog);
      // The window size is set after the content view so the dialog fills the screen.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      AppCompatTextView stop = dialog.findViewById(R.id.stop);
      stop.setOnClickListener(view -> {
        if (dialog != null) {
          if (player != null) player.pause();
          if (dialog.isShowing()) {
            dialog.dismiss();
            broadcastDialogEvent(false);
            // The request is enqueued asynchronously and the activity finishes without waiting for
            // it.
            postDistancingUpdate();
            if (dialog != null) dialog.dismiss();
            finish();
          }
        }
      });
      if (dialog != null) dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs on every destroy, including after the stop handler already broadcast false, so
    // receivers can get the false event twice.
    broadcastDialogEvent(false);
    try {
      if (dialog != null) dialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void broadcastDialogEvent(boolean status) {
    try {
      Intent intent = new Intent("dialog_handling");
      intent.putExtra("dialog_event", status);
      LocalBroadcastManager.getInstance(SocialDistanceAlert.this).sendBroadcast(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void postDistancingUpdate() {
    try {
      ApiService apiInterface =
          ApiServiceFactory.createConfiguredApi(ApiService.class);
      Call<SocialDistancingUserUpdateResponse> responseCall =
          apiInterface.postSocialDistancingAttempt();

      // Both callbacks are empty, so the response and any failure are ignored.
      responseCall.enqueue(new Callback<SocialDistancingUserUpdateResponse>() {
        @Override public void onResponse(Call<SocialDistancingUserUpdateResponse> call,
                                Response<SocialDistancingUserUpdateResponse> response) {

        }

        @Override public void onFailure(Call<SocialDistancingUserUpdateResponse> call,
                                Throwable t) {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
