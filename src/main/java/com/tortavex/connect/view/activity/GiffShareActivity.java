/*
 * Runs two screens in one activity: onCreate shows the picker, and a successful pick through
 * onActivityResult swaps the content view to the editor in showEditor. Overlay texts arrive from
 * GifViewModel into overlayTexts on the main thread, and both the editor previews and the encoder
 * map a picture's index to its text through overlayText. createGif encodes on a plain thread and
 * reports each frame back with runOnUiThread. onGifWritten then finishes on the main thread by
 * previewing, recording and sharing the file. editorBinding stays null until showEditor runs.
 */
package com.tortavex.connect.view.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.GifEditorBinding;
import com.tortavex.connect.binding.ToolbarCardBinding;
import com.tortavex.connect.ui.adapter.GifPictureAdapter;
import com.tortavex.connect.utils.gif_editor.PhotoEditorView;
import com.tortavex.connect.viewmodel2.GifViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The GIF maker. The first screen (activity_giff_share) shows the last GIF made and a button to
 * pick pictures; the picked pictures (up to ten) then open in the editor (activity_gif_editor),
 * each in a PhotoEditorView with one of the server's overlay texts over it. Share writes the GIF
 * (the design frames of GifCreatorActivity around the pictures with their texts, frameDelay ms a
 * frame) at getGifFilePath(), shows it, records the share (PUT /advertise) and hands the file to
 * the share sheet.
 */
public class GiffShareActivity extends GifCreatorActivity {

    /**
     * Request code matched in onActivityResult; results for any other code are ignored there.
     */
    private static final int PICK_PICTURES = 102;
    /**
     * Side in pixels of every square GIF frame that loadFrame draws.
     */
    private static final int FRAME_SIZE = 480;
    /**
     * One editor slot per picture, so the array length also caps how many picked pictures are
     * kept.
     */
    private static final int[] VIEWER_IDS = {R.id.viewer1, R.id.viewer2, R.id.viewer3, R.id.viewer4, R.id.viewer5,
            R.id.viewer6, R.id.viewer7, R.id.viewer8, R.id.viewer9, R.id.viewer10};

