/*
 * Shows a row of picture slots backed by a list of URIs, where a null entry is an empty slot with
 * an add button. Bitmaps loaded through Glide are cached by position. One slot index is tracked as
 * selected. Tapping an empty slot selects it. Callers fill, replace, clear and compact slots
 * through the public methods, each of which refreshes the list.
 */
package com.tortavex.connect.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortavex.connect.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GifPictureAdapter extends RecyclerView.Adapter<GifPictureAdapter.GifViewHolder> {

    private List<Uri> uris = new ArrayList<>();
    /**
     * Keys are positions, not URIs, so any change that moves or replaces entries must drop the
     * affected keys.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Starts at 0, so the first slot is selected until changed. -1 means nothing is selected.
     */
    private int selectedPosition = 0;

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public void replaceUri(int position, Uri tempUri) {
        uris.set(position, tempUri);
        // Dropping the cached bitmap makes the next bind load the new URI.
        bitmapCache.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        Uri uri = uris.get(position);
        // Records what this holder shows, so a late Glide result for an earlier URI is not drawn
        // into a recycled holder.
        holder.boundUri = uri;
        View.OnLongClickListener longClickListener = null;
        if (uri != null) {
            // clearSelection stores null values, so a present key alone does not mean a usable
            // bitmap.
            if (bitmapCache.containsKey(position) && bitmapCache.get(position) != null)
                holder.image.setImageBitmap(bitmapCache.get(position));
            else {
                holder.image.setImageBitmap(null);
                Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(uri)
                    .centerCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Cached under the position captured at bind time, even when the
                            // holder has since been rebound.
                            bitmapCache.put(position, resource);
                            if (uri.equals(holder.boundUri))
                                holder.image.setImageBitmap(resource);
                        }
                    });
            }
            // Only positions 3 to 5 bounce on long press
            if (position > 2 && position < 6) {
                longClickListener = v -> {
                    Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.bounce);
                    holder.itemView.startAnimation(animation);
                    // Returning false leaves the long press unconsumed.
                    return false;
                };
            }
            holder.itemView.setOnLongClickListener(longClickListener);
            // Filled slots react only to long presses.
            holder.itemView.setOnClickListener(null);
            holder.addButton.setVisibility(View.GONE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.selectedView.setVisibility(View.GONE);
            holder.image.setImageBitmap(null);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(view -> {
                // The full refresh redraws the previous selection without its indicator.
                selectedPosition = position;
                notifyDataSetChanged();
            });
        }
        // Runs after both branches, so the indicator depends only on selectedPosition. This
        // includes filled slots and overrides the GONE set for empty slots.
        if(selectedPosition==position) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
    }

    public void appendUris(List<Uri> uris) {
        // New entries go at the end, so cached positions stay valid.
        this.uris.addAll(uris);
        notifyDataSetChanged();
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_row_picture, parent, false);
        return new GifViewHolder(view);
    }

    public void addPlaceholder() {
        uris.add(null);
        notifyDataSetChanged();
    }

    public List<Uri> getUris() {
        // Returns the live list. Changes made through it are not followed by a refresh.
        return uris;
    }

    public void clearSelection() {
        if (selectedPosition > -1) {
            // The selected slot becomes empty, and its cache entry is kept with a null value.
            uris.set(selectedPosition, null);
            bitmapCache.put(selectedPosition, null);
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = -1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void removeEmptyItems() {
        List<Uri> listed = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            if (uris.get(i) != null)
                listed.add(uris.get(i));
        }
        // Positions shift when empty slots are dropped, so the whole cache is cleared. For
        // example, [a, null, b] becomes [a, b] and b moves from 2 to 1.
        selectedPosition = -1;
        uris.clear();
        bitmapCache.clear();
        uris.addAll(listed);
        notifyDataSetChanged();
    }

    class GifViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private View selectedView;
        private ImageView addButton;
        private Uri boundUri;

        private GifViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            selectedView = itemView.findViewById(R.id.selected_view);
            addButton = itemView.findViewById(R.id.add_btn);
        }

    }

}
