/*
 * Robolectric tests of the crossword stage flow and its word search against ApiStubServer loaded
 * with the default data. The main test plays the three stages in turn: the picker enables one
 * launcher, a loader activity opens the word search with that stage's words, the helpers find each
 * word in the grid through reflection and drag across it, and the completion screen's PUT is read
 * back from the server's crossword data. The other tests start the game and completion screens
 * directly with intents to check word placement, drag rules and time parsing, and stop the server
 * to check the picker's failure path. The port field links the tests to the server reads in
 * crossword, record and durations.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.view.activity.CrosswordPuzzleComplexityActivity;
import com.tortavex.connect.view.activity.CrosswordPuzzleStageCompletionActivity;
import com.tortavex.connect.view.activity.CrosswordPuzzleStagesActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.wordsearch.custom.WordGrid;
import com.tortavex.connect.wordsearch.features.gameplay.GamePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ApiStubServer;

/**
 * Crossword stages: the start signed in → stage picker (GET /crossword/id) → a stage's words and S3 image → the
 * word search, every word dragged → completion screen (PUT /crossword) → the picker opens the next stage, and none
 * after the third; then the word search's placement and drag rules, the completion screen's duration and the
 * picker's failure path. Data: the default data (RN1001 has not played). This build's flavour (RNAIPL) builds no
 * arc menu on the dashboard (DashboardActivity.setupArcMenu returns first) and nothing else opens the game, so the
 * stage picker is started from the dashboard with the intent the arc menu's item sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CrosswordTest {

    /**
     * Indexed by stage number minus one; the same index selects that stage's words in WORDS.
     */
    private static final int[] LAUNCHERS = {R.id.stage_one, R.id.stage_two, R.id.stage_three};
    /**
     * The words each stage must send to the word search, in the order given in the puzzles extra.
     */
    private static final String[][] WORDS = {{"ENGINE", "WHEEL", "BRAKE", "CLUTCH", "GEAR", "PISTON"},
            {"FACTORY", "ASSEMBLY", "QUALITY", "SAFETY", "TEAMWORK"}, {"SEDAN", "BUMPER", "MIRROR", "HEADLAMP", "AIRBAG"}};
    /**
     * Intent extra keys the word search reads for the grid size; used as-is by the placement test.
     */
    private static final String GRID_ROWS = "com.aar.app.wordsearch.features.gameplay.GamePlayActivity.ROW";
    private static final String GRID_COLS = "com.aar.app.wordsearch.features.gameplay.GamePlayActivity.COL";

    private int port;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // Every test starts from the same default data file, so RN1001 has no crossword record at
        // first.
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void theThreeStagesArePlayedInTurnAndThenAllAreClosed() throws Exception {
        ActivityController<CrosswordPuzzleComplexityActivity> picker = Robolectric.buildActivity(
                CrosswordPuzzleComplexityActivity.class, new Intent(DashboardTest.dashboard(), CrosswordPuzzleComplexityActivity.class)).setup();
        Activity stages = picker.get();
        // The completion screen's button text expected after stages 1, 2 and 3.
        String[] next = {"Play stage 2", "Play stage 3", "Go to home"};
        for (int open = 0; open < 3; open++) {
            View launcher = stages.findViewById(LAUNCHERS[open]);
            View shown = stages.findViewById(R.id.stage_layout);
            // Waits for the picker to show its stages with this pass's launcher enabled.
            assertTrue(AppHost.runUntil(() -> shown.getVisibility() == View.VISIBLE && launcher.isEnabled(), 10));
            // Exactly one launcher is enabled: the one for the stage being played.
            for (int i = 0; i < 3; i++) {
                assertEquals(i == open, stages.findViewById(LAUNCHERS[i]).isEnabled());
            }
            // (open+1)%3 is a disabled launcher at this point: stage 2 on the first pass, stage 3
            // on the second and stage 1 on the third.
            touch(stages.findViewById(LAUNCHERS[(open + 1) % 3]));
            assertTrue(opensNoScreen());
            AppHost.screenshot(stages, "crossword-stages-" + (open + 1));

            touch(launcher);
            // The picker is paused and stopped, not destroyed; restart().resume() at the end of
            // the pass brings it back.
            picker.pause().stop();
            // The loader opens first and then, once it has the stage data, the game; it gets up to
            // 20 s for that.
            Activity loader = AppHost.next(5);
            assertEquals(CrosswordPuzzleStagesActivity.class, loader.getClass());
            Activity game = AppHost.next(20);
            assertEquals(GamePlayActivity.class, game.getClass());
            assertTrue(loader.isFinishing());
            assertEquals(Arrays.asList(WORDS[open]), game.getIntent().getStringArrayListExtra("puzzles"));
            // The first stage bitmap must match the served image file decoded the same way; the
            // same file is checked on every pass.
            try (InputStream image = new FileInputStream("stubs/server/images/crossword-red.png")) {
                assertTrue(CrosswordPuzzleStagesActivity.stageBitmaps.get(0).sameAs(BitmapFactory.decodeStream(image)));
            }

            // Moves the clock 83.4 s on before any word is found, so the completion screen below
            // shows 01:23 and the server receives 83000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(83_400));
            // The grid is read after the idle so its letters are placed.
            View grid = gridView(game.getWindow().getDecorView());
            for (String word : WORDS[open]) {
                // Reads the grid afresh for each word and drags from its first letter to its last.
                int[] line = locate(grid(grid), word);
                if (open == 0 && word.equals("ENGINE")) {
                    AppHost.screenshot(game, "crossword-game");
                }
                drag(grid, line[0], line[1], line[2], line[3]);
            }
            Activity done = AppHost.next(5);
            assertEquals(CrosswordPuzzleStageCompletionActivity.class, done.getClass());
            assertTrue(game.isFinishing());
            // 83.4 s shows as 01:23; the fraction of a second is not shown.
            assertEquals("01:23", text(done, R.id.time));
            assertEquals(next[open], text(done, R.id.submit_button));
            String stage = "S" + (open + 1);
            // The PUT is asynchronous, so this polls until the server's record names this stage.
            assertTrue(AppHost.runUntil(() -> record() != null && stage.equals(record().get("currentStage").getAsString()), 10));
            // 01:23 is 83 s, stored as 83000 ms under the key RN1001/S1, S2 or S3.
            assertEquals("83000", durations().get("RN1001/" + stage).getAsString());
            done.findViewById(R.id.submit_button).performClick();
            assertTrue(done.isFinishing());
            picker.restart().resume();
        }
        // After the third stage the restarted picker shows this toast instead of enabling a
        // launcher.
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10));
        assertEquals("You have finished playing all the stages of the puzzle. Winners will be announced soon.",
                ShadowToast.getTextOfLatestToast());
        // Each launcher is disabled, and touching each one must start nothing.
        for (int launcher : LAUNCHERS) {
            assertFalse(stages.findViewById(launcher).isEnabled());
            touch(stages.findViewById(launcher));
        }
        assertTrue(opensNoScreen());
    }

    @Test
    public void wordsLieInStraightLinesAndADragAlongOneFindsIt() throws Exception {
        // Asks for an 11 by 11 grid; TRANSMISSIONS has 13 letters and cannot fit.
        Intent intent = new Intent(app, GamePlayActivity.class).putExtra("stage", "1").putExtra(GRID_ROWS, 11)
                .putExtra(GRID_COLS, 11).putStringArrayListExtra("puzzles",
                        new ArrayList<>(Arrays.asList("Engine", "GEAR", "gear", "Engine oil", "TRANSMISSIONS")));
        Activity game = AppHost.start(intent);
        View view = gridView(game.getWindow().getDecorView());
        WordGrid grid = grid(view);
        TextView list = list(game);
        // A repeated word is placed once and a word longer than the grid not at all; the rest stand in lines.
        assertEquals("Engine   GEAR   Engine oil", list.getText().toString());
        // The grid keeps the requested width.
        assertEquals(11, grid.getWidth());
        // Every cell holds an uppercase letter, whether or not it belongs to a word.
        for (int row = 0; row < 11; row++) {
            for (int col = 0; col < 11; col++) {
                assertTrue(Character.isUpperCase(grid.charAt(col, row)));
            }
        }
        // Engine oil is placed without its space and in capitals.
        int[] oil = locate(grid, "ENGINEOIL");
        int[] gear = locate(grid, "GEAR");

        // Short of the last letter: nothing found.
        int rowStep = Integer.signum(gear[2] - gear[0]);
        int colStep = Integer.signum(gear[3] - gear[1]);
        // Ends one cell before the last letter, so GEAR is not completed.
        drag(view, gear[0], gear[1], gear[2] - rowStep, gear[3] - colStep);
        assertEquals(0, found(list));
        // A bend away from the line is not followed: the line stays at its last straight end.
        int bentRow = gear[0] + (gear[0] < 10 ? 1 : -1);
        int bentCol = gear[1] + (gear[1] < 9 ? 2 : -2);
        // Drags over all of GEAR and then to the bent cell; it is found, so the line ended at
        // GEAR's last letter.
        drag(view, gear[0], gear[1], gear[2], gear[3], bentRow, bentCol);
        assertEquals(1, found(list));
        // Backwards counts too; a word found before does not count again.
        drag(view, oil[2], oil[3], oil[0], oil[1]);
        // A second drag over GEAR leaves the count at 2.
        drag(view, gear[0], gear[1], gear[2], gear[3]);
        assertEquals(2, found(list));
        // With Engine still unfound, no completion screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theCompletionScreenPostsItsTimeInMilliseconds() {
        DashboardTest.dashboard();
        // Each case is stage, shown time and expected milliseconds: 1:02:03 is (3600+120+3)*1000 =
        // 3723000, 05:30 is 330 s, and 12:3a cannot be parsed, so 0 is stored.
        String[][] cases = {{"2", "1:02:03", "3723000"}, {"3", "05:30", "330000"}, {"1", "12:3a", "0"}};
        for (String[] c : cases) {
            Activity done = AppHost.start(new Intent(app, CrosswordPuzzleStageCompletionActivity.class)
                    .putExtra("stage", c[0]).putExtra("duration", c[1]));
            assertEquals(c[1], text(done, R.id.time));
            String stage = "S" + c[0];
            // Polls until the server has the duration under RN1001 and this stage.
            assertTrue(AppHost.runUntil(() -> durations().has("RN1001/" + stage), 10));
            assertEquals(c[2], durations().get("RN1001/" + stage).getAsString());
            // Each post also sets the player's currentStage to the stage sent.
            assertEquals(stage, record().get("currentStage").getAsString());
        }
    }

    @Test
    public void thePickerClosesWithAMessageWhenTheStagesCannotBeHad() {
        Activity dashboard = DashboardTest.dashboard();
        // Stopping the server before the picker starts makes its stage request fail.
        ApiStubServer.stop(port);
        Activity stages = AppHost.start(new Intent(dashboard, CrosswordPuzzleComplexityActivity.class));
        assertTrue(AppHost.runUntil(stages::isFinishing, 15));
        assertEquals("Some Technical error. Try again later", ShadowToast.getTextOfLatestToast());
        // The stage layout is never shown when loading fails.
        assertEquals(View.GONE, stages.findViewById(R.id.stage_layout).getVisibility());
    }

    /** A finger down and up on the middle of a view. */
    private static void touch(View view) {
        // Both events sit at the view's centre with down time 0; each is recycled after dispatch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the app has asked for no screen of its own (the system's permission dialog aside). */
    private boolean opensNoScreen() {
        // Drains every queued started intent, so a later call starts from an empty queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent that names a component is one of the app's own screens; implicit ones are
            // skipped.
            if (next.getComponent() != null) {
                return false;
            }
        }
        return true;
    }

    /** The word search's grid view: the one view that shows a WordGrid. */
    private static View gridView(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = gridView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        // Matched by simple class name only, and the first match in depth-first order is returned.
        return view.getClass().getSimpleName().equals("WordGridView") ? view : null;
    }

    /** The letters the grid view shows, read as a person reads the screen. */
    private static WordGrid grid(View gridView) throws Exception {
        // Reads the private field named grid by reflection; getDeclaredField throws
        // NoSuchFieldException if the view has no such field.
        Field field = gridView.getClass().getDeclaredField("grid");
        field.setAccessible(true);
        return (WordGrid) field.get(gridView);
    }

    /** Where a word stands in the grid: {first row, first col, last row, last col}. */
    private static int[] locate(WordGrid grid, String word) {
        // Number of steps from the first letter to the last: a 4-letter word spans 3 steps.
        int size = word.length() - 1;
        for (int row = 0; row < grid.getHeight(); row++) {
            for (int col = 0; col < grid.getWidth(); col++) {
                for (int dr = -1; dr <= 1; dr++) {
                    for (int dc = -1; dc <= 1; dc++) {
                        int endRow = row + dr * size;
                        int endCol = col + dc * size;
                        // Skips the no-direction case (0,0) and checks that the end cell lies
                        // inside the grid before spelling, so spells never reads outside it.
                        if ((dr != 0 || dc != 0) && endRow >= 0 && endCol >= 0 && endRow < grid.getHeight()
                                && endCol < grid.getWidth() && spells(grid, word, row, col, dr, dc)) {
                            return new int[]{row, col, endRow, endCol};
                        }
                    }
                }
            }
        }
        // The first match is in row-major order of start cells, then direction order.
        throw new AssertionError(word + " is not in the grid");
    }

    private static boolean spells(WordGrid grid, String word, int row, int col, int dr, int dc) {
        for (int i = 0; i < word.length(); i++) {
            // charAt takes the column first, then the row.
            if (grid.charAt(col + i * dc, row + i * dr) != word.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** A finger put on the first cell, moved through the other cells (row, col pairs) and lifted on the last. */
    private static void drag(View view, int... cells) throws Exception {
        WordGrid grid = grid(view);
        // Cells are square: the smaller of the width-per-column and height-per-row sizes.
        float size = Math.min(view.getWidth() / (float) grid.getWidth(), view.getHeight() / (float) grid.getHeight());
        // Leftover space is split evenly on both sides. For a 1100 by 1300 view and an 11 by 11
        // grid, size is 100, left is 0 and top is 100, so row 2, column 3 is tapped at x=350,
        // y=350.
        float left = (view.getWidth() - size * grid.getWidth()) / 2;
        float top = (view.getHeight() - size * grid.getHeight()) / 2;
        for (int i = 0; i < cells.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The centre of the cell: column picks x, row picks y.
            float x = left + (cells[i + 1] + 0.5f) * size;
            float y = top + (cells[i] + 0.5f) * size;
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            view.dispatchTouchEvent(event);
            // On the last pair the same event, relabelled ACTION_UP, lifts the finger where it
            // stopped; with only one pair this is a down and an up on the same cell.
            if (i == cells.length - 2) {
                event.setAction(MotionEvent.ACTION_UP);
                view.dispatchTouchEvent(event);
            }
            event.recycle();
        }
    }

    /** The list of words under the grid. */
    private static TextView list(Activity game) {
        // The word list is the last child of the grid view's parent.
        ViewGroup root = (ViewGroup) gridView(game.getWindow().getDecorView()).getParent();
        return (TextView) root.getChildAt(root.getChildCount() - 1);
    }

    /** How many words the list shows struck through. */
    private static int found(TextView list) {
        // Counts StrikethroughSpans over the whole list text; a word struck once counts once.
        return ((Spanned) list.getText()).getSpans(0, list.getText().length(), StrikethroughSpan.class).length;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject crossword() {
        // Parses the server's crossword data on each call, so callers see the latest PUT.
        return JsonParser.parseString(ApiStubServer.dataJson(port, "crossword")).getAsJsonObject();
    }

    /** RN1001's crossword record on the server, or null. */
    private JsonObject record() {
        JsonObject players = crossword().getAsJsonObject("players");
        // Null until RN1001 has posted a result.
        return players.has("RN1001") ? players.getAsJsonObject("RN1001") : null;
    }

    private JsonObject durations() {
        JsonObject durations = crossword().getAsJsonObject("durations");
        // Fails the test rather than returning null when the server has no durations object.
        assertNotNull(durations);
        return durations;
    }
}
