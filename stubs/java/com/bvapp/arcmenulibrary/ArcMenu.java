/*
 * Stand-in for com.bvapp.arcmenulibrary.ArcMenu (an arc menu library), which no registry serves.
 * Own code, written from the app's calls: a round menu button; tapping it fans the added items out
 * on an arc around it, each with its label, and tapping it again or an item folds them back.
 */
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ArcMenu extends ViewGroup {

    private final FloatingActionButton menuButton;
    private final List<View> items = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private final float density;
    private OnClickListener menuClickListener;
    private boolean open;
    private boolean tooltipShown = true;
    private float fromDegree = 270f;
    private float toDegree = 360f;
    private int childSize;
    private int expandDuration = 300;
    private int collapseDuration = 300;
    private int tooltipBackColor = Color.TRANSPARENT;
    private int tooltipTextColor = Color.BLACK;
    private float tooltipCorner;
    private float tooltipPadding;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        childSize = (int) (40 * density);
        menuButton = new FloatingActionButton(context);
        menuButton.setOnClickListener(v -> {
            // The listener runs before the menu changes, so isOpen() still tells the state the
            // tap leaves.
            if (menuClickListener != null) {
                menuClickListener.onClick(this);
            }
            setOpen(!open);
        });
        addView(menuButton);
    }

    /**
     * Called when the menu button is tapped. The menu itself does not take taps.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        menuClickListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Whether the items' labels are shown next to them.
     */
    public void showTooltip(boolean show) {
        tooltipShown = show;
        for (TextView label : labels) {
            label.setVisibility(open && tooltipShown ? VISIBLE : INVISIBLE);
        }
    }

    public void setToolTipBackColor(int color) {
        tooltipBackColor = color;
    }

    public void setToolTipTextColor(int color) {
        tooltipTextColor = color;
    }

    /**
     * Corner radius of the labels, in dp.
     */
    public void setToolTipCorner(float corner) {
        tooltipCorner = corner * density;
    }

    /**
     * Padding of the labels, in dp.
     */
    public void setToolTipPadding(float padding) {
        tooltipPadding = padding * density;
    }

    public void setIconSize(int size) {
        menuButton.setIconSize(size);
    }

    public void setIcon(Drawable icon) {
        menuButton.setIcon(icon);
    }

    /**
     * The items are spread from the first angle to the second, in degrees clockwise from the
     * right. The menu button sits on the side facing the middle of that arc.
     */
    public void setArc(float fromDegree, float toDegree) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        requestLayout();
    }

    /**
     * Durations in milliseconds of the items folding in and fanning out. The directions and
     * interpolators belong to the menu's own hide and show movement, which this menu does not
     * make.
     */
    public void setAnim(int durationOut, int durationIn, int directionOut, int directionIn,
                        int interpolatorOut, int interpolatorIn) {
        collapseDuration = durationOut;
        expandDuration = durationIn;
    }

    /**
     * Width and height of each item, in pixels.
     */
    public void setChildSize(int size) {
        childSize = size;
        requestLayout();
    }

    public void addItem(View item, String label, OnClickListener listener) {
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextColor(tooltipTextColor);
        labelView.setTextSize(10);
        int padding = (int) tooltipPadding;
        labelView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tooltipBackColor);
        background.setCornerRadius(tooltipCorner);
        labelView.setBackground(background);

        item.setOnClickListener(v -> {
            setOpen(false);
            if (listener != null) {
                listener.onClick(v);
            }
        });
        item.setVisibility(open ? VISIBLE : INVISIBLE);
        labelView.setVisibility(open && tooltipShown ? VISIBLE : INVISIBLE);
        items.add(item);
        labels.add(labelView);
        addView(item);
        addView(labelView);
    }

    private void setOpen(boolean open) {
        this.open = open;
        for (int i = 0; i < items.size(); i++) {
            animateChild(items.get(i), open);
            if (tooltipShown) {
                animateChild(labels.get(i), open);
            }
        }
    }

    private void animateChild(View child, boolean show) {
        child.animate().cancel();
        if (show) {
            child.setVisibility(VISIBLE);
            child.setAlpha(0f);
            child.setScaleX(0f);
            child.setScaleY(0f);
            child.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(expandDuration).withEndAction(null).start();
        } else {
            child.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(collapseDuration)
                    .withEndAction(() -> child.setVisibility(INVISIBLE)).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        int wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        menuButton.measure(wrapSpec, wrapSpec);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).measure(itemSpec, itemSpec);
            labels.get(i).measure(wrapSpec, wrapSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int buttonWidth = menuButton.getMeasuredWidth();
        int buttonHeight = menuButton.getMeasuredHeight();
        // The button sits against the edges opposite the arc's middle direction.
        double middle = Math.toRadians((fromDegree + toDegree) / 2);
        int centerX = (int) (width / 2 - Math.round(Math.cos(middle)) * (width / 2 - buttonWidth / 2 - getPaddingRight()));
        int centerY = (int) (height / 2 - Math.round(Math.sin(middle)) * (height / 2 - buttonHeight / 2 - getPaddingBottom()));
        menuButton.layout(centerX - buttonWidth / 2, centerY - buttonHeight / 2,
                centerX + buttonWidth / 2, centerY + buttonHeight / 2);

        int count = items.size();
        if (count == 0) {
            return;
        }
        float step = count > 1 ? (toDegree - fromDegree) / (count - 1) : 0;
        // Far enough out that neighbouring items do not overlap.
        double radius = Math.max(buttonWidth / 2 + childSize, count > 1
                ? (childSize + 8 * density) / (2 * Math.sin(Math.toRadians(Math.abs(step) / 2)))
                : 0);
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(fromDegree + i * step);
            int itemX = (int) (centerX + radius * Math.cos(angle));
            int itemY = (int) (centerY + radius * Math.sin(angle));
            View item = items.get(i);
            item.layout(itemX - childSize / 2, itemY - childSize / 2, itemX + childSize / 2, itemY + childSize / 2);

            // The label sits on the far side of the item from the button.
            TextView label = labels.get(i);
            int labelWidth = label.getMeasuredWidth();
            int labelHeight = label.getMeasuredHeight();
            int gap = (int) (4 * density);
            int labelLeft = Math.cos(angle) < 0
                    ? itemX - childSize / 2 - gap - labelWidth
                    : itemX + childSize / 2 + gap;
            label.layout(labelLeft, itemY - labelHeight / 2, labelLeft + labelWidth, itemY + labelHeight / 2);
        }
    }
}
