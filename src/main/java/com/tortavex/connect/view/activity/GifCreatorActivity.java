/*
 * Shared base for screens that build a GIF: it loads images into PhotoEditorView instances through
 * Glide, shows progress in one ProgressDialogHelper, and manages files under the app's external
 * Pictures directory. showLoading and showProgress create that dialog on first use and then reuse
 * it, and dismissProgress closes it. Temporary images come from createImageFile, the finished GIF
 * path comes from getGifFilePath, and clearTempDirectory wipes the Acme/temp folder under the same
 * Pictures root.
 */
package com.tortavex.connect.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;
import com.tortavex.connect.utils.gif_editor.PhotoEditorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

@SuppressLint("Registered")
public class GifCreatorActivity extends BaseActivity {

    public int frameDelay = 120;

    private ProgressDialogHelper loadingDialog;

    /* Necessary URI for GIF creation */
    protected final Uri thirdImageUri = Uri.parse("file:///android_asset/kiger/new_design_third_image.png"),
            secondImageUri = Uri.parse("file:///android_asset/kiger/new_design_second_image.png"),
            firstImageUri = Uri.parse("file:///android_asset/kiger/new_design_first_image.png"),
            finalImageUri = Uri.parse("file:///android_asset/kiger/new_design_final_image.png");

    /* General activity helpers */
    private boolean deleteRecursively(File folder) {
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // counts as success and deletes nothing.
        File[] files = folder.listFiles();
        boolean flag = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied first because File.delete fails on a non-empty
                    // directory; a failure anywhere below clears the flag, but the loop still goes
                    // on with the remaining entries.
                    flag &= deleteRecursively(file);
                }
                if (!file.delete()) {
                    String s = "Failed to delete " + file;
                    flag = false;
                }
            }
        }
        return flag;
    }

    void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Each call replaces the dialog text, e.g. showProgress(2, 5) shows "(2 out of 5 images
     * processed)".
     */
    protected void showProgress(int progress, int imageCount){
        if(loadingDialog == null){
            loadingDialog = new ProgressDialogHelper(this);
        }
        loadingDialog.showWithMessage(false,"Creating GIF, Please wait...\n(" + progress + " out of " + imageCount + " images processed)");
    }

    protected void loadImageIntoEditor(Uri uri, PhotoEditorView photoEditorView){
        // Glide ties the load to this activity's lifecycle and decodes asynchronously, so the
        // editor only changes when the bitmap arrives, not when this method returns.
        Glide.with(this)
                .asBitmap()
                .load(uri)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photoEditorView.getSource().setImageBitmap(resource);
                        photoEditorView.setImageAdded(true);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    protected void showMessage(String message){
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // createTempFile inserts a unique number between prefix and suffix, so two calls within
        // the same second still yield distinct files.
        return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    protected void clearTempDirectory() {
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // requireNonNull throws when external storage is unavailable, because getExternalFilesDir
        // then returns null.
        File downloadDir = new File(Objects.requireNonNull(file).getAbsolutePath() + "/Acme/temp");
        // The folder itself is removed only when all of its contents were deleted.
        if (downloadDir.exists() && deleteRecursively(downloadDir)) {
            downloadDir.delete();
        }
    }

    protected String getGifFilePath(){
        // Only builds the path string; it neither creates the Acme folder nor checks that the file
        // exists.
        return Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath()
                + "/Acme/NewAcmeKiger.gif";
    }

    protected void dismissProgress(){
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 marks the result that comes back when the user leaves the settings
        // screen.
        startActivityForResult(intent, 101);
    }

    protected void showLoading(){
        if(loadingDialog == null){
            loadingDialog = new ProgressDialogHelper(this);
        }
        loadingDialog.showWithMessage(false, null);
    }
}
