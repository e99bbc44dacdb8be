/*
 * Draws an outlined dot for each adapter page and fills the dot of the current page. setViewPager
 * subscribes the view to page selection and adapter swaps, and observeAdapter keeps a
 * DataSetObserver on whichever adapter is current. A selection changes only the fill and redraws;
 * an adapter swap or a change in page count also re-measures, because the width depends on the
 * count. Until setViewPager runs, the adapter is null and nothing is drawn.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private float radius;
    private int currentPage;

    // Pages added to or removed from the adapter change the number of dots.
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // requestLayout is needed because the measured width grows or shrinks with the page
            // count; invalidate alone would keep the old width.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels; on a density of 2 this gives a 6 px radius. setRadius
        // overrides it with a value in pixels.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        pagePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that a view moved to a new pager stops reacting to
        // the old one.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager.removeOnAdapterChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
        // observeAdapter unregisters the observer from the old adapter before registering it on
        // the new one.
        observeAdapter(viewPager.getAdapter());
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    private void observeAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Dots are 2 radii wide with one diameter between them, plus room for the stroke.
        float stroke = pagePaint.getStrokeWidth();
        // With count 3, radius 6, stroke 2 and no padding: 3*12 + 2*12 + 2*2 + 1 = 65 px. Math.max
        // stops a count of 0 from subtracting a gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * 2 * radius + 2 * stroke + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2 * stroke + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The distance from centre to centre is four radii: one diameter for the dot plus one
        // diameter of gap, matching onMeasure.
        float spacing = 4 * radius;
        float rowWidth = (count - 1) * spacing;
        // Centres the row in the padded area. With width 65, radius 6 and count 3, rowWidth is 48
        // and cx is 32.5 - 24 = 8.5, giving dots at 8.5, 32.5 and 56.5.
        float cx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f - rowWidth / 2f;
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = cx + i * spacing;
            // If currentPage is at or past count, for example after pages are removed, every dot
            // is drawn outlined.
            canvas.drawCircle(x, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    /**
     * Scroll progress is ignored, so the fill jumps to the next dot only when onPageSelected
     * reports a new page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        observeAdapter(newAdapter);
        // A new adapter may show a different item, so the current page is read again from the
        // pager.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }
}
