/*
 * Binds one card per puzzle: its text fields come from the puzzle model, its picture from the
 * thumbnail list, and a tap on it launches GamePlayActivity. Binding and tapping both resolve the
 * picture through imageIndex, so a puzzle whose image path matches no entry in assetNames shows no
 * picture and cannot be started. After construction the only state that changes is layoutAnimated,
 * which makes the list's entry animation get installed just once, on the first bind. A successful
 * tap hands the puzzle's details to the game screen and then finishes the hosting activity.
 */
package com.tortavex.connect.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.view.jigsaw.activities.GamePlayActivity;
import com.tortavex.connect.view.jigsaw.models.JigsawPuzzleDetailsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists puzzles with thumbnail, best time and play counts, puts a section header above the first
 * row of each group, and starts the game screen when a card is tapped. thumbnails and assetNames
 * are in download order, so a puzzle's entry in them is found by its image path (imageIndex).
 */
public class PuzzleSelectionAdapter extends RecyclerView.Adapter<PuzzleSelectionAdapter.PuzzleViewHolder> {

    /**
     * Read at indices returned by imageIndex over assetNames, so it must be at least as long as
     * any index that search can return.
     */
    private ArrayList<Bitmap> thumbnails;
    /**
     * Searched by imageIndex; the matching entry is also passed to the game screen as the
     * assetName extra.
     */
    private ArrayList<String> assetNames;
    private String complexityType;
    private List<JigsawPuzzleDetailsResponse.Puzzle> puzzles;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Becomes true on the first bind, so the layout animation is set on recyclerView once rather
     * than on every bind.
     */
    private boolean layoutAnimated = false;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Adapter positions that get a section header. A position gets at most one header, and when
     * two indices are equal the check order new, popular, other decides which one. An index that
     * matches no position, such as -1 or a value at or past puzzles.size(), shows no header.
     */
    private int newIndex, popularIndex,otherIndex;

    public PuzzleSelectionAdapter(int newIndex,
                                  int popularIndex,
                                  int otherIndex,
                                 CoordinatorLayout coordinatorLayout,
                                 ArrayList<String> assetNames,
                                 ArrayList<Bitmap> thumbnails,
                                 RecyclerView recyclerView,
                                 List<JigsawPuzzleDetailsResponse.Puzzle> puzzles,
                                 Activity activity,
                                 String complexity_type) {
        this.puzzles = puzzles;
        this.complexityType = complexity_type;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.thumbnails = thumbnails;
        this.assetNames = assetNames;
        this.coordinatorLayout = coordinatorLayout;
        this.newIndex = newIndex;
        this.popularIndex = popularIndex;
        this.otherIndex = otherIndex;
    }

    private String formatDuration(long duration) {
        String time;
        long secondsPart;
        long totalSeconds;
        long minute;
        String second;

        totalSeconds = ( duration / 1000 );
        minute = totalSeconds / 60;
        secondsPart = totalSeconds % 60;
        second = Long.toString(secondsPart);
        if(second.length() >= 2) {
            second = second.substring(0,2);
        } else {
            second = "0"+second;
        }

        if(minute == 0){
            if (second.equals("00")) {
                time = "0 secs";
            } else
                time = second + " secs";
        }else
            time = minute+"min "+second+"s";
        return time;
    }

    /**
     * Index in assetNames (and thumbnails) of the signed URL whose path ends with the puzzle's image
     * path, or -1 when none does.
     */
    private int imageIndex(int position) {
        String imagePath = puzzles.get(position).getImagePath();
        for (int i = 0; i < assetNames.size(); i++) {
            // Uri.getPath drops the query string, so URL parameters do not affect the match. The
            // leading slash keeps "cat.png" from matching a path ending in "/bigcat.png". The
            // first match is returned, so duplicate URLs resolve to the lowest index.
            if (imagePath != null && Uri.parse(assetNames.get(i)).getPath().endsWith("/" + imagePath)) return i;
        }
        return -1;
    }

    /**
     * Builds a new untitled dialog from alert_window on every call, showing the given text;
     * tapping the close icon dismisses it.
     */
    private void showAlertDialog(String message){
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_window);
        AppCompatTextView bodyText = dialog.findViewById(R.id.tv_body_text);
        bodyText.setText(message);
        ImageView crossImage = dialog.findViewById(R.id.iv_close);
        crossImage.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.puzzle_selection_list_item, parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        // The best-time label is chosen by comparing the literal "myTortavexProd" with four string
        // resources. If none is equal, the label keeps the text from the inflated layout.
        if("myTortavexProd".equals(activity.getString(R.string.my_tortavex_preprod))||"myTortavexProd".equals(activity.getString(R.string.my_tortavex_prod)))
            holder.bestTimeLabel.setText(activity.getString(R.string.tortavex_best_time));
        else if("myTortavexProd".equals(activity.getString(R.string.my_rnaipl_preprod))||"myTortavexProd".equals(activity.getString(R.string.my_rnaipl_prod)))
            holder.bestTimeLabel.setText(activity.getString(R.string.rnaipl_best_time));
        // The header is hidden first so that a recycled holder which showed a header at another
        // position does not keep it.
        holder.categoryTitle.setVisibility(View.GONE);
        if(newIndex == position) {
            holder.categoryTitle.setVisibility(View.VISIBLE);
            holder.categoryTitle.setText(R.string.new_puzzle_header);
        } else if(popularIndex == position) {
            holder.categoryTitle.setVisibility(View.VISIBLE);
            holder.categoryTitle.setText(R.string.popular_puzzle_header);
        }
        else if(otherIndex == position) {
            holder.categoryTitle.setVisibility(View.VISIBLE);
            holder.categoryTitle.setText(R.string.other_puzzle_header);
        }
        try {
            if (!layoutAnimated) {
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.jigsaw_layout_animation_down_up);
                recyclerView.setLayoutAnimation(controller);
                layoutAnimated = true;
            }
            // Each field sits in its own try block, so a failure in one (such as a null name)
            // leaves the others bound. The failing view keeps whatever text the recycled holder
            // last had.
            try {

                // The best duration is truncated to whole milliseconds before formatting. Unlike
                // the leaderboard, a zero result is shown as the formatter's text, with no dash
                // substitution.
                long milliseconds = new Double(puzzles.get(position).getBestDuration()).longValue();
                String bestTime = formatDuration(milliseconds);
                holder.bestTimeText.setText(bestTime);
            } catch (Exception e) { e.printStackTrace();}
            //Setting title
            try {
                StringBuilder questionForm = new StringBuilder(puzzles.get(position).getName());
                // Only the first character is capitalised, so "forest trail" becomes "Forest
                // trail". An empty name throws at charAt(0), and the catch below absorbs it.
                questionForm.setCharAt(0, Character.toUpperCase(questionForm.charAt(0)));
                holder.titleText.setText(questionForm.toString());
            } catch (Exception e) { e.printStackTrace(); }

