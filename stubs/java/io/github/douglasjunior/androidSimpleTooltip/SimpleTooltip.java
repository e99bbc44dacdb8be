/*
 * Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip),
 * which no registry serves. Own code, written from the app's calls: a tooltip shown in a popup
 * below its anchor view, with an arrow pointing at the anchor, built with SimpleTooltip.Builder.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private PopupWindow popupWindow;
    private ObjectAnimator animator;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    /**
     * Builds a new popup and shows it at once on every call. The library instead posts the showing
     * to the anchor's root view, and throws when show is called on a tooltip that has been
     * dismissed.
     */
    public void show() {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        View content;
        TextView textView;
        if (builder.contentLayoutId != 0) {
            content = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false);
            textView = content.findViewById(builder.textViewId);
        } else {
            textView = new TextView(context);
            int padding = (int) (8 * density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.WHITE);
            content = textView;
        }
        textView.setText(builder.text);
        if (builder.textColor != null) {
            textView.setTextColor(builder.textColor);
        }
        if (builder.backgroundColor != null || builder.contentLayoutId == 0) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(builder.backgroundColor != null ? builder.backgroundColor : Color.DKGRAY);
            background.setCornerRadius(4 * density);
            content.setBackground(background);
        }

        int arrowColor = builder.arrowColor != null ? builder.arrowColor
                : (builder.backgroundColor != null ? builder.backgroundColor : Color.DKGRAY);
        ArrowView arrow = new ArrowView(context, arrowColor);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        float arrowWidth = builder.arrowWidth > 0 ? builder.arrowWidth : 12 * density;
        float arrowHeight = builder.arrowHeight > 0 ? builder.arrowHeight : 8 * density;
        container.addView(arrow, new LinearLayout.LayoutParams((int) arrowWidth, (int) arrowHeight));
        container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Wraps long text within the screen width.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (16 * density);
        container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        popupWindow = new PopupWindow(container, container.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        content.setOnClickListener(v -> dismiss());

        // Centred under the anchor, as far as the screen allows.
        View anchor = builder.anchorView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() / 2 - container.getMeasuredWidth() / 2;
        x = Math.max(margin, Math.min(x, screenWidth - margin - container.getMeasuredWidth()));
        int y = location[1] + anchor.getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // The arrow points at the middle of the anchor.
        arrow.setTranslationX(location[0] + anchor.getWidth() / 2f - (x + container.getMeasuredWidth() / 2f));

        // False here only dims the whole window behind the popup. The library instead lays its own
        // overlay over the screen and leaves the anchor highlighted.
        if (!builder.transparentOverlay) {
            dimBehind(container);
        }
        if (builder.animated) {
            animator = ObjectAnimator.ofFloat(container, "translationY", 0, 6 * density);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    private void dimBehind(View popupContent) {
        View root = popupContent.getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.3f;
            windowManager.updateViewLayout(root, params);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (animator != null) {
            animator.cancel();
        }
        if (builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(this);
        }
    }

    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private boolean animated;
        private boolean transparentOverlay = true;
        private Integer arrowColor;
        private Integer backgroundColor;
        private Integer textColor;
        private float arrowHeight;
        private float arrowWidth;
        private int contentLayoutId;
        private int textViewId;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * False darkens the screen behind the tooltip.
         */
        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * The tooltip's body is this layout; the text goes into its TextView textViewId.
         */
        public Builder contentView(int contentLayoutId, int textViewId) {
            this.contentLayoutId = contentLayoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
