/*
 * Binds dashboard communication items as data-bound cards with a banner image, play and attachment
 * indicators, and a bookmark toggle. An item without a pre-signed URL shows the empty-banner
 * drawable and starts a PresignedUrlTask. An item with one loads through Glide and restarts the
 * task on failure. Tapping a card sends the item's id and type to the PairCallback. Tapping the
 * bookmark flips the item's favourite flag between 0 and 1 and writes it through the Room DAO.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CommunicationItemBaseBinding;
import com.tortavex.connect.s3.PairCallback;
import com.tortavex.connect.s3.PresignedUrlTask;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardTabAdapter extends RecyclerView.Adapter<DashboardTabAdapter.DashboardTabViewHolder> {

    private PairCallback actionListener;
    private Context context;
    private List<CommunicationListItem> items = new ArrayList<>();


    public DashboardTabAdapter(Context context, PairCallback actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    private void preloadImage(CommunicationListItem item) {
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
        // Ids equal positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public void onBindViewHolder(DashboardTabViewHolder holder, int position) {
        final CommunicationListItem item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.ivPlay.setVisibility(item.getIsVideo() ? View.VISIBLE : View.GONE);
        holder.binding.attachView.setVisibility(item.isDocumentAttached() ? View.VISIBLE:View.GONE);
        if(item.getPreSignedUrl() == null) {
            // Clearing first cancels any Glide request still aimed at this recycled view, so an
            // earlier item's load does not replace the placeholder set next.
            Glide.with(context).clear(holder.binding.icNews);
            holder.binding.icNews.setImageResource(R.drawable.ic_empty_banner);
            preloadImage(item);
        } else {

            final RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_empty_banner)
                    .error(R.drawable.ic_empty_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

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
                            // the error drawable; the restarted task is the only follow-up.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if(bitmap != null)
                                holder.binding.icNews.setImageBitmap(bitmap);
                            // Returning true tells Glide the resource was handled, so the bitmap
                            // reaches icNews only through the setImageBitmap call above.
                            return true;
                        }
                    })
                    .into(holder.binding.icNews);
        }

        // Applies setItem to the views now rather than on the next frame, so the row shows this
        // item's values when it is laid out.
        holder.binding.executePendingBindings();

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                actionListener.onResult(item.getId(), item.getType());
            }
        });

        // The listener captures this row's item; flags other than 0 and 1 leave both the item and
        // the icon unchanged.
        holder.binding.favoriteView.setOnClickListener((View view) ->  {
            if (item.getFavourite_or_not() == 0) {
                item.setFavourite_or_not(1);
                // The item object is updated in place before the DAO call, so the adapter's list
                // and the stored row hold the same flag.
                TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao().update(item);
                holder.binding.favoriteView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_favourite_selected));
            } else if (item.getFavourite_or_not() == 1) {
                item.setFavourite_or_not(0);
                TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao().update(item);
                holder.binding.favoriteView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_book_mark___white));
            }
        });

        // Sets the icon for the current flag on every bind, because a recycled row may still show
        // the previous item's icon; other flag values leave it untouched.
        if (item.getFavourite_or_not() == 0) {
            holder.binding.favoriteView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_book_mark___white));
        } else if (item.getFavourite_or_not() == 1) {
            holder.binding.favoriteView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_favourite_selected));
        }
    }

    public void setItems(List<CommunicationListItem> items) {
        this.items = new ArrayList<>();
        // The list passed in is kept by reference, replacing the empty one created on the line
        // above.
        this.items = items;
        notifyDataSetChanged();
    }

    class DashboardTabViewHolder extends RecyclerView.ViewHolder {
        private CommunicationItemBaseBinding binding;

        private DashboardTabViewHolder(CommunicationItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public DashboardTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every row uses list_item_dashboard_tab.
        CommunicationItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_dashboard_tab, parent, false);
        return new DashboardTabViewHolder(binding);
    }
}