            //Setting played text
            try {
            // The singular "time" is used for exactly 1, so 0 gives "0 times" and 3 gives "3
            // times".
            if (puzzles.get(position).getUserTotalAttempts()==1)
                holder.playedText.setText(puzzles.get(position).getUserTotalAttempts() + " time");
            else
                holder.playedText.setText(puzzles.get(position).getUserTotalAttempts() + " times");
            } catch (Exception e) { e.printStackTrace();
            }


            //Setting solved text
            try {
            if (puzzles.get(position).getUserTotalSolved()==1)
                holder.solvedText.setText(puzzles.get(position).getUserTotalSolved() + " time");
            else
                holder.solvedText.setText(puzzles.get(position).getUserTotalSolved() + " times");
            } catch (Exception e) { e.printStackTrace(); }

            //Setting image
            try {
            // If no image was downloaded for this puzzle, the image is cleared.
            int thumbnailIndex = imageIndex(position);
            // A null bitmap clears the image, so a recycled card does not keep another puzzle's
            // picture.
            holder.mainImage.setImageBitmap(thumbnailIndex >= 0 ? thumbnails.get(thumbnailIndex) : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both listeners capture the position passed to this bind, so they act on the puzzle
            // that sat at that position when the card was last bound.
            holder.infoButton.setOnClickListener(view -> showAlertDialog(puzzles.get(position).getInfo()));
            holder.cardView.setOnClickListener(v -> {
                // When offline, a tap only shows a long Snackbar on coordinatorLayout, tinted with
                // rippleColor, and nothing is launched.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    Snackbar snack = Snackbar.make(coordinatorLayout, "Internet Connection is not available. Unable to start the puzzle.", Snackbar.LENGTH_LONG);
                    View v1 = snack.getView();
                    v1.setBackgroundColor(ContextCompat.getColor(activity, R.color.rippleColor));
                    snack.show();
                } else {
                    // An empty thumbnail list, or no image for this puzzle, blocks the launch and
                    // shows an error toast instead.
                    if(thumbnails.size()>0 && imageIndex(position) >= 0){
                        // These extras carry what the game screen receives. puzzleID,
                        // puzzlePieces, title_name, attempt and solved come straight from the
                        // model, assetName is the URL whose path matched the puzzle's image path,
                        // and complexity_type is the value given to the constructor.
                        Intent gamePlayIntent = new Intent(activity, GamePlayActivity.class);
                        gamePlayIntent.putExtra("puzzleID", puzzles.get(position).getId());
                        gamePlayIntent.putExtra("assetName",assetNames.get(imageIndex(position)));
                        gamePlayIntent.putExtra("puzzlePieces",puzzles.get(position).getPieces());
                        gamePlayIntent.putExtra("complexity_type",complexityType);
                        gamePlayIntent.putExtra("title_name",puzzles.get(position).getName());
                        gamePlayIntent.putExtra("attempt",puzzles.get(position).getUserTotalAttempts());
                        gamePlayIntent.putExtra("solved",puzzles.get(position).getUserTotalSolved());
                        activity.startActivity(gamePlayIntent);
                        // The selection activity is finished right after starting the game, so it
                        // is not kept on the back stack behind it.
                        activity.finish();
                    }
                    else{
                        Toast.makeText(activity,"Internal Server Error, please try again later.",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // The header indices only take effect when they fall inside this count.
        return puzzles.size();
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView infoButton, mainImage;
        private AppCompatTextView titleText, categoryTitle, bestTimeText, bestTimeLabel, playedText, solvedText;
        private CardView cardView;


        PuzzleViewHolder(View view) {
            super(view);
            infoButton = view.findViewById(R.id.iv_info);
            mainImage = view.findViewById(R.id.iv_mainimage);
            titleText = view.findViewById(R.id.tv_title);
            categoryTitle = view.findViewById(R.id.category_title);
            bestTimeText = view.findViewById(R.id.tv_val_tortavex_besttime);
            bestTimeLabel = view.findViewById(R.id.tv_def_tortavex_besttime);
            playedText = view.findViewById(R.id.tv_val_played);
            solvedText = view.findViewById(R.id.tv_val_solved);
            cardView  = view.findViewById(R.id.cv_parent_view);
        }
    }
}
