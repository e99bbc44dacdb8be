/*
 * Turns an S3 object key into a presigned URL on a background thread. Back on the main thread, it
 * stores the URL on the article, updates the Room row and tells the carousel through a local
 * broadcast. The task is executed with one key, and the credentials and bucket come from
 * CredentialHolder. A null key or missing credentials yield a null URL, which is still saved but
 * not broadcast.
 */
package com.tortavex.connect.s3;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.session.CredentialHolder;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

public class PresignedUrlTask extends AsyncTask<String, Void, String> {

    private CommunicationListItem item;
    private Context context;

    public PresignedUrlTask(Context context, CommunicationListItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null key returns at once; the row is still updated with a null URL afterwards.
        if (params[0] == null) {
            return null;
        }
        CredentialHolder instance = CredentialHolder.getInstance();
        AmazonS3 s3 = null;
        URL preSignedUrl = null;
        // Both the access key and the secret key must be non-null and non-empty; otherwise
        // preSignedUrl stays null.
        if (instance.getAccessKey() != null && instance.getSecretKey() != null && !TextUtils.isEmpty(instance.getAccessKey()) && !TextUtils.isEmpty(instance.getSecretKey())) {
            BasicAWSCredentials AwsCredential = new BasicAWSCredentials( instance.getAccessKey(), instance.getSecretKey());
            s3 = new AmazonS3Client(AwsCredential, Region.getRegion(Regions.AP_SOUTH_1));
            s3.setRegion(Region.getRegion(Regions.AP_SOUTH_1));

            GeneratePresignedUrlRequest generatePresignedUrlRequest =
                    new GeneratePresignedUrlRequest(instance.getBucketName(), params[0]);
            // The URL expires one day after signing, so a stored URL older than that no longer
            // loads.
            generatePresignedUrlRequest.setExpiration(oneDayFromNow());
            preSignedUrl = s3.generatePresignedUrl(generatePresignedUrlRequest);

        }
        return preSignedUrl != null ? preSignedUrl.toString() : null;
    }

    @Override
    protected void onPostExecute(String preSignedUrl) {
        super.onPostExecute(preSignedUrl);
        if (!isCancelled() && item != null) {
            item.setPreSignedUrl(preSignedUrl);
            // The row is updated even when the URL is null.
            TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao().update(item);
            // Receivers of update_carousel_latestdata get is_fetched_image set to true. Without a URL
            // there is nothing new to show: the carousel, reattached, would start this task again.
            if (preSignedUrl == null) {
                return;
            }
            Intent intent = new Intent("update_carousel_latestdata");
            intent.putExtra("is_fetched_image", true);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Calendar.add carries over month ends, so the time of day stays the same and only the date
     * moves forward by one.
     */
    private Date oneDayFromNow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }
}
