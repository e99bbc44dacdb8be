/*
 * Supplies ViewPager pages that each show one bitmap from a list, inflating a page per position
 * and using the page view itself as that page's key.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tortavex.connect.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The list is kept by reference, not copied, and getCount reads its size, so changes to it
     * need notifyDataSetChanged on this adapter.
     */
    private List<Bitmap> bitmaps;

    public ImagePagerAdapter(List<Bitmap> bitmaps, Context context) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The views match because instantiateItem returns the view itself as the key.
        return view.equals(object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated unattached and added by hand below, because a PagerAdapter must add
        // its own page views to the container.
        View itemView = inflater.inflate(R.layout.structure_gift, container, false);

        ImageView imageView = itemView.findViewById(R.id.img_slider);
        imageView.setImageBitmap(bitmaps.get(position));

        // Attach the item view to the container
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
