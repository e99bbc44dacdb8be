/*
 * Builds a word-search screen from the word list in the launching intent. Each word is placed in a
 * LetterGrid, and the remaining cells are filled with random letters. WordGridView draws the grid
 * and sends the letters of each straight drag back through SelectionListener to onLettersSelected.
 * That method records found words, redraws the list and calls finishStage once every placed word
 * is found. onResume, onPause and finishStage share elapsedMillis and resumedAt to total the play
 * time. Every word must be placed before fill runs, because fill writes only to cells that are
 * still empty.
 */
package com.tortavex.connect.wordsearch.features.gameplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavex.connect.view.activity.CrosswordPuzzleStageCompletionActivity;
import com.tortavex.connect.view.activity.CrosswordPuzzleStagesActivity;
import com.tortavex.connect.wordsearch.custom.WordGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The word search of a crossword stage. The stage's words ("puzzles") are placed in a ROW x COL
 * grid in any of the eight directions and the other cells are filled with random letters. A word
 * is found by dragging across it in a straight line; found words are marked in the grid and struck
 * through in the list. A timer runs while the screen is in front; when every placed word is found,
 * CrosswordPuzzleStageCompletionActivity opens with the stage and the time taken ("MM:SS" or
 * "H:MM:SS").
 */
public class GamePlayActivity extends AppCompatActivity {

    private static final String EXTRA_ROW_COUNT = "com.aar.app.wordsearch.features.gameplay.GamePlayActivity.ROW";
    private static final String EXTRA_COL_COUNT = "com.aar.app.wordsearch.features.gameplay.GamePlayActivity.COL";

    /**
     * Each pair is {rowStep, colStep}, covering the four axis directions and the four diagonals;
     * place picks one by index.
     */
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    private String stage = "";
    private final List<String> words = new ArrayList<>();
    /**
     * Holds only the words that were actually placed, in their original spelling. Words that
     * repeated or did not fit are left out, so they never block completion or show in the list.
     */
    private final List<String> placedWords = new ArrayList<>();
    /**
     * Always a subset of placedWords, matched by the original string rather than the normalised
     * one.
     */
    private final List<String> foundWords = new ArrayList<>();
    private LetterGrid grid;
    private WordGridView gridView;
    private TextView wordsText;
    private Chronometer timer;
    /**
     * Play time from earlier resumed periods; for example, resuming at 10,000 ms and pausing at
     * 25,000 ms adds 15,000.
     */
    private long elapsedMillis = 0;
    private long resumedAt = 0;
    /**
     * Stops finishStage from opening the completion screen a second time.
     */
    private boolean completed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an 11 x 11 grid when the extras are absent.
        int rows = getIntent().getIntExtra(EXTRA_ROW_COUNT, 11);
        int cols = getIntent().getIntExtra(EXTRA_COL_COUNT, 11);
        if (getIntent().getStringExtra("stage") != null) {
            stage = getIntent().getStringExtra("stage");
        }
        ArrayList<String> puzzles = getIntent().getStringArrayListExtra("puzzles");
        if (puzzles != null) {
            words.addAll(puzzles);
        }

        grid = new LetterGrid(rows, cols);
        Random random = new Random();
        // Words are placed in intent order, so earlier words claim space first. A repeat is
        // detected on the normalised form, so "New York" and "newyork" count as one and only the
        // first spelling is kept.
        for (String word : words) {
            boolean repeated = false;
            for (String placed : placedWords) {
                repeated |= normalise(placed).equals(normalise(word));
            }
            if (!repeated && grid.place(normalise(word), random)) {
                placedWords.add(word);
            }
        }
        // Must come after every place call, because place treats a 0 cell as free and fill only
        // writes to 0 cells.
        grid.fill(random);

        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        TextView title = new TextView(this);
        title.setText("Stage " + stage);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        timer = new Chronometer(this);
        timer.setGravity(Gravity.CENTER);
        root.addView(timer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Only the first non-null stage bitmap is shown; the break skips the rest.
        for (Bitmap bitmap : CrosswordPuzzleStagesActivity.stageBitmaps) {
            if (bitmap != null) {
                ImageView stageImage = new ImageView(this);
                stageImage.setImageBitmap(bitmap);
                stageImage.setAdjustViewBounds(true);
                root.addView(stageImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (96 * density)));
                break;
            }
        }

