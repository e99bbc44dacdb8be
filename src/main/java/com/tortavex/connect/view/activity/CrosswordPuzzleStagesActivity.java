/*
 * Shows an intro screen for one of three crossword stages, fetches that stage's word list and
 * image keys from the API, downloads each image into the static stageBitmaps list, then opens
 * GamePlayActivity with the words on an 11 by 11 grid. Control runs from onCreate to loadStage,
 * whose enqueued callback stores the response in a field and fills crosswordWords. ImageLoaderTask
 * then reads that same field on a background thread, and its onPostExecute calls startGamePlay,
 * which finishes this activity. Each failure path in the callback shows a toast and closes the
 * screen.
 */
package com.tortavex.connect.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.SplashBinding;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.viewmodel2.NoopViewModel;
import com.tortavex.connect.models.CrossWordStageLevelResponse;
import com.tortavex.connect.wordsearch.features.gameplay.GamePlayActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrosswordPuzzleStagesActivity extends AppCompatActivity {

    /**
     * Public and static, so it outlives this activity and can be reached from other classes; it is
     * cleared in onCreate and again in loadStage, so each load starts from an empty list.
     */
    public static ArrayList<Bitmap> stageBitmaps = new ArrayList<>();

    private NoopViewModel viewModel;
    SplashBinding binding;
    /**
     * Set from the "stage" extra and forwarded unchanged to the game screen.
     */
    private String stage = "";
    /**
     * Filled from the first data entry's crossword list and handed to the game as the "puzzles"
     * extra.
     */
    private ArrayList<String> crosswordWords = new ArrayList<>();
    /**
     * Each download iteration overwrites this with a newly presigned URL before opening the
     * connection.
     */
    private String imageUrl = "";

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViewModel and the stage branches, because both write
        // to it.
        bindLayout();
        initViewModel();
        stageBitmaps.clear();
        // Only the values "1", "2" and "3" (compared ignoring case) set up the screen and start
        // loading. A missing bundle or any other value leaves the layout untouched and makes no
        // request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stage =bundle.getString("stage");
            if (stage != null) {
                if (stage.equalsIgnoreCase("1")) {
                    binding.titleText.setText(getString(R.string.renault_way));
                    binding.stageImage.setImageResource(R.drawable.kiger_six);
                    binding.stagesImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stage_1_new));
                    loadStage("1");
                } else if (stage.equalsIgnoreCase("2")) {
                    binding.titleText.setText(getString(R.string.renault_history));
                    binding.stageImage.setImageResource(R.drawable.kiger_two);
                    binding.stagesImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stage_2_new));
                    loadStage("2");
                } else if (stage.equalsIgnoreCase("3")) {
                    binding.titleText.setText(getString(R.string.renault_kiger));
                    binding.stageImage.setImageResource(R.drawable.kiger_four);
                    binding.stagesImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stage_3_new));
                    loadStage("3");
                }
            }
        }
    }

    /**
     * Picks the metadata endpoint that matches the stage and enqueues the call asynchronously;
     * Retrofit delivers the callbacks on the Android main thread, so they can show toasts and
     * start the task directly.
     */
    private void loadStage(String stage) {
        stageBitmaps.clear();
        Call<CrossWordStageLevelResponse> call = null;
        if (stage.equalsIgnoreCase("1")) {
            ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
            call = apiService.getWayMetadata();
        } else if (stage.equalsIgnoreCase("2")) {
            ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
            call = apiService.getHistoryMetadata();
        }else if (stage.equalsIgnoreCase("3")) {
            ApiService apiService = ApiServiceFactory.createConfiguredApi(ApiService.class);
            call = apiService.getKigerMetadata();
        }
        call.enqueue(new Callback<CrossWordStageLevelResponse>() {
            @Override
            public void onFailure(Call<CrossWordStageLevelResponse> call, Throwable t) {
                // Network or conversion failure: show the error toast and close the screen.
                Toast.makeText(CrosswordPuzzleStagesActivity.this, "Some Technical error. Try again later", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onResponse(Call<CrossWordStageLevelResponse> call, Response<CrossWordStageLevelResponse> response) {
                // Kept in a field because ImageLoaderTask takes no parameters and reads the image
                // paths from here.
                CrosswordPuzzleStagesActivity.this.response = response;
                if (response.body() != null) {
                    // The status is compared ignoring case, so "SUCCESS" passes as well.
                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        // Only the first data entry is used. With an empty data list no words are
                        // added, but the image task still starts; its outer catch absorbs the
                        // failed get(0), so the game opens with an empty word list.
                        if (response.body().getData().size() > 0) {

                            for (int i = 0; i < response.body().getData().get(0).getCrossword().size(); i++) {
                                crosswordWords.add(response.body().getData().get(0).getCrossword().get(i));
                            }
                        }
                        // Downloads start only after all words are collected, so startGamePlay
                        // receives the complete list.
                        new ImageLoaderTask().execute();
                    } else {
                        Toast.makeText(CrosswordPuzzleStagesActivity.this, "Some Technical error. Try again later", Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    Toast.makeText(CrosswordPuzzleStagesActivity.this, "Some Technical error. Try again later", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }


    private Response<CrossWordStageLevelResponse> response;

    /**
     * Takes no input, never publishes progress, and returns a String that only marks completion.
     */
    private class ImageLoaderTask extends AsyncTask<Void, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * For each image key in order, builds a presigned GET URL valid for one day, downloads it,
         * and appends the decoded Bitmap. The order of stageBitmaps follows getImagePath except
         * for downloads that fail.
         */
        protected String doInBackground(Void... voids) {
            try {
                for (int i = 0; i < response.body().getData().get(0).getImagePath().size(); i++) {
                    String pathKey = response.body().getData().get(0).getImagePath().get(i);
                    CredentialHolder credentialHolder = CredentialHolder.getInstance();
                    // A URL is presigned only when both keys are present. Otherwise imageUrl keeps
                    // whatever value it held before.
                    if (credentialHolder.getAccessKey() != null && credentialHolder.getSecretKey() != null) {
                        BasicAWSCredentials credentials = new BasicAWSCredentials(credentialHolder.getAccessKey(), credentialHolder.getSecretKey() /* secret key */);
                        AmazonS3 s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                        Region usWest2 = Region.getRegion(Regions.AP_SOUTH_1);
                        s3Client.setRegion(usWest2);
                        // The bucket comes from CredentialHolder, and the object key is the
                        // current path entry.
                        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(credentialHolder.getBucketName(), pathKey);
                        generatePresignedUrlRequest.setExpiration(getExpiryDate());
                        URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        imageUrl = url.toString();
                    }

                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(imageUrl);
                        connection = (HttpURLConnection) url
                                .openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        // The inner finally closes the stream even if decoding throws.
                        try {
                            Bitmap myBitmap = BitmapFactory.decodeStream(input);
                            stageBitmaps.add(myBitmap);
                        } finally {
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return "You are at PostExecute"; //Again sending the Output to the Post Execute
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread after the loop, and starts the game however many images were
            // loaded.
            startGamePlay(crosswordWords);
        }
    }

    /**
     * Passes the stage, an 11 by 11 grid under the fully qualified row and column keys, and the
     * word list. It then finishes so that back from the game does not return here.
     */
    private void startGamePlay(ArrayList<String> words) {
        Intent intent = new Intent(this, GamePlayActivity.class);
        intent.putExtra("stage", stage);
        intent.putExtra("com.aar.app.wordsearch.features.gameplay.GamePlayActivity.ROW", 11);
        intent.putExtra("com.aar.app.wordsearch.features.gameplay.GamePlayActivity.COL", 11);
        intent.putStringArrayListExtra("puzzles", words);
        startActivity(intent);
        finish();
    }


    /**
     * Adds one calendar day to the current time; adding to DATE rolls over the month, so the last
     * day of a month becomes the first of the next.
     */
    private Date getExpiryDate() {
        Date expiration = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expiration);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    private void bindLayout() {
        // Inflates the layout and sets it as the content view; the lifecycle owner lets LiveData
        // used in binding expressions update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wordsearch_stages);
        binding.setLifecycleOwner(this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(NoopViewModel.class);
        binding.setModel(viewModel);
    }
}
