/*
 * Shows communication items in a list whose rows can be narrowed by a case-insensitive title
 * search, and reports a tapped row's id and type to a PairCallback. Each row gets its image from
 * the item's presigned URL through Glide. An item without that URL, or whose load fails, is handed
 * to a PresignedUrlTask instead. The adapter keeps two lists: allItems is the source every search
 * reads, and displayedItems is what the rows show. The filter rebuilds displayedItems from
 * allItems each time it runs.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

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
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.s3.PairCallback;
import com.tortavex.connect.s3.PresignedUrlTask;
import com.tortavex.connect.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardSearchAdapter extends RecyclerView.Adapter<DashboardSearchAdapter.DashboardTabViewHolder> implements Filterable {

    private Context context;
    /**
     * This is the caller's own list, so clearing and refilling it during filtering also changes
     * the list the caller holds.
     */
    private List<CommunicationListItem> displayedItems;
    private PairCallback listener;
    /**
     * A copy taken at construction, so a narrow search followed by an empty one can bring back
     * every item.
     */
    private List<CommunicationListItem> allItems;

    public DashboardSearchAdapter(Context context, List<CommunicationListItem> items, PairCallback listener) {
        this.context = context;
        this.displayedItems = items;
        allItems = new ArrayList<>(items);
        this.listener = listener;
    }

    private void loadImage(final CommunicationListItem item) {
        // Items with no image key never start a task and keep showing the placeholder.
        if (item.getImageUrl() != null && !TextUtils.isEmpty(item.getImageUrl())) {
            new PresignedUrlTask(context, item).execute(item.getImageUrl());
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(DashboardTabViewHolder holder, int position) {
        final CommunicationListItem item = displayedItems.get(position);
        holder.binding.setItem(item);
        // Applies the binding at once, so a recycled row shows the new item before the image code
        // below runs.
        holder.binding.executePendingBindings();
        // Only the placeholder is shown in this holder on this bind. The task receives the item itself.
        if (item.getPreSignedUrl() == null) {
            Glide.with(context).clear(holder.binding.icNews);
            holder.binding.icNews.setImageResource(R.drawable.ic_empty_banner);
            loadImage(item);
        } else {
            RequestOptions requestOption = new RequestOptions()
                    .placeholder(R.drawable.ic_empty_banner)
                    .error(R.drawable.ic_empty_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // The diskCacheStrategy(DATA) call after apply replaces the ALL set in requestOption,
            // so only the fetched source data is cached on disk.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getPreSignedUrl())
                    .apply(requestOption)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning true stops Glide from applying the error drawable itself.
                            // The item is handed to a new task instead.
                            loadImage(item);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning true tells Glide not to set the resource on the target, so
                            // the bitmap is set here by hand.
                            if (resource != null)
                                holder.binding.icNews.setImageBitmap(resource);
                            return true;
                        }
                    })
                    .into(holder.binding.icNews);
        }
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                listener.onResult(item.getId(), item.getType());
            }
        });

    }


    /**
     * After this call allItems is the list passed in, and displayedItems is a new empty list. Rows
     * show nothing until a filter pass publishes results from the new allItems.
     */
    public void setItems(ArrayList<CommunicationListItem> items) {
        this.allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        displayedItems.clear();
        this.allItems.clear();
        this.allItems = items;
        notifyDataSetChanged();
    }

    @Override
    public DashboardTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        CommunicationItemBaseBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_dashboard_tab, parent, false);
        return new DashboardTabViewHolder(v);
    }

    class DashboardTabViewHolder extends RecyclerView.ViewHolder {

        private CommunicationItemBaseBinding binding;

        private DashboardTabViewHolder(CommunicationItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. Only
     * publishResults touches displayedItems.
     */
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CommunicationListItem> filteredList = new ArrayList<>();

            // The length check runs before trimming. A query of only spaces becomes an empty
            // pattern, which every titled item contains, and the duplicate-title skip still
            // applies.
            if (constraint == null || constraint.length() == 0) {
                // no filter, add all items
                filteredList.addAll(allItems);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                // Skips an item whose title equals the previously added one
                String prevText = "";
                for (CommunicationListItem item : allItems) {
                    if (item.getTitle() == null)
                        continue;
                    // Matching ignores case, but the duplicate check compares exact text. For
                    // titles "News", "News", "Notes", "News" and the query "n", the result is
                    // "News", "Notes", "News".
                    if (item.getTitle().toLowerCase().contains(filterPattern) && !TextUtils.equals(item.getTitle(), prevText)) {
                        filteredList.add(item);
                        prevText = item.getTitle();
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedItems.clear();
            displayedItems.addAll((List<CommunicationListItem>) results.values);
            if (displayedItems.size() == 0) {
                // An empty result is reported through the same callback as a row tap, with an
                // empty id and an empty type.
                listener.onResult("", "");
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

}
