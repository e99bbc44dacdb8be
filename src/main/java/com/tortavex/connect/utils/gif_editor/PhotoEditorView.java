package com.tortavex.connect.utils.gif_editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One picture slot of the GIF editor: an image filling the slot, and whether a picture has been
 * put into it.
 */
public class PhotoEditorView extends RelativeLayout {

    private final ImageView source;
    private boolean imageAdded;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    public void setImageAdded(boolean imageAdded) {
        this.imageAdded = imageAdded;
    }
}
