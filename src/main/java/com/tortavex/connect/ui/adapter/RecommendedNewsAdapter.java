/*
 * Shows recommended news items through data binding, with play and attachment icons that follow
 * each item's flags. It loads each thumbnail from the item's presigned URL via Glide. An item
 * without that URL, or whose load fails, is handed to a PresignedUrlTask. A tap reports the
 * thumbnail view, the item and its position to an OnNewsClickListener. The list starts empty and
 * is swapped wholesale by replaceItems.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CommunicationItemBinding;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.s3.PresignedUrlTask;
import com.tortavex.connect.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendedNewsAdapter extends RecyclerView.Adapter<RecommendedNewsAdapter.NewsViewHolder> {

    private List<CommunicationListItem> items = new ArrayList<>();
    private OnNewsClickListener listener;
    private Context context;

    public RecommendedNewsAdapter(Context context, OnNewsClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    private void loadImage(final CommunicationListItem item) {
        if (item.getImageUrl() != null && !TextUtils.isEmpty(item.getImageUrl())) {
            new PresignedUrlTask(context, item).execute(item.getImageUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item that moves to another position gets a different id.
        return position;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        final int index = position;
        final CommunicationListItem item = items.get(index);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        // Runs after the pending bindings are applied, so these visibility settings are not
        // overwritten by the binding in this bind.
        holder.binding.playIcon.setVisibility(item.getIsVideo() ? View.VISIBLE : View.GONE);
        holder.binding.attachIcon.setVisibility(item.isDocumentAttached() ? View.VISIBLE : View.GONE);
        // Without a presigned URL, earlier loads are cleared and the placeholder shown. The task receives the item itself.
        if (item.getPreSignedUrl() == null) {
            Glide.with(context).clear(holder.binding.thumbnailImage);
            holder.binding.thumbnailImage.setImageResource(R.drawable.ic_empty_banner);
            loadImage(item);
        } else {
            RequestOptions requestOption = new RequestOptions()
                    .placeholder(R.drawable.ic_empty_banner)
                    .error(R.drawable.ic_empty_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // The later diskCacheStrategy(DATA) replaces the ALL set in requestOption.
            RequestBuilder<Bitmap> bitmaprequest = Glide.with(context)
                    .asBitmap()
                    .load(item.getPreSignedUrl())
                    .apply(requestOption)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            bitmaprequest.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning true keeps Glide from showing the error drawable. The item is
                    // handed to a new task instead.
                    loadImage(item);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        holder.binding.thumbnailImage.setImageBitmap(resource);
                    }
                    return true;
                }
            }).into(holder.binding.thumbnailImage);
        }
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // index is the position at bind time, captured when the listener was created.
                listener.onItemClick(holder.binding.thumbnailImage, item, index);
            }
        });
    }

    public void replaceItems(List<CommunicationListItem> items) {
        this.items = new ArrayList<>();
        // The adapter then holds the caller's list itself. Later changes to that list show only
        // after a refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        CommunicationItemBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_recommended_news, parent, false);
        return new NewsViewHolder(v);
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        private CommunicationItemBinding binding;

        private NewsViewHolder(CommunicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface OnNewsClickListener {
        void onItemClick(View view, CommunicationListItem item, int position);
    }

}