        gridView = new WordGridView(this, grid, this::onLettersSelected);
        // Zero height with weight 1 lets the grid take whatever vertical space the other views
        // leave.
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        wordsText = new TextView(this);
        wordsText.setTextSize(16);
        wordsText.setPadding(0, margin / 2, 0, 0);
        root.addView(wordsText);
        // Needs wordsText assigned first, since showWords writes into it.
        showWords();

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
        // Chronometer shows now minus base, so setting base to now minus elapsed resumes from the
        // saved total. For example, 15,000 ms saved and a resume at 40,000 gives base 25,000 and a
        // display of 00:15.
        timer.setBase(resumedAt - elapsedMillis);
        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        elapsedMillis += SystemClock.elapsedRealtime() - resumedAt;
        // Moving resumedAt to the pause moment means a later sum of elapsedMillis plus (now -
        // resumedAt) does not count the interval just added a second time.
        resumedAt = SystemClock.elapsedRealtime();
        timer.stop();
    }

    /**
     * Upper-case letters only, as they stand in the grid.
     */
    private static String normalise(String word) {
        // Upper-cases with Locale.ROOT so the result does not depend on the device language, then
        // drops everything outside A-Z. For example, "New York!" becomes "NEWYORK", and null gives
        // "".
        return word == null ? "" : word.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
    }

    /**
     * Called with the letters of a straight drag; true when they spell a placed word not yet found
     * (read either way).
     */
    private boolean onLettersSelected(String letters) {
        // A drag may run from either end, so "CAT" dragged backwards arrives as "TAC" and still
        // matches.
        String reversed = new StringBuilder(letters).reverse().toString();
        for (String word : placedWords) {
            String normalised = normalise(word);
            // The first unfound placed word that matches wins. Returning true makes the view keep
            // the dragged line marked.
            if (!foundWords.contains(word) && (normalised.equals(letters) || normalised.equals(reversed))) {
                foundWords.add(word);
                showWords();
                // With no placed words no drag can match, so this point is never reached and the
                // stage does not finish.
                if (foundWords.size() == placedWords.size()) {
                    finishStage();
                }
                return true;
            }
        }
        return false;
    }

    private void showWords() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String word : placedWords) {
            if (text.length() > 0) {
                text.append("   ");
            }
            int start = text.length();
            // The list shows the trimmed original spelling, not the normalised grid letters.
            text.append(word.trim());
            if (foundWords.contains(word)) {
                // Both spans cover only this word, from start to the current end of the text.
                text.setSpan(new StrikethroughSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.GRAY), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        wordsText.setText(text);
    }

    private void finishStage() {
        if (completed) {
            return;
        }
        completed = true;
        timer.stop();
        // Total time is the saved periods plus the current one. formatElapsedTime takes whole
        // seconds, so 75,500 ms becomes 75 s and then "01:15".
        long millis = elapsedMillis + SystemClock.elapsedRealtime() - resumedAt;
        Intent intent = new Intent(this, CrosswordPuzzleStageCompletionActivity.class);
        intent.putExtra("stage", stage);
        intent.putExtra("duration", DateUtils.formatElapsedTime(millis / 1000));
        startActivity(intent);
        // Closes the puzzle so that going back does not return to a finished grid.
        finish();
    }

    /**
     * The letters of the game: words placed in straight lines, the other cells filled at random.
     */
    static final class LetterGrid extends WordGrid {

        /**
         * Indexed [row][col]; 0 marks an empty cell until fill runs.
         */
        private final char[][] cells;

        LetterGrid(int rows, int cols) {
            cells = new char[rows][cols];
        }

        @Override
        public char charAt(int col, int row) {
            // Arguments arrive as (col, row) but the array is indexed row first.
            return cells[row][col];
        }

        @Override
        public int getWidth() {
            // Reads the length of row 0, so a grid with zero rows would throw here.
            return cells[0].length;
        }

        @Override
        public int getHeight() {
            return cells.length;
        }

        /**
         * Puts the word at a random free place (a cell may be shared when it holds the same
         * letter); false when it fits nowhere.
         */
        boolean place(String word, Random random) {
            if (word.isEmpty()) {
                return false;
            }
            // Lists every {row, col, direction} triple, for example 121 x 8 = 968 on an 11 x 11
            // grid. Shuffling and then trying them in order picks a random placement, and false is
            // returned only when no placement fits anywhere.
            List<int[]> starts = new ArrayList<>();
            for (int row = 0; row < getHeight(); row++) {
                for (int col = 0; col < getWidth(); col++) {
                    for (int direction = 0; direction < DIRECTIONS.length; direction++) {
                        starts.add(new int[]{row, col, direction});
                    }
                }
            }
            Collections.shuffle(starts, random);
            for (int[] start : starts) {
                int[] step = DIRECTIONS[start[2]];
                if (fits(word, start[0], start[1], step)) {
                    for (int i = 0; i < word.length(); i++) {
                        cells[start[0] + i * step[0]][start[1] + i * step[1]] = word.charAt(i);
                    }
                    setChanged();
                    notifyObservers();
                    return true;
                }
            }
            return false;
        }

        private boolean fits(String word, int row, int col, int[] step) {
            for (int i = 0; i < word.length(); i++) {
                int r = row + i * step[0];
                int c = col + i * step[1];
                // Rejects a position that runs off the grid or hits a different letter. A cell
                // that already holds the same letter may be shared, so crossing words can share an
                // "A".
                if (r < 0 || c < 0 || r >= getHeight() || c >= getWidth()
                        || (cells[r][c] != 0 && cells[r][c] != word.charAt(i))) {
                    return false;
                }
            }
            return true;
        }

        void fill(Random random) {
            for (char[] row : cells) {
                for (int col = 0; col < row.length; col++) {
                    if (row[col] == 0) {
                        // Uses a uniform random letter from A to Z, the same set normalise keeps.
                        row[col] = (char) ('A' + random.nextInt(26));
                    }
                }
            }
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Returning true means the letters spelled a new word and the line should stay drawn.
     */
    interface SelectionListener {
        boolean onLettersSelected(String letters);
    }

    /**
     * Draws the grid, the lines of the found words and the line being dragged. A drag is kept to
     * one of the eight straight directions; on release its letters go to the listener, and a line
     * it accepts stays marked.
     */
    static final class WordGridView extends View {

        private final WordGrid grid;
        private final SelectionListener listener;
        /**
         * Each entry is {startRow, startCol, endRow, endCol}, in cell coordinates.
         */
        private final List<int[]> foundLines = new ArrayList<>();
        private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Same layout as foundLines; null whenever no drag is in progress.
         */
        private int[] dragLine;

        WordGridView(Context context, WordGrid grid, SelectionListener listener) {
            super(context);
            this.grid = grid;
            this.listener = listener;
            letterPaint.setColor(Color.BLACK);
            letterPaint.setTextAlign(Paint.Align.CENTER);
            foundPaint.setColor(0x6600A86B);
            foundPaint.setStrokeCap(Paint.Cap.ROUND);
            dragPaint.setColor(0x66FFA000);
            dragPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        private float cellSize() {
            // Cells stay square and fit both dimensions. For example, a 1080 x 1500 view with 11 x
            // 11 cells gives min(98.18, 136.36) = 98.18.
            return Math.min(getWidth() / (float) grid.getWidth(), getHeight() / (float) grid.getHeight());
        }

        private float left() {
            // Centres the grid horizontally; with the example above, left is 0 and top is (1500 -
            // 1080) / 2 = 210.
            return (getWidth() - cellSize() * grid.getWidth()) / 2;
        }

        private float top() {
            return (getHeight() - cellSize() * grid.getHeight()) / 2;
        }

        private int[] cellAt(float x, float y) {
            int col = (int) ((x - left()) / cellSize());
            int row = (int) ((y - top()) / cellSize());
            // Clamps the result so a touch outside the grid maps to the nearest edge cell; returns
            // {row, col}.
            return new int[]{Math.max(0, Math.min(grid.getHeight() - 1, row)), Math.max(0, Math.min(grid.getWidth() - 1, col))};
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int[] cell = cellAt(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragLine = new int[]{cell[0], cell[1], cell[0], cell[1]};
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragLine != null) {
                        int rows = cell[0] - dragLine[0];
                        int cols = cell[1] - dragLine[1];
                        // The end moves only when the finger lines up with the start on a row, a
                        // column or an exact diagonal. For example, from (2,2) a finger at (5,4)
                        // gives spans 3 and 2, so the end stays at the last aligned cell.
                        if (rows == 0 || cols == 0 || Math.abs(rows) == Math.abs(cols)) {
                            dragLine[2] = cell[0];
                            dragLine[3] = cell[1];
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragLine != null && listener.onLettersSelected(letters(dragLine))) {
                        // The accepted array is kept as is; it is safe from further change because
                        // dragLine is reset to null just below.
                        foundLines.add(dragLine);
                    }
                    dragLine = null;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragLine = null;
                    break;
                default:
                    // Other actions, such as extra pointers, skip the redraw.
                    return true;
            }
            invalidate();
            return true;
        }

        private String letters(int[] line) {
            // On a straight line both spans are equal or one is zero, so the larger span plus one
            // is the letter count. For example, (2,2) to (5,5) reads 4 letters with steps +1, +1,
            // and a tap reads 1 letter with steps 0.
            int length = Math.max(Math.abs(line[2] - line[0]), Math.abs(line[3] - line[1])) + 1;
            int rowStep = Integer.signum(line[2] - line[0]);
            int colStep = Integer.signum(line[3] - line[1]);
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // WordGrid.charAt takes the column first, so the row and column offsets are
                // swapped here.
                letters.append(grid.charAt(line[1] + i * colStep, line[0] + i * rowStep));
            }
            return letters.toString();
        }

        private void drawLine(Canvas canvas, int[] line, Paint paint) {
            float size = cellSize();
            // The stroke covers 80% of a cell; the round caps extend it past the centres of the
            // end cells.
            paint.setStrokeWidth(size * 0.8f);
            canvas.drawLine(left() + (line[1] + 0.5f) * size, top() + (line[0] + 0.5f) * size,
                    left() + (line[3] + 0.5f) * size, top() + (line[2] + 0.5f) * size, paint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float size = cellSize();
            for (int[] line : foundLines) {
                drawLine(canvas, line, foundPaint);
            }
            if (dragLine != null) {
                drawLine(canvas, dragLine, dragPaint);
            }
            // Lines are drawn first so the letters sit on top. The baseline is lowered by a third
            // of the text size to roughly centre each letter in its cell.
            letterPaint.setTextSize(size * 0.6f);
            for (int row = 0; row < grid.getHeight(); row++) {
                for (int col = 0; col < grid.getWidth(); col++) {
                    canvas.drawText(String.valueOf(grid.charAt(col, row)), left() + (col + 0.5f) * size,
                            top() + (row + 0.5f) * size + letterPaint.getTextSize() / 3, letterPaint);
                }
            }
        }
    }
}
