/*
 * Pages a list of communication items as banner views in a ViewPager, each page built from a
 * data-bound layout. When an item has no pre-signed URL, its page starts a PresignedUrlTask for
 * the item's image URL. When it has one, the image is loaded through Glide, and a failed load
 * starts the task again. Taps on a page pass the item's id and type to the PairCallback given at
 * construction.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tortavex.connect.binding.CommunicationItemBinding4;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.DebouncedClickListener;
import com.tortavex.connect.s3.PairCallback;
import com.tortavex.connect.s3.PresignedUrlTask;
import com.tortavex.connect.models.CommunicationListItem;

import java.util.ArrayList;
import java.util.List;

public class CommunicationPagerAdapter extends PagerAdapter {

    private PairCallback actionListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before setItems; setItems may replace it with the caller's
     * list.
     */
    private List<CommunicationListItem> items = new ArrayList<>();

    public CommunicationPagerAdapter(Context context, PairCallback actionListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
    }

    private void preloadImage(CommunicationListItem item) {
        // A null or empty image URL starts no task.
        if (item.getImageUrl() != null && !TextUtils.isEmpty(item.getImageUrl())) {
            new PresignedUrlTask(context, item).execute(item.getImageUrl());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key object, so a page's view matches
        // only its own key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommunicationItemBinding4 binding = DataBindingUtil.inflate(inflater, R.layout.activity_dashboard_header_layout, container, false);

        final CommunicationListItem item = items.get(position);
        binding.setItem(item);

        binding.playIcon.setVisibility(item.getIsVideo() ? View.VISIBLE : View.GONE);
        binding.attachView.setVisibility(item.isDocumentAttached() ? View.VISIBLE:View.GONE);

        // With no pre-signed URL yet, nothing is loaded into the page here; only the task is
        // started.
        if (item.getPreSignedUrl() == null) {
            preloadImage(item);
        } else {
            final RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_empty_banner)
                    .error(R.drawable.ic_empty_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);


            // The DATA disk-cache setting placed after apply replaces the ALL from requestOptions
            // for this request.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getPreSignedUrl())
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            preloadImage(item);
                            // Returning true marks the failure as handled, so Glide does not apply
                            // the error drawable to the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            binding.bannerMessageImage.setVisibility(View.VISIBLE);
                            binding.defaultBannerImage.setVisibility(View.GONE);
                            // Returning false lets Glide still place the bitmap into
                            // bannerMessageImage once the default banner is hidden.
                            return false;
                        }
                    })
                    .into(binding.bannerMessageImage);

        }

        binding.getRoot().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                actionListener.onResult(item.getId(), item.getType());
            }
        });

        // The page view is inserted at index 0 only when the container itself has a parent;
        // otherwise it is returned without being added.
        if (container.getParent() != null) {
            container.addView(binding.getRoot(), 0);
        }

        return binding.getRoot();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null here, with restoreState ignoring its input, means no pager state is kept
        // across recreation.
        return null;
    }

    public void setItems(List<CommunicationListItem> items) {
        this.items = new ArrayList<>();
        if (items != null) {
            // A null argument leaves an empty list; any other list is kept by reference, not
            // copied.
            this.items = items;
        }
        notifyDataSetChanged();
    }
}
