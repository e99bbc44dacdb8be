/*
 * Animation listener that shows the game activity's frames layout when the animation ends; start
 * and repeat do nothing.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {

    final GamePlayActivity activity;

    ShowViewAnimationListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only at the end, so the frames stay hidden while the animation runs.
        activity.framesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
