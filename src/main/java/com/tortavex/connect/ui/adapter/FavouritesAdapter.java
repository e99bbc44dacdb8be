/*
 * Lists a user's favourite items with title, date and image, and searches them by title. Each
 * row's image comes from a cache keyed by item id. On a miss, an ImageLoadTask signs an S3 URL
 * with the stored credentials, downloads and decodes the bitmap, caches it, and sets it if the row
 * still shows that item. A progress helper appears on the first bind of position 0. It is
 * dismissed by finishing image tasks, depending on position and item count, or when a search
 * returns nothing. Removing a row clears the item's favourite flag in the Room database. Tapping a
 * row opens CategoryDetailActivity.
 */
package com.tortavex.connect.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.tortavex.connect.R;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.view.activity.CategoryDetailActivity;
import com.tortavex.connect.view.activity.FavouritesListingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> implements Filterable {

    private FavouritesListingActivity activity;
    /**
     * The caller's list, used directly, so each search clears and refills it in place.
     */
    private List<CommunicationListItem> visibleItems;
    /**
     * Stays true once set, so the helper is shown at most once per adapter.
     */
    private boolean helperInitialized = false;
    private AppCompatTextView emptyView;
    private ProgressDialogHelper emptyStateHelper;
    /**
     * Filled in onPostExecute by every finished task, including one whose download failed and left
     * a null bitmap.
     */
    HashMap<String,Bitmap> imageCache = new HashMap<>();
    /**
     * Scratch flag shared by all binds. It is reset at the start of each bind before the cache
     * scan.
     */
    boolean bitmapCached = false;


    private Toolbar toolbar;
    private List<CommunicationListItem> allItems;

    public FavouritesAdapter(List<CommunicationListItem> items, FavouritesListingActivity activity,
                             Toolbar toolbar, AppCompatTextView emptyView) {
        this.activity = activity;
        this.visibleItems = items;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        allItems = new ArrayList<>(items);

    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

        @Override
    public void onBindViewHolder(final FavouriteViewHolder holder, int position) {
        // Only the first bind of row 0 creates and shows the helper. Binds of other rows, or later
        // binds of row 0, skip this.
        if(!helperInitialized && position == 0) {
            emptyStateHelper = new ProgressDialogHelper(activity);
            emptyStateHelper.showBlocking(activity);
            helperInitialized = true;
        }
        // The placeholder replaces the old image of a recycled row. The id tag lets a finishing
        // task check that the view still shows the item it was loading for.
        holder.newsImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_empty_banner));
        holder.newsImage.setTag(visibleItems.get(position).getId());
        bitmapCached = false;
        // A linear scan whose key match ignores case. An entry whose value is null still counts as
        // cached, so the row gets a null bitmap and no new task starts.
        for(Map.Entry<String, Bitmap> entry : imageCache.entrySet()) {
            String key = entry.getKey();
            Bitmap value = entry.getValue();
            if (key.equalsIgnoreCase(visibleItems.get(position).getId())){
                bitmapCached = true;
                holder.newsImage.setImageBitmap(value);
            }
        }
        // The task takes four arguments in this order: image key, position, current item count and
        // item id.
        if(!bitmapCached) new ImageLoadTask(holder.newsImage).execute(visibleItems.get(position).getImageUrl(), String.valueOf(position), String.valueOf(visibleItems.size()), visibleItems.get(position).getId());




        String date = visibleItems.get(position).getTimestamp();
        // The timestamp must have at least ten characters, the first ten in yyyy-MM-dd form. They
        // are parsed and then formatted again with the same pattern.
        date = date.substring(0, 10);
        String pattern = "yyyy-MM-dd";
        DateFormat df = new SimpleDateFormat(pattern);
        Date today = null;

        try {
            today = df.parse(date);
        } catch (Exception e) {
        }
        holder.timeText.setText(df.format(today));
        holder.titleText.setText(visibleItems.get(position).getTitle());
        // Clears the activity's own item list, then looks up rows by this item's id and sets the
        // first row's favourite flag to 0. The whole looked-up list is written back. The rows in
        // this adapter do not change here.
        holder.removeLayout.setOnClickListener(view -> {
            activity.allItems.clear();
            CommunicationListItemDao communicationListItemDao = TortavexRoomDataBase.getInstance(activity).getCommunicationListItemDao();
            List<CommunicationListItem> listItems = communicationListItemDao.getByUserId(visibleItems.get(position).getId());

            CommunicationListItem communicationListItem = listItems.get(0);
            communicationListItem.setFavourite_or_not(0);
            communicationListItemDao.updateList(listItems);
        });

        holder.cardView.setOnClickListener(view -> {
            // The toolbar collapses one second after the tap, while the new screen opens.
            new Handler().postDelayed(() -> toolbar.collapseActionView(), 1000);
            Intent intent = new Intent(activity, CategoryDetailActivity.class);
            intent.putExtra("selected_id", visibleItems.get(position).getId());
            intent.putExtra("category_type", visibleItems.get(position).getType());
            activity.startActivity(intent);
            // Android applies the slide animations only when this runs right after startActivity.
            Objects.requireNonNull(activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorites_list_item, parent, false);
        return new FavouriteViewHolder(itemView);
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById calls.
     */
    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView newsImage;
        private LinearLayoutCompat removeLayout;
        private AppCompatTextView titleText, timeText;
        private CardView cardView;

        FavouriteViewHolder(View v) {
            super(v);
            this.newsImage = v.findViewById(R.id.ic_news);
            this.removeLayout = v.findViewById(R.id.remove_layout);
            this.titleText = v.findViewById(R.id.title);
            this.timeText = v.findViewById(R.id.times);
            this.cardView = v.findViewById(R.id.cv_parent_view);

        }
    }

    /**
     * Filters the favourites by title.
     */
    private Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CommunicationListItem> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                // no filter, add all items
                filteredList.addAll(allItems);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (CommunicationListItem item : allItems) {
                    // Unlike the dashboard search, titles must be non-null here and duplicate
                    // titles are all kept.
                    if (item.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            visibleItems.clear();
            visibleItems.addAll((List<CommunicationListItem>) results.values);
            notifyDataSetChanged();
            // With no rows, no bind can start an image task that would dismiss the helper, so it
            // is dismissed here.
            if (visibleItems.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                if (emptyStateHelper != null)
                    emptyStateHelper.dismiss();
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Runs off the main thread to sign the URL and fetch the bitmap, then updates the cache and
     * the view on the main thread. The bitmap stays null if signing is skipped or the download
     * fails.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, String[]> {

        ImageView imageView;
        private String presignedUrl = "";
        private Bitmap bitmap = null;
        /**
         * Both are set in doInBackground and read in onPostExecute. AsyncTask makes the background
         * writes visible to the main thread.
         */
        String position = "";
        String totalCount = "";

        private ImageLoadTask(AppCompatImageView imageView) {
            this.imageView = imageView;
        }

        private Date getExpiryDate() {
            // The signed URL expires one day after the moment it is signed.
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            calendar.add(Calendar.DATE, 1);
            return calendar.getTime();
        }

        /**
         * Dismisses when pos is the last index, e.g. total 3 and pos 2, or at once when there
         * are more than four items.
         */
        private void notifyIfLastPosition(String total_count, String pos) {
            int totalCount = Integer.parseInt(total_count);
            int thisPosition = Integer.parseInt(pos);
            if ((totalCount - 1) == thisPosition || totalCount > 4) {
                if (emptyStateHelper != null)
                    emptyStateHelper.dismiss();
            }
        }

        @Override
        protected String[] doInBackground(String... strings) {
            // The arguments arrive in the order set in onBindViewHolder: image key, position, item
            // count and id.
            String fileUrl = strings[0];
            position = strings[1];
            totalCount = strings[2];
            String id = strings[3];

            CredentialHolder credentialHolder = CredentialHolder.getInstance();
            // A URL is signed only when both keys are present. Otherwise presignedUrl keeps its
            // initial value and the connection below fails into the catch.
            if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null) {
                BasicAWSCredentials awsCreds = new BasicAWSCredentials(credentialHolder.getAccessKey(), credentialHolder.getSecretKey());
                AmazonS3 s3 = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));
                s3.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
                // The image key is used as the object key within the stored bucket.
                GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(credentialHolder.getBucketName(), fileUrl);
                generatePresignedUrlRequest.setExpiration(getExpiryDate());
                URL url = s3.generatePresignedUrl(generatePresignedUrlRequest);
                presignedUrl = url.toString();
            }
            HttpURLConnection connection = null;
            InputStream input = null;
            try {

                URL url = new URL(presignedUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which leaves bitmap null as
                // in the failure cases.
                bitmap = BitmapFactory.decodeStream(input);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the stream and then disconnecting runs on success and on failure alike.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) connection.disconnect();
            }
            // Only the id is passed on. The bitmap travels in the field instead.
            return new String[]{id};
        }

        @Override
        protected void onPostExecute(String[] args) {
            String id = args[0];
            imageCache.put(id, bitmap);
            try {
                // The tag check skips a view that was rebound to another item while this task ran.
                // The cache still gets the bitmap under this id.
                if (id != null && id.equals(imageView.getTag()))
                    imageView.setImageBitmap(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Positions 0 to 3 dismiss when they are the last index, or at once when there are
            // more than four items. Any later position dismisses at once. With 3 items, position 2
            // dismisses. With 10 items, the first load to finish dismisses.
            if (Integer.parseInt(position) == 0 || Integer.parseInt(position) == 1 || Integer.parseInt(position) == 2 || Integer.parseInt(position) == 3) {
                notifyIfLastPosition(totalCount, position);
            } else {
                if (emptyStateHelper != null)
                    emptyStateHelper.dismiss();
            }
        }
    }

}
