/*
 * Turns a push message into a stored article and a system notification. A non-empty topic in the
 * data payload starts a Retrofit fetch of the article by id. A valid response is inserted into
 * Room on a background thread. If the article has an image URL, an S3 presigned URL is made and
 * saved before the notification is built; otherwise the notification is built at once.
 * showNotification then posts either directly or, when a presigned URL exists, after Glide loads
 * the image through ImageNotificationTarget, which reads the same static counter for its
 * notification id.
 */
package com.tortavex.connect.endpoints;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.models.ArticlesResponse;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.view.activity.SplashActivity;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

public class MyFireBaseMessagingService extends FirebaseMessagingService {


    /**
     * Assigned at the start of each message before the fetch begins; the Retrofit callback reads
     * it when it creates ArticleSaveTask.
     */
    private CommunicationListItemDao communicationDao;
    /**
     * Post-incremented when each builder is created, and shared by every instance, as each
     * message may come to a new one. The incremented value is the id used by notify, both here
     * and in ImageNotificationTarget.
     */
    static int notificationId = 0;

    @Override
    public void onNewToken(String newToken) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Must be set before handleData, since the fetch callback passes this DAO into
        // ArticleSaveTask.
        communicationDao = TortavexRoomDataBase.getInstance(this).getCommunicationListItemDao();
        handleData(remoteMessage);
    }

    private void handleData(RemoteMessage remoteMessage) {
        // Missing keys come back as null; only topic is checked, and id goes to the fetch as it
        // is.
        String id = remoteMessage.getData().get("id");
        String title = remoteMessage.getData().get("title");
        String type = remoteMessage.getData().get("type");
        String content = remoteMessage.getData().get("content");
        String topic = remoteMessage.getData().get("topic");
        String endDate = remoteMessage.getData().get("end_date");
        // A message without a non-empty topic is dropped: there is no fetch and no notification.
        if (topic != null && !TextUtils.isEmpty(topic)) {
            fetchArticleAndNotify(id, topic, title, type, content, endDate);
        }
    }

    public void fetchArticleAndNotify(String id, String topic, String title, String type, String content, String endDate) {
        ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
        // enqueue runs the call off the main thread and, on Android, delivers the callback on the
        // main thread, which is why the database insert is handed to an AsyncTask.
        apiService.getArticleDetails(id).enqueue(new retrofit2.Callback<ArticlesResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ArticlesResponse> call, Response<ArticlesResponse> response) {
                // An article is saved only when the body, its data and a non-empty id are all
                // present; the notification is then built from this fetched article, not from the
                // pushed title and content.
                if (response.body() != null && response.body().getData() != null &&
                        !TextUtils.isEmpty(response.body().getData().getId())) {
                    new ArticleSaveTask(communicationDao).execute(response.body().getData());
                } else {
                    checkArticleFields(id, topic, title, type, content);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ArticlesResponse> call, Throwable t) {
                checkArticleFields(id, topic, title, type, content);
            }
        });
    }

    private void checkArticleFields(String id, String topic, String title, String type, String content) {
        if (topic != null) {
            TextUtils.isEmpty(topic);
        }
    }

    private void showNotification(CommunicationListItem item) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id string is the counter before the increment, and the notify id is the
        // value after it: with the counter at 3, the builder gets "3" and the id used is 4. On
        // Android O and later, setChannelId below replaces that string.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationId++ + "");
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.putExtra("action_from", "action_from_fcm");
        // The fetch path saves only articles with a non-empty id, so id is set when hashCode is
        // taken below.
        String id = item.getId();
        String itemtype = item.getType();
        String title = item.getTitle();
        String content = item.getContent();
        String image = item.getPreSignedUrl();
        resultIntent.putExtra("id", id);
        resultIntent.putExtra("type", itemtype);
        resultIntent.putExtra("title", title);
        // The topic extra is always "Article", whatever topic the push carried.
        resultIntent.putExtra("topic", "Article");
        resultIntent.putExtra("content", content);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // One request code per article, so each notification keeps its own extras; FLAG_ONE_SHOT
        // lets this intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id.hashCode(), resultIntent, PendingIntent.FLAG_ONE_SHOT);
        // This icon is decoded into the large icon; a loaded image later replaces it through
        // ImageNotificationTarget.
        int icon = item.isDocumentAttached() ? R.mipmap.ic_attach_notification : R.drawable.ic_launcher_foreground;
        final String CHANNEL_ID = "mobilesdk_app_id";

        // Notification channels exist only from Android O. The channel name depends on which build
        // string equals "myTortavexProd".
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            if (getString(R.string.my_tortavex_preprod).equals("myTortavexProd") || getString(R.string.my_tortavex_prod).equals("myTortavexProd")) {
                channel = new NotificationChannel(CHANNEL_ID, "MyAcmeTech", NotificationManager.IMPORTANCE_DEFAULT);
            } else if (getString(R.string.my_rnaipl_preprod).equals("myTortavexProd") || getString(R.string.my_rnaipl_prod).equals("myTortavexProd")) {
                channel = new NotificationChannel(CHANNEL_ID, "MyAcmeAuto", NotificationManager.IMPORTANCE_DEFAULT);
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder.setChannelId(CHANNEL_ID);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getResources().getColor(R.color.transparent));
        }

        // PRIORITY_HIGH matters only below Android O, where there are no channels; from O on, the
        // channel importance applies. With setAutoCancel(false), a tap leaves the notification in
        // place.
        notificationBuilder.setSmallIcon(R.drawable.ic_alliance_mono_black)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), icon))
                .setContentTitle((CharSequence) title)
                .setContentText((CharSequence) content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title).setSummaryText("Article"))
                .setAutoCancel(false)
                .setSound(alarmSound)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory("msg")
                .setContentIntent(pendingIntent);


        // image holds the presigned URL, so it is empty when the article had no image URL or
        // presigning returned null; a text notification is then posted at once.
        if (!TextUtils.isEmpty(image)) {
            ImageNotificationTarget target = new ImageNotificationTarget(MyFireBaseMessagingService.this, notificationBuilder, notificationManager);
            // Glide's into must be called on the main thread, so the load is posted to the main
            // looper; the application context keeps the request from being tied to this service.
            new Handler(Looper.getMainLooper()).post(() -> {
                RequestBuilder<Bitmap> albumLoader = com.bumptech.glide.Glide
                        .with(getApplicationContext())
                        .asBitmap()
                        .load(image);
                albumLoader.into(target);
            });
        } else if (notificationManager != null) {
            // This is the same id ImageNotificationTarget would capture: the counter after this
            // builder's increment.
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Inner class so that onPostExecute can call the service's showNotification; it inserts on a
     * background thread, then continues on the main thread.
     */
    public class ArticleSaveTask extends AsyncTask<CommunicationListItem, Void, CommunicationListItem> {
        private CommunicationListItemDao dao;

        private ArticleSaveTask(CommunicationListItemDao dao) {
            this.dao = dao;
        }

        @Override
        protected final CommunicationListItem doInBackground(CommunicationListItem... params) {
            // Started with exactly one article; a null one is skipped and ends the chain without a
            // notification.
            CommunicationListItem listItem = params[0];
            if (listItem != null) {
                dao.insert(listItem);
            }
            return listItem;
        }

        @Override
        protected void onPostExecute(CommunicationListItem rawArticle) {
            super.onPostExecute(rawArticle);
            if (rawArticle != null) {
                // With an image URL, the notification waits until the presigned URL is made and
                // stored.
                if (!TextUtils.isEmpty(rawArticle.getImageUrl())) {
                    new PresignImageTask(TORTAVEXConnectApplication.getInstance(), rawArticle).execute(rawArticle.getImageUrl());
                } else {
                    showNotification(rawArticle);
                }
            }
        }
    }

    /**
     * Same presigning as PresignedUrlTask, but it ends by posting the notification instead of
     * sending a broadcast.
     */
    public class PresignImageTask extends AsyncTask<String, Void, String> {

        private CommunicationListItem item;
        private Context context;

        private PresignImageTask(Context context, CommunicationListItem item) {
            this.context = context;
            this.item = item;
        }

        @Override
        protected String doInBackground(String... params) {
            if (params[0] == null) {
                return null;
            }
            CredentialHolder instance = CredentialHolder.getInstance();
            AmazonS3 s3 = null;
            URL preSignedUrl = null;
            // Unless both keys in CredentialHolder are non-empty, no URL is made; the item then
            // stores a null URL and the notification is posted without an image.
            if (instance.getAccessKey() != null && instance.getSecretKey() != null && !TextUtils.isEmpty(instance.getAccessKey()) && !TextUtils.isEmpty(instance.getSecretKey())) {
                BasicAWSCredentials AwsCredential = new BasicAWSCredentials(instance.getAccessKey(), instance.getSecretKey());
                s3 = new AmazonS3Client(AwsCredential, Region.getRegion(Regions.AP_SOUTH_1));

                GeneratePresignedUrlRequest generatePresignedUrlRequest =
                        new GeneratePresignedUrlRequest(instance.getBucketName(), params[0]);
                // The URL stops working one day after it is made.
                generatePresignedUrlRequest.setExpiration(oneDayFromNow());
                preSignedUrl = s3.generatePresignedUrl(generatePresignedUrlRequest);

            }
            return preSignedUrl != null ? preSignedUrl.toString() : null;
        }

        @Override
        protected void onPostExecute(String preSignedUrl) {
            super.onPostExecute(preSignedUrl);
            // A cancelled task neither updates the row nor posts.
            if (!isCancelled() && item != null) {
                item.setPreSignedUrl(preSignedUrl);
                TortavexRoomDataBase.getInstance(context).getCommunicationListItemDao().update(item);
                showNotification(item);
            }
        }

        /**
         * Calendar.add carries into the month, so 10:00 on the last day of a month gives 10:00 on
         * the first day of the next.
         */
        private Date oneDayFromNow() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return calendar.getTime();
        }
    }

}