    private GifViewModel viewModel;
    private GifEditorBinding editorBinding;
    private GifPictureAdapter pictureAdapter;
    /**
     * Empty until the overlay result arrives, or if it has no data; pictures then get no text.
     */
    private final List<String> overlayTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarCardBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_giff_share);
        binding.setLifecycleOwner(this);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        viewModel = new ViewModelProvider(this).get(GifViewModel.class);
        // Each result replaces the whole list; a null result or one without data leaves it empty.
        viewModel.gifOverlayResult.observe(this, result -> {
            overlayTexts.clear();
            if (result != null && result.getData() != null) {
                overlayTexts.addAll(result.fetchOverlayTextList());
            }
        });
        viewModel.loadGifOverlay();

        File gifFile = new File(getGifFilePath());
        // The previous GIF is shown only if a file already exists at the path createGif writes to.
        if (gifFile.exists()) {
            Glide.with(this).asGif().load(gifFile).into(binding.imageView);
        }
        binding.cardView.setOnClickListener(v -> pickPictures());
    }

    private void pickPictures() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_PICTURES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and results without data leave the picker screen
        // unchanged.
        if (requestCode != PICK_PICTURES || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // A multiple selection arrives as ClipData, cut at the slot count: picking 12 keeps the
        // first 10. A single pick may arrive only through getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < VIEWER_IDS.length; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            showMessage("No pictures selected");
        } else {
            showEditor(uris);
        }
    }

    private String overlayText(int index) {
        // Texts are reused in turn: with 3 texts, picture 4 gets text 4 % 3 = 1.
        return overlayTexts.isEmpty() ? null : overlayTexts.get(index % overlayTexts.size());
    }

    /**
     * Puts each picture with its overlay text into a PhotoEditorView and lists the pictures.
     */
    private void showEditor(List<Uri> uris) {
        // Replaces the picker layout, so findViewById now finds the editor's views and
        // editorBinding is set for onGifWritten.
        editorBinding = DataBindingUtil.setContentView(this, R.layout.activity_gif_editor);
        editorBinding.setLifecycleOwner(this);
        editorBinding.setModel(viewModel);
        editorBinding.toolbar.setNavigationOnClickListener(v -> finish());

        pictureAdapter = new GifPictureAdapter();
        pictureAdapter.appendUris(uris);
        pictureAdapter.setSelectedPosition(-1);
        editorBinding.selectedItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        editorBinding.selectedItemsRecyclerView.setAdapter(pictureAdapter);

        // Slots the layout lacks are skipped; slots past the number of picked pictures are hidden.
        for (int i = 0; i < VIEWER_IDS.length; i++) {
            PhotoEditorView editorView = findViewById(VIEWER_IDS[i]);
            if (editorView == null) {
                continue;
            }
            if (i < uris.size()) {
                loadImageIntoEditor(uris.get(i), editorView);
                String text = overlayText(i);
                if (text != null) {
                    TextView overlay = new TextView(this);
                    overlay.setText(text);
                    overlay.setTextColor(Color.WHITE);
                    overlay.setShadowLayer(4, 0, 0, Color.BLACK);
                    overlay.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    editorView.addView(overlay, params);
                }
            } else {
                editorView.setVisibility(android.view.View.GONE);
            }
        }
        // Copies the adapter's list at click time, so the encoder works on a list that later
        // changes cannot touch.
        editorBinding.shareButton.setOnClickListener(v -> createGif(new ArrayList<>(pictureAdapter.getUris())));
    }

    /**
     * Writes the GIF on a worker thread: the three design frames, the pictures with their texts,
     * then the final design frame.
     */
    private void createGif(List<Uri> pictures) {
        // Frame order is three design frames, the pictures, then the final frame; 2 pictures make
        // 6 frames.
        List<Uri> frames = new ArrayList<>();
        frames.add(firstImageUri);
        frames.add(secondImageUri);
        frames.add(thirdImageUri);
        frames.addAll(pictures);
        frames.add(finalImageUri);
        showProgress(0, frames.size());
        new Thread(() -> {
            File gifFile = new File(getGifFilePath());
            boolean written = false;
            // Creates the folder so that FileOutputStream can open a new file at the path.
            gifFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(gifFile)) {
                AnimatedGifEncoder encoder = new AnimatedGifEncoder();
                encoder.setDelay(frameDelay);
                // A repeat count of 0 makes the GIF loop without end.
                encoder.setRepeat(0);
                encoder.start(out);
                for (int i = 0; i < frames.size(); i++) {
                    Uri uri = frames.get(i);
                    // Only picked pictures get an overlay text; design frames give index -1 and
                    // get none.
                    int pictureIndex = pictures.indexOf(uri);
                    Bitmap frame = loadFrame(uri, pictureIndex < 0 ? null : overlayText(pictureIndex));
                    // An unreadable picture is left out of the GIF, but it still counts toward the
                    // progress.
                    if (frame != null) {
                        encoder.addFrame(frame);
                    }
                    int progress = i + 1;
                    // progress is a fresh effectively final copy, because the lambda cannot
                    // capture the loop counter.
                    runOnUiThread(() -> showProgress(progress, frames.size()));
                }
                // finish reports whether the GIF was completed; an IOException leaves written
                // false.
                written = encoder.finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean done = written;
            // done is an effectively final copy of written for the lambda; all UI work goes back
            // to the main thread.
            runOnUiThread(() -> onGifWritten(gifFile, done));
        }).start();
    }

    /**
     * One frame of FRAME_SIZE x FRAME_SIZE: the picture cropped to the square, with the text near
     * its bottom; null when the picture cannot be read.
     */
    private Bitmap loadFrame(Uri uri, String text) {
        Bitmap source;
        try (InputStream in = "file".equals(uri.getScheme()) && uri.getPath().startsWith("/android_asset/")
                ? getAssets().open(uri.getPath().substring("/android_asset/".length()))
                : getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | NullPointerException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // White shows through any transparent parts of the picture.
        canvas.drawColor(Color.WHITE);
        // Centre crop: an 800 x 600 picture gives side 600, left 100 and top 0, and that 600 x 600
        // square is scaled to 480 x 480.
        int side = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + side, top + side), new Rect(0, 0, FRAME_SIZE, FRAME_SIZE), null);
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // Text is 40 px high, centred across the frame, with its baseline 40 px above the
            // bottom edge.
            paint.setTextSize(FRAME_SIZE / 12f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setShadowLayer(4, 0, 0, Color.BLACK);
            canvas.drawText(text, FRAME_SIZE / 2f, FRAME_SIZE - FRAME_SIZE / 12f, paint);
        }
        return frame;
    }

    private void onGifWritten(File gifFile, boolean written) {
        // A screen left while the GIF was written shows and shares nothing.
        if (isDestroyed()) {
            return;
        }
        dismissProgress();
        if (!written) {
            showMessage("Unable to create the GIF, please try again");
            return;
        }
        if (editorBinding != null) {
            Glide.with(this).asGif().load(gifFile).into(editorBinding.gifImageView);
        }
        // Called once per written GIF, before the chooser opens and whatever the user then picks.
        viewModel.shareGiff();
        // The authority is the package name plus .provider; getUriForFile throws unless a
        // FileProvider with that authority covers the file's folder.
        Uri gifUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", gifFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/gif");
        share.putExtra(Intent.EXTRA_STREAM, gifUri);
        // Lets the app chosen in the share sheet read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share GIF"));
    }
}
