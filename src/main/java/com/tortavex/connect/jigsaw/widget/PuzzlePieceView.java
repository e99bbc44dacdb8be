/*
 * Image view for one puzzle piece, carrying the position it must reach and whether it can still be
 * dragged.
 */
package com.tortavex.connect.jigsaw.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Extends AppCompatImageView & contains metadata to validate correct placement
 */
public class PuzzlePieceView extends AppCompatImageView {

    public boolean movable;
    /**
     * Target left and top margins, in the same pixel space as the RelativeLayout margins that the
     * drag listener compares them to.
     */
    public int targetLeft;
    public int targetTop;
    public int rowIndex;
    public int columnIndex;

    public PuzzlePieceView(Context context) {
        super(context);
        movable = true;
    }
}
