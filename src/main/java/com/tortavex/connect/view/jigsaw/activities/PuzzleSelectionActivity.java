/*
 * Shows the jigsaw puzzles for one complexity level. It requests the puzzle groups, fills each
 * puzzle with user metric fields, downloads each puzzle image through a presigned S3 URL, and
 * hands the results to PuzzleSelectionAdapter in a RecyclerView. onCreate starts the request;
 * onResponse checks the reply, starts one thread per non-empty group (new, popular, other) that
 * writes metric fields into the reply's own puzzle objects, and then starts ImageLoadTask. The
 * task downloads images in group order, joins the metric threads and flattens the groups into
 * puzzles; its onPostExecute then indexes puzzles by type and builds the list on the UI thread.
 * Because the steps share state through the fields response, metricThreads, puzzles, bitmaps and
 * imageUrls, the order onCreate, onResponse, ImageLoadTask must hold, while a shimmer placeholder
 * covers the wait and errorMessage marks an empty or rejected result.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.adapters.PuzzleSelectionAdapter;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleDetailsResponse;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleUserDetailsResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are written by the network callback, the metric threads or ImageLoadTask, and
 * are read later in onPostExecute, so the order in which they fill follows the chain onCreate,
 * fetchPuzzles, onResponse, ImageLoadTask.
 */
public class PuzzleSelectionActivity extends AppCompatActivity {

    /**
     * Decoded images in download order: all new puzzles, then popular, then other. Only
     * ImageLoadTask's background thread appends to it, and it goes to the adapter in
     * onPostExecute. An entry can be null when BitmapFactory cannot decode the stream, because the
     * result is added without a check.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Presigned URLs paired by position with bitmaps. Each successful download adds one entry to
     * both lists, so the two lists stay the same length. A puzzle whose download throws adds to
     * neither, so both lists can then be shorter than puzzles.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Last presigned URL built in ImageLoadTask. It is overwritten only when both credential keys
     * are present; otherwise the next download uses whatever this field held from the previous
     * puzzle.
     */
    private String currentUrl = "";
    /**
     * Root layout, looked up in onCreate and handed to the adapter in onPostExecute; nothing else
     * here uses it.
     */
    private CoordinatorLayout mainContent;
    /**
     * Complexity taken from the intent extra type_of_complexity; it is the argument of the puzzle
     * request and is also passed on to the adapter.
     */
    private String complexityType;
    /**
     * Filled once the metric threads have ended and read in onPostExecute. Null until onCreate assigns it.
     */
    private List<JigsawPuzzleDetailsResponse.Puzzle> puzzles = null;
    /**
     * Metric threads started in onResponse, at most one per non-empty group. Each thread is added
     * before ImageLoadTask is executed, so the task's join loop sees the full set. A group that is
     * null or empty starts no thread and is simply not waited for.
     */
    private final List<Thread> metricThreads = new ArrayList<>();
    /**
     * Hidden in onCreate, and made visible when the reply is rejected, when onResponse throws, or
     * when the final puzzle list is empty.
     */
    private AppCompatTextView errorMessage;
    /**
     * Loading placeholder. onCreate starts it, and it is stopped and hidden on each end path:
     * onFailure, each rejected reply, the catch in onResponse, and onPostExecute.
     */
    private ShimmerFrameLayout shimmerView;
    /**
     * Whole server reply, stored by onResponse before any check. ImageLoadTask reads the puzzle
     * groups through it. These are the same puzzle objects the metric threads write into, which is
     * how the user fields reach the adapter.
     */
    private Response<JigsawPuzzleDetailsResponse> response;
    /**
     * Positions in puzzles whose type matches the new label, filled in onPostExecute. The popular
     * and other lists below work the same way with their own labels.
     */
    private ArrayList<Integer> newPuzzleIndexes = new ArrayList<>();
    private ArrayList<Integer> popularPuzzleIndexes = new ArrayList<>();
    private ArrayList<Integer> otherPuzzleIndexes = new ArrayList<>();

    /**
     * First position of each group in puzzles, or -1 when that group has no entries; passed to the
     * adapter as its starting values.
     */
    private int selectedNewIndex = -1;
    private int selectedPopularIndex = -1;
    private int selectedOtherIndex = -1;

