/*
 * Glide listener that builds the jigsaw board once the puzzle bitmap has loaded. On success it
 * dismisses the loading dialog, draws the border, and shows the full image. It then creates,
 * shuffles and scatters the activity's pieces across the given layout with a shared drag listener,
 * and plays a drop animation. On failure it shows an error and closes the activity after a delay.
 * It reads and fills the activity's fields directly, including pieces.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tortavex.connect.R;
import com.tortavex.connect.jigsaw.controller.DragTouchListener;
import com.tortavex.connect.jigsaw.widget.PuzzlePieceView;

import java.util.Collections;
import java.util.Random;

class PuzzleBoardLoadListener implements RequestListener<Bitmap> {

    final RelativeLayout layout;

    final GamePlayActivity activity;

    PuzzleBoardLoadListener(GamePlayActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The dialog is dismissed only for a non-null bitmap, but board setup below runs in either
        // case.
        if(resource!=null) {
            if(activity.loadingDialog!=null) {
                activity.loadingDialog.dismiss();
            }
        }
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            activity.border.setBackgroundDrawable(
                    ContextCompat.getDrawable(activity,
                            R.drawable.jigsaw_gameplay_border));
        } else {
            activity.border.setBackground(
                    ContextCompat.getDrawable(activity,
                            R.drawable.jigsaw_gameplay_border));
        }
        activity.resultantImage.setImageBitmap(resource);
        activity.pieces = activity.createPuzzlePieces();
        // One listener instance is shared by every piece.
        DragTouchListener touchListener = new DragTouchListener(activity, activity);
        // Shuffling changes the order in which pieces are added, which sets their stacking order
        // and the height each one gets below.
        Collections.shuffle(activity.pieces);
        // Pieces are scattered at random horizontal positions near the bottom, each a little higher than the last.
        int k=10;
        for (PuzzlePieceView piece : activity.pieces) {
            piece.setOnTouchListener(touchListener);
            layout.addView(piece);
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) piece
                    .getLayoutParams();
            // The margin ranges from 0 to width minus rowIndex minus one. For a 1080 px wide
            // layout and a rowIndex of 200, it falls between 0 and 879.
            lParams.leftMargin = new Random()
                    .nextInt(layout.getWidth() - piece.rowIndex);
            // k starts at 10 and grows by 4 per piece. With a 1600 px tall layout and a
            // columnIndex of 300, the first piece gets 1290 and the second 1286.
            lParams.topMargin = layout.getHeight() - piece.columnIndex-k;
            k=k+4;
            // Large negative right and bottom margins keep the layout from shrinking a piece
            // placed near its right or bottom edge.
            lParams.bottomMargin = -1000;
            lParams.rightMargin = -1000;
            piece.setLayoutParams(lParams);
        }
        // Plays on the whole layout for 1.5 seconds after all pieces are placed.
        YoYo.with(Techniques.DropOut)
                .duration(1500)
                .playOn(layout);
        // Returning true stops Glide from also delivering the bitmap to the target, since it is
        // set on resultantImage above.
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // The error toast and the delayed finish happen only when a loading dialog exists;
        // otherwise the failure is consumed silently.
        if(activity.loadingDialog!=null) {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity,"Error while starting the puzzle. Try again after sometime.",Toast.LENGTH_LONG).show();
            // Waits two seconds so the toast is visible before the activity closes.
            new Handler().postDelayed(() -> activity.finish(), 2000);
        }
        return true;
    }
}