    /**
     * Expiry for presigned URLs: the current time plus one calendar day. Calendar.DATE rolls over
     * month and year ends, so a call on the last day of a month yields the same time on the first
     * day of the next month.
     */
    private Date getTomorrowDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of going through the superclass's back handling.
        this.finish();
    }

    /**
     * Builds the toolbar and placeholder, reads the complexity and starts the request. The puzzles
     * list created at the end must exist before ImageLoadTask's doInBackground appends to it, and
     * that task is only started from the reply callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_selection);
        shimmerView = findViewById(R.id.shimmer_view_container);
        // Started before the request goes out, so the placeholder covers the whole wait.
        shimmerView.startShimmerAnimation();
        Toolbar toolbar = findViewById(R.id.toolbar);
        mainContent = findViewById(R.id.main_content);
        setSupportActionBar(toolbar);
        // The built-in title is turned off; the page title goes into the custom toolbar_title view
        // set just below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.puzzle_selection_page_title));
        // Null when the launching intent carries no such extra; it is passed on to fetchPuzzles
        // and the adapter as is.
        complexityType = getIntent().getStringExtra("type_of_complexity");
        errorMessage = findViewById(R.id.error_message);
        errorMessage.setVisibility(View.GONE);
        // Only enqueues the call; the reply is handled later in the callbacks inside fetchPuzzles.
        fetchPuzzles(complexityType);
        // Wrapped with Collections.synchronizedList. The list is filled on ImageLoadTask's
        // background thread and read on the UI thread in onPostExecute.
        puzzles = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes the screen. The super call still runs, and its result is
        // returned for every item, including this one.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads puzzle images off the UI thread, waits for the metric threads, and flattens the
     * groups into puzzles; onPostExecute then builds the list. It must start only after onResponse
     * has stored response and registered every metric thread.
     */
    private class ImageLoadTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {
            // For every puzzle, sign its image path on S3 and download the bitmap
            try {
                // The group size is read again from the stored response on every pass. If the new
                // group is null, size() throws, and the outer catch moves on to the popular group.
                for (int i = 0; i < response.body().getResult().getData().getNewPuzzles().size(); i++) {
                    String imagePath = response.body().getResult().getData().getNewPuzzles().get(i).getImagePath();
                    String bucketName = "";
                    // Credentials come from the shared CredentialHolder. A new URL is signed only
                    // when both the access key and the secret key are non-null.
                    CredentialHolder credentialHolder = CredentialHolder.getInstance();
                    String ACCESS_KEY_ID = "";
                    String SECRET_KEY = "";
                    if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null) {
                        ACCESS_KEY_ID = credentialHolder.getAccessKey();
                        SECRET_KEY = credentialHolder.getSecretKey();
                        bucketName = credentialHolder.getBucketName();
                        BasicAWSCredentials mCredentials = new BasicAWSCredentials(ACCESS_KEY_ID, SECRET_KEY);
                        // A new S3 client is built for each puzzle from the held keys, bound to
                        // the AP_SOUTH_1 region.
                        AmazonS3 mS3Client = new AmazonS3Client(mCredentials, Region.getRegion(
                                Regions.AP_SOUTH_1));
                        Region region;
                        region = Region.getRegion(
                                Regions.AP_SOUTH_1);
                        mS3Client.setRegion(region);
                        GeneratePresignedUrlRequest generatePresignedUrlRequest;
                        // Signs a URL for the object at imagePath in the held bucket. It expires
                        // one calendar day after signing, and the same string goes into imageUrls,
                        // so anything that later loads it from that list has to do so within that
                        // window.
                        generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, imagePath);
                        generatePresignedUrlRequest.setExpiration(getTomorrowDate());
                        URL s = mS3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        currentUrl = s.toString();
                    }
                    URL url = null;
                    HttpURLConnection connection = null;
                    try {
                        // Opens the URL and decodes the bytes straight into a Bitmap. For an HTTP
                        // error status, getInputStream throws an IOException, which drops only
                        // this puzzle.
                        url = new URL(currentUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        // The stream is closed only on the success path; the disconnect in finally
                        // runs on every path.
                        input.close();
                        bitmaps.add(myBitmap);
                        imageUrls.add(currentUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same steps for the popular puzzles. Their images are appended after all new
                // ones, which keeps bitmaps and imageUrls in the order new, popular, other.
                for (int i = 0; i < response.body().getResult().getData().getPopularPuzzles().size(); i++) {
                    String imagePath = response.body().getResult().getData().getPopularPuzzles().get(i).getImagePath();
                    String bucketName = "";
                    CredentialHolder credentialHolder = CredentialHolder.getInstance();
                    String ACCESS_KEY_ID = "";
                    String SECRET_KEY = "";
                    if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null) {
                        ACCESS_KEY_ID = credentialHolder.getAccessKey();
                        SECRET_KEY = credentialHolder.getSecretKey();
                        bucketName = credentialHolder.getBucketName();
                        BasicAWSCredentials mCredentials = new BasicAWSCredentials(ACCESS_KEY_ID, SECRET_KEY);
                        AmazonS3 mS3Client = new AmazonS3Client(mCredentials, Region.getRegion(
                                Regions.AP_SOUTH_1));
                        Region region;
                        region = Region.getRegion(
                                Regions.AP_SOUTH_1);
                        mS3Client.setRegion(region);
                        GeneratePresignedUrlRequest generatePresignedUrlRequest;
                        generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, imagePath);
                        generatePresignedUrlRequest.setExpiration(getTomorrowDate());
                        URL s = mS3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        currentUrl = s.toString();
                    }
                    URL url = null;
                    HttpURLConnection connection = null;
                    try {
                        url = new URL(currentUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        input.close();
                        bitmaps.add(myBitmap);
                        imageUrls.add(currentUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Same steps for the other puzzles, whose images are appended last.
                for (int i = 0; i < response.body().getResult().getData().getOtherPuzzles().size(); i++) {
                    String imagePath = response.body().getResult().getData().getOtherPuzzles().get(i).getImagePath();
                    String bucketName = "";
                    CredentialHolder credentialHolder = CredentialHolder.getInstance();
                    String ACCESS_KEY_ID = "";
                    String SECRET_KEY = "";
                    if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null) {
                        ACCESS_KEY_ID = credentialHolder.getAccessKey();
                        SECRET_KEY = credentialHolder.getSecretKey();
                        bucketName = credentialHolder.getBucketName();
                        BasicAWSCredentials mCredentials = new BasicAWSCredentials(ACCESS_KEY_ID, SECRET_KEY);
                        AmazonS3 mS3Client = new AmazonS3Client(mCredentials, Region.getRegion(
                                Regions.AP_SOUTH_1));
                        Region region;
                        region = Region.getRegion(
                                Regions.AP_SOUTH_1);
                        mS3Client.setRegion(region);
                        GeneratePresignedUrlRequest generatePresignedUrlRequest;
                        generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, imagePath);
                        generatePresignedUrlRequest.setExpiration(getTomorrowDate());
                        URL s = mS3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        currentUrl = s.toString();
                    }
                    URL url = null;
                    HttpURLConnection connection = null;
                    try {
                        url = new URL(currentUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        input.close();
                        bitmaps.add(myBitmap);
                        imageUrls.add(currentUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is shown only once every metric thread has ended. The groups' puzzles, now
            // carrying the user fields, then go into puzzles in order: new, popular, other.
            for (Thread metricThread : metricThreads) {
                try {
                    // Under the Java memory model, join also makes every setter call made on that
                    // thread visible here, so the puzzle objects read next carry the user fields.
                    // An interrupt is printed, and the loop goes on to the next thread without
                    // waiting further for this one.
                    metricThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Data is non-null here because onResponse starts this task only inside its data
            // check.
            JigsawPuzzleDetailsResponse.Data data = response.body().getResult().getData();
            for (List<JigsawPuzzleDetailsResponse.Puzzle> group : Arrays.asList(data.getNewPuzzles(), data.getPopularPuzzles(), data.getOtherPuzzles())) {
                // A null group adds nothing, and an empty one adds no items. For example, two new
                // puzzles, no popular ones and three other ones give puzzles positions 0 and 1 for
                // new and 2 to 4 for other.
                if (group != null) {
                    puzzles.addAll(group);
                }
            }
            // The returned string only reaches super.onPostExecute; nothing else reads it.
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread. Each puzzle's type is compared, ignoring case, with the three
            // label strings, which the metric threads set to each puzzle's group label. With the
            // example from doInBackground, newPuzzleIndexes becomes [0, 1], popularPuzzleIndexes
            // stays empty and otherPuzzleIndexes becomes [2, 3, 4].
            for (int i = 0; i < puzzles.size(); i++) {
                if (puzzles.get(i).getPuzzleType().equalsIgnoreCase(getString(R.string.new_puzzle_label)))
                    newPuzzleIndexes.add(i);
                if (puzzles.get(i).getPuzzleType().equalsIgnoreCase(getString(R.string.popular_puzzle_label)))
                    popularPuzzleIndexes.add(i);
                if (puzzles.get(i).getPuzzleType().equalsIgnoreCase(getString(R.string.other_puzzle_label)))
                    otherPuzzleIndexes.add(i);
            }

            // Each group's first position becomes its starting value. In the example,
            // selectedNewIndex is 0, selectedPopularIndex stays -1 and selectedOtherIndex is 2.
            if (newPuzzleIndexes.size() > 0)
                selectedNewIndex = newPuzzleIndexes.get(0);
            if (popularPuzzleIndexes.size() > 0)
                selectedPopularIndex = popularPuzzleIndexes.get(0);
            if (otherPuzzleIndexes.size() > 0)
                selectedOtherIndex = otherPuzzleIndexes.get(0);

            // The RecyclerView gets its layout manager and adapter only here, once all data has
            // been gathered.
            RecyclerView mainRecyclerView = findViewById(R.id.recycler_view);
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(PuzzleSelectionActivity.this));
            // The adapter gets the image lists in download order and the puzzles in group order
            // (new, popular, other). It also gets the three starting indexes.
            mainRecyclerView.setAdapter(new PuzzleSelectionAdapter(selectedNewIndex, selectedPopularIndex, selectedOtherIndex, mainContent,
                    imageUrls, bitmaps, mainRecyclerView, puzzles, PuzzleSelectionActivity.this, complexityType));
            // The placeholder is removed. errorMessage shows only when no puzzle came through, for
            // example when every group was null or empty.
            shimmerView.stopShimmerAnimation();
            shimmerView.setVisibility(View.GONE);
            if (puzzles.size() == 0)
                errorMessage.setVisibility(View.VISIBLE);
            else
                errorMessage.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // Only the superclass step runs before the background work.
            super.onPreExecute();
        }
    }

    /**
     * Requests the puzzles for the given complexity through a newly built ApiService. enqueue
     * returns at once, and the result arrives in one of the two callbacks below.
     */
    public void fetchPuzzles(String complexity) {
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        Call<JigsawPuzzleDetailsResponse> call = api.getJigsawComplexity(complexity);
        call.enqueue(new Callback<JigsawPuzzleDetailsResponse>() {
            @Override
            public void onFailure(Call<JigsawPuzzleDetailsResponse> call, Throwable t) {
                try {
                    shimmerView.stopShimmerAnimation();
                    shimmerView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(PuzzleSelectionActivity.this, "Internal server error. Try again after sometime.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<JigsawPuzzleDetailsResponse> call, Response<JigsawPuzzleDetailsResponse> response) {
                // Stored first, because ImageLoadTask, created later in this method, reads the
                // groups through this field.
                PuzzleSelectionActivity.this.response = response;
                try {
                    if (response.body() != null) {
                        if (response.body().getResult() != null) {
                            // The status must equal success, ignoring case. A null status throws
                            // here and goes to the catch at the end, which also shows a toast.
                            if (response.body().getResult().getStatus().equalsIgnoreCase("success")) {
                                if (response.body().getResult().getData() != null) {
                                    // Each list loads the user's stats for its puzzles on its own thread
                                    if (response.body().getResult().getData().getNewPuzzles() != null && response.body().getResult().getData().getNewPuzzles().size() != 0) {
                                        // Loads the user's stats for each new puzzle and marks it
                                        // with the new label.
                                        Thread thread = new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    for (int i = 0; i < response.body().getResult().getData().getNewPuzzles().size(); i++) {
                                                        // A new ApiService is built for each puzzle, and the
                                                        // metrics call is keyed by that puzzle's id.
                                                        final ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
                                                        Call<JigsawPuzzleUserDetailsResponse> userMetricsCall = apiService.getJigsawUserMetrics(response.body().getResult().getData().getNewPuzzles().get(i).getId());
                                                        try {
                                                            // For an HTTP error status, execute() returns a
                                                            // Response whose body() is null, which falls through
                                                            // to the defaults below.
                                                            JigsawPuzzleUserDetailsResponse userMetricResponse = userMetricsCall.execute().body();
                                                            // Real values are copied only when the reply is
                                                            // non-null and has a result with status success,
                                                            // data, and a non-null id. Every other outcome,
                                                            // including an IOException, sets attempts and solved
                                                            // to 0 and complexity, id and name to empty strings.
                                                            // Every branch sets the puzzle type to the new
                                                            // label, and onPostExecute sorts puzzles by that
                                                            // type.
                                                            if (userMetricResponse != null && userMetricResponse.getResult() != null && userMetricResponse.getResult().getStatus().equalsIgnoreCase("success")) {
                                                                if (userMetricResponse.getResult().getData() != null) {
                                                                    if (userMetricResponse.getResult().getData().getId() != null) {
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalAttempts(userMetricResponse.getResult().getData().getAttempts());
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserComplexity(userMetricResponse.getResult().getData().getComplexity());
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserId(userMetricResponse.getResult().getData().getId());
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserName(userMetricResponse.getResult().getData().getName());
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalSolved(userMetricResponse.getResult().getData().getSolved());
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setPuzzleType(getString(R.string.new_puzzle_label));
                                                                    } else {
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalAttempts(0);
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserComplexity("");
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserId("");
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserName("");
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalSolved(0);
                                                                        response.body().getResult().getData().getNewPuzzles().get(i).setPuzzleType(getString(R.string.new_puzzle_label));
                                                                    }
                                                                } else {
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalAttempts(0);
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setUserComplexity("");
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setUserId("");
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setUserName("");
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalSolved(0);
                                                                    response.body().getResult().getData().getNewPuzzles().get(i).setPuzzleType(getString(R.string.new_puzzle_label));
                                                                }
                                                            } else {
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalAttempts(0);
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setUserComplexity("");
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setUserId("");
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setUserName("");
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalSolved(0);
                                                                response.body().getResult().getData().getNewPuzzles().get(i).setPuzzleType(getString(R.string.new_puzzle_label));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalAttempts(0);
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setUserComplexity("");
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setUserId("");
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setUserName("");
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setUserTotalSolved(0);
                                                            response.body().getResult().getData().getNewPuzzles().get(i).setPuzzleType(getString(R.string.new_puzzle_label));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        // Started and then registered, both before ImageLoadTask
                                        // is executed at the end of this block, so the task's join
                                        // loop always finds this thread.
                                        thread.start();
                                        metricThreads.add(thread);
                                    }
                                    // Same per-puzzle metric lookup for the popular group, marking
                                    // each puzzle with the popular label.
                                    if (response.body().getResult().getData().getPopularPuzzles() != null && response.body().getResult().getData().getPopularPuzzles().size() != 0) {
                                        Thread thread = new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    for (int i = 0; i < response.body().getResult().getData().getPopularPuzzles().size(); i++) {
                                                        final ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
                                                        Call<JigsawPuzzleUserDetailsResponse> userMetricsCall = apiService.getJigsawUserMetrics(response.body().getResult().getData().getPopularPuzzles().get(i).getId());
                                                        try {
                                                            JigsawPuzzleUserDetailsResponse userMetricResponse = userMetricsCall.execute().body();
                                                            if (userMetricResponse != null && userMetricResponse.getResult() != null && userMetricResponse.getResult().getStatus().equalsIgnoreCase("success")) {
                                                                if (userMetricResponse.getResult().getData() != null) {
                                                                    if (userMetricResponse.getResult().getData().getId() != null) {
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalAttempts(userMetricResponse.getResult().getData().getAttempts());
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserComplexity(userMetricResponse.getResult().getData().getComplexity());
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserId(userMetricResponse.getResult().getData().getId());
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserName(userMetricResponse.getResult().getData().getName());
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalSolved(userMetricResponse.getResult().getData().getSolved());
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setPuzzleType(getString(R.string.popular_puzzle_label));
                                                                    } else {
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalAttempts(0);
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserComplexity("");
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserId("");
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserName("");
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalSolved(0);
                                                                        response.body().getResult().getData().getPopularPuzzles().get(i).setPuzzleType(getString(R.string.popular_puzzle_label));
                                                                    }
                                                                } else {
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalAttempts(0);
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setUserComplexity("");
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setUserId("");
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setUserName("");
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalSolved(0);
                                                                    response.body().getResult().getData().getPopularPuzzles().get(i).setPuzzleType(getString(R.string.popular_puzzle_label));
                                                                }
                                                            } else {
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalAttempts(0);
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setUserComplexity("");
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setUserId("");
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setUserName("");
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalSolved(0);
                                                                response.body().getResult().getData().getPopularPuzzles().get(i).setPuzzleType(getString(R.string.popular_puzzle_label));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalAttempts(0);
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setUserComplexity("");
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setUserId("");
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setUserName("");
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setUserTotalSolved(0);
                                                            response.body().getResult().getData().getPopularPuzzles().get(i).setPuzzleType(getString(R.string.popular_puzzle_label));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        thread.start();
                                        metricThreads.add(thread);
                                    }
                                    // Same metric lookup for the other group, marking each puzzle
                                    // with the other label.
                                    if (response.body().getResult().getData().getOtherPuzzles() != null && response.body().getResult().getData().getOtherPuzzles().size() != 0) {
                                        Thread thread = new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    for (int i = 0; i < response.body().getResult().getData().getOtherPuzzles().size(); i++) {
                                                        final ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
                                                        Call<JigsawPuzzleUserDetailsResponse> userMetricsCall = apiService.getJigsawUserMetrics(response.body().getResult().getData().getOtherPuzzles().get(i).getId());
                                                        try {
                                                            JigsawPuzzleUserDetailsResponse userMetricResponse = userMetricsCall.execute().body();
                                                            if (userMetricResponse != null && userMetricResponse.getResult() != null && userMetricResponse.getResult().getStatus().equalsIgnoreCase("success")) {
                                                                if (userMetricResponse.getResult().getData() != null) {
                                                                    if (userMetricResponse.getResult().getData().getId() != null) {
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalAttempts(userMetricResponse.getResult().getData().getAttempts());
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserComplexity(userMetricResponse.getResult().getData().getComplexity());
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserId(userMetricResponse.getResult().getData().getId());
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserName(userMetricResponse.getResult().getData().getName());
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalSolved(userMetricResponse.getResult().getData().getSolved());
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setPuzzleType(getString(R.string.other_puzzle_label));
                                                                    } else {
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalAttempts(0);
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserComplexity("");
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserId("");
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserName("");
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalSolved(0);
                                                                        response.body().getResult().getData().getOtherPuzzles().get(i).setPuzzleType(getString(R.string.other_puzzle_label));
                                                                    }
                                                                } else {
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalAttempts(0);
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setUserComplexity("");
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setUserId("");
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setUserName("");
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalSolved(0);
                                                                    response.body().getResult().getData().getOtherPuzzles().get(i).setPuzzleType(getString(R.string.other_puzzle_label));
                                                                }
                                                            } else {
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalAttempts(0);
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setUserComplexity("");
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setUserId("");
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setUserName("");
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalSolved(0);
                                                                response.body().getResult().getData().getOtherPuzzles().get(i).setPuzzleType(getString(R.string.other_puzzle_label));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalAttempts(0);
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setUserComplexity("");
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setUserId("");
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setUserName("");
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setUserTotalSolved(0);
                                                            response.body().getResult().getData().getOtherPuzzles().get(i).setPuzzleType(getString(R.string.other_puzzle_label));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        };
                                        thread.start();
                                        metricThreads.add(thread);
                                    }
                                    PuzzleSelectionActivity.this.response = response;
                                    // The image task starts as soon as the three metric threads
                                    // are launched and waits for them before onPostExecute. It
                                    // reads the puzzle lists straight from the stored response.
                                    new PuzzleSelectionActivity.ImageLoadTask().execute();
                                } else {
                                    // Status is success but the reply has no data, so the
                                    // placeholder goes and errorMessage appears. Neither this
                                    // branch nor the three below shows a toast.
                                    shimmerView.stopShimmerAnimation();
                                    shimmerView.setVisibility(View.GONE);
                                    errorMessage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Status other than success.
                                shimmerView.stopShimmerAnimation();
                                shimmerView.setVisibility(View.GONE);
                                errorMessage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reply body without a result object.
                            shimmerView.stopShimmerAnimation();
                            shimmerView.setVisibility(View.GONE);
                            errorMessage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No body at all, which also covers HTTP error replies.
                        shimmerView.stopShimmerAnimation();
                        shimmerView.setVisibility(View.GONE);
                        errorMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception thrown during the checks or while starting the threads and the
                    // task ends up here. Exceptions thrown inside the metric threads do not reach
                    // this catch. Unlike the branches above, this path also shows a toast.
                    e.printStackTrace();
                    shimmerView.stopShimmerAnimation();
                    shimmerView.setVisibility(View.GONE);
                    errorMessage.setVisibility(View.VISIBLE);
                    Toast.makeText(PuzzleSelectionActivity.this, "Internal server error. Try again after sometime.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
