/*
 * Drives the jigsaw feature end to end under Robolectric against a stub API server that is started
 * fresh for each test from the jigsaw data and stopped afterwards. Tests move through real
 * activities with AppHost. They wait on asynchronous loads with AppHost.runUntil and check
 * server-side effects by reading the stub's data back through record. Finger drags are built as
 * touch events on the PuzzlePieceView children of the board, and time passes only by idling the
 * main looper, which the timer and hint checks depend on. Save requests are taken from
 * Robolectric's record of started services and run by hand.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.jigsaw.widget.PuzzlePieceView;
import com.tortavex.connect.view.jigsaw.activities.ComplexitySelectionActivity;
import com.tortavex.connect.view.jigsaw.activities.GamePlayActivity;
import com.tortavex.connect.view.jigsaw.activities.LeaderboardComplexityListingActivity;
import com.tortavex.connect.view.jigsaw.activities.PuzzleSelectionActivity;
import com.tortavex.connect.view.jigsaw.services.SavePuzzleDetailsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.ApiStubServer;

/**
 * Jigsaw: drawer → levels (phone-state permission) → leaderboard → puzzle list (S3 thumbnails) → play → result
 * posted → leaderboard; then the board's rules (grid, snap tolerance), hints by level and the timer's pauses.
 * Data: src/test/resources/jigsaw.json (11 other beginner players, RN1001 unsolved on "mountain road").
 */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

    /**
     * Port of this test's stub server. A test that restarts the server with altered data reassigns
     * it, so stop closes the server that is actually live.
     */
    private int port;
    /**
     * Robolectric's application for the test; its shadow records granted permissions and the
     * activities and services the app asks to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // Each test gets its own server loaded from the jigsaw data; the returned port is what
        // stop and record use to reach it.
        port = AppHost.serve("src/test/resources/jigsaw.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void puzzleFromTheDrawerIsPlayedPostedAndRanked() throws Exception {
        // Reaches the dashboard through the sign-in path shared with DashboardTest.
        Activity dashboard = DashboardTest.dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.drawer_navigation);
        // Fires the drawer's puzzle entry as a tap would; the levels screen is the next activity
        // started, allowed five seconds.
        drawer.getMenu().performIdentifierAction(R.id.drawer_puzzle, 0);
        Activity levels = AppHost.next(5);
        assertEquals(ComplexitySelectionActivity.class, levels.getClass());

        // The app explains, the user accepts, the system asks and the user allows.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button).performClick();
        // The system request that follows the accepted explanation asks for the phone-state
        // permission first.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(levels).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is recorded on the shadow application before the result is reported, so any
        // later permission check by the app sees it granted; Robolectric does not deliver this
        // callback by itself.
        levels.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The rulebook opens a dialog whose body must be the rule book string resource.
        levels.findViewById(R.id.tv_rulebook).performClick();
        assertEquals(levels.getString(R.string.rule_book_description),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_body_text)));

        // Leaderboard: the top 10 of the 11 players, then the user's own row appended, without rank or time.
        levels.findViewById(R.id.ll_beginner_layout).performClick();
        Activity board = AppHost.next(5);
        RecyclerView rows = loaded(board);
        // Eleven rows: ten other players, with the eleventh other player cut off, plus the user's
        // own row.
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("Vikram Iyer", text(row(rows, 0).findViewById(R.id.name)));
        // Times are formatted as minutes and seconds.
        assertEquals("1min 00s", text(row(rows, 0).findViewById(R.id.time)));
        assertEquals("Lata Bose", text(row(rows, 9).findViewById(R.id.name)));
        // The tenth row, at position 9, shows rank 10 in its count field.
        assertEquals("10", text(row(rows, 9).findViewById(R.id.count)));
        View own = row(rows, 10);
        assertEquals("Asha Rao", text(own.findViewById(R.id.name)));
        assertEquals("-", text(own.findViewById(R.id.time)));
        // GONE rather than empty, so the rank field takes no space in the own row.
        assertEquals(View.GONE, own.findViewById(R.id.count).getVisibility());
        // one other player on the intermediate board: the own row is second, still without a time
        levels.findViewById(R.id.ll_intermediate_layout).performClick();
        // The levels screen is still alive under the first board, so its intermediate entry opens
        // a second board.
        RecyclerView two = loaded(AppHost.next(5));
        assertEquals("Asha Rao", text(row(two, 1).findViewById(R.id.name)));
        assertEquals("-", text(row(two, 1).findViewById(R.id.time)));

        // Puzzle list: three groups in order (new, popular, other), the user's counts, each card its own thumbnail.
        board.findViewById(R.id.proceed_to_play).performClick();
        Activity list = AppHost.next(5);
        RecyclerView cards = loaded(list);
        // Four cards in three groups. A header is counted only where its title view is visible,
        // and exactly three must be, in the order of the resource strings.
        assertEquals(4, cards.getAdapter().getItemCount());
        List<String> headers = new ArrayList<>();
        View road = null;
        for (int i = 0; i < 4; i++) {
            View card = row(cards, i);
            if (card.findViewById(R.id.category_title).getVisibility() == View.VISIBLE) {
                headers.add(text(card.findViewById(R.id.category_title)));
            }
            String title = text(card.findViewById(R.id.tv_title));
            // Each title maps to the stub server image it was given, and any title other than
            // these three maps to the fourth. The card's bitmap must then match that file, so
            // thumbnails mixed up between recycled cards fail.
            String image = title.equals("Harbour") ? "puzzle-purple" : title.equals("Lighthouse") ? "article-orange"
                    : title.equals("Mountain road") ? "puzzle-teal" : "article-green";
            byte[] png = Files.readAllBytes(Paths.get("stubs/server/images/" + image + ".png"));
            // Bitmap.sameAs compares dimensions, configuration and every pixel, so the decoded
            // file and the shown drawable must be identical.
            assertTrue(title, BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(
                    ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_mainimage)).getDrawable()).getBitmap()));
            if (title.equals("Mountain road")) {
                road = card;
            }
        }
        assertEquals(List.of(list.getString(R.string.new_puzzle_header), list.getString(R.string.popular_puzzle_header),
                list.getString(R.string.other_puzzle_header)), headers);
        // The stub data has the user playing this puzzle once and never solving it; singular and
        // plural forms differ.
        assertEquals("1 time", text(road.findViewById(R.id.tv_val_played)));
        assertEquals("0 times", text(road.findViewById(R.id.tv_val_solved)));

        // Play: the card starts its own puzzle, cut into the server's 9 pieces; every piece is put in place.
        road.findViewById(R.id.cv_parent_view).performClick();
        Activity game = AppHost.next(5);
        // The road card hands its own puzzle id, p2, and its image URI to the game.
        assertEquals("p2", game.getIntent().getStringExtra("puzzleID"));
        assertTrue(Uri.parse(game.getIntent().getStringExtra("assetName")).getPath().endsWith("/j/played.png"));
        List<PuzzlePieceView> pieces = pieces(game, 9);
        // Dropping one piece exactly on its target starts play; that first drop makes the app
        // request a save marking the attempt as in play.
        drag(pieces.get(0), pieces.get(0).targetLeft, pieces.get(0).targetTop);
        // The save runs only when runService executes it; until then the server has not been told.
        runService(nextSave());
        // Polls the server record for up to ten seconds, since the save call completes
        // asynchronously.
        assertTrue(AppHost.runUntil(() -> record("p2").get("isPlaying").getAsBoolean(), 10));
        // Seven seconds of looper time pass, the lower bound the duration check relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Places every piece, the first included again; a piece that has already snapped stays
        // where it is, as the tolerance test shows.
        for (PuzzlePieceView piece : pieces) {
            drag(piece, piece.targetLeft, piece.targetTop);
        }
        Intent result = nextSave();
        // The save requested on completion carries the solve time in milliseconds.
        int duration = result.getIntExtra("duration", 0);
        assertTrue(String.valueOf(duration), duration >= 7000 && duration < 20000);
        // Worked example: 7412 ms gives 7412 / 1000 = 7, formatted "07 secs"; the snackbar and
        // later the board must show exactly these whole seconds.
        String time = String.format("%02d secs", duration / 1000);
        assertEquals("Congratulations !!! You have successfully finished the puzzle in " + time,
                text(game.findViewById(com.google.android.material.R.id.snackbar_text)));
        runService(result);
        // The result counts as stored once p2's durations list holds its single entry.
        assertTrue(AppHost.runUntil(() -> record("p2").getAsJsonArray("durations").size() == 1, 10));
        JsonObject record = record("p2");
        // attempts rises from the one play the card showed to 2, and solved from 0 to 1.
        assertEquals(2, record.get("attempts").getAsInt());
        assertEquals(1, record.get("solved").getAsInt());
        // The game closes itself within eight seconds of posting the result.
        assertTrue(AppHost.runUntil(game::isFinishing, 8));

        // Back on the levels: the user now leads the beginner board, marked in place among the top 10.
        levels.findViewById(R.id.ll_beginner_layout).performClick();
        RecyclerView ranked = loaded(AppHost.next(5));
        // Ten rows now. The user's result ranks inside the top ten, so no own row is appended, and
        // with twelve players the last two drop off.
        assertEquals(10, ranked.getAdapter().getItemCount());
        assertEquals("Asha Rao", text(row(ranked, 0).findViewById(R.id.name)));
        // The board shows the same formatted time as the snackbar.
        assertEquals(time, text(row(ranked, 0).findViewById(R.id.time)));
        // The placeholder view marks the user's own row.
        assertEquals(View.VISIBLE, row(ranked, 0).findViewById(R.id.placeholder).getVisibility());
    }

    /** 12 pieces are cut 4 rows by 3 columns; a piece snaps within a tenth of its diagonal on each axis, not beyond. */
    @Test
    public void boardIsCutForThePieceCountAndSnapsWithinTolerance() throws Exception {
        signedInStart();
        GamePlayActivity game = openGame("intermediate", "City lights").get();
        List<PuzzlePieceView> pieces = pieces(game, 12);
        // Distinct target lefts count the columns and distinct target tops count the rows.
        Set<Integer> columns = new HashSet<>(), rowTops = new HashSet<>();
        for (PuzzlePieceView piece : pieces) {
            columns.add(piece.targetLeft);
            rowTops.add(piece.targetTop);
        }
        assertEquals(3, columns.size());
        assertEquals(4, rowTops.size());

        PuzzlePieceView piece = pieces.get(0);
        // Worked example: a 300 by 400 piece has diagonal 500, so the tolerance is 50 px; the int
        // cast drops any fraction.
        int tolerance = (int) (Math.hypot(piece.getWidth(), piece.getHeight()) / 10);
        // One pixel past the tolerance on x alone leaves the piece free.
        drag(piece, piece.targetLeft + tolerance + 1, piece.targetTop);
        assertTrue(piece.movable);
        // Exactly the tolerance off on both axes still snaps, although the straight-line distance
        // is larger (about 70.7 px for a 50 px tolerance). So each axis is judged on its own, and
        // the bound is inclusive.
        drag(piece, piece.targetLeft - tolerance, piece.targetTop + tolerance);
        assertFalse(piece.movable);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // Snapping sets the margins exactly to the target, whatever the drop point was.
        assertEquals(piece.targetLeft, params.leftMargin);
        assertEquals(piece.targetTop, params.topMargin);
        // The status line counts matched pieces out of the board's total.
        assertEquals("Puzzle matched. 1 out of 12 puzzles solved.", text(game.findViewById(R.id.status)));
        // A snapped piece ignores later drags.
        drag(piece, 0, 0);
        assertEquals(piece.targetLeft, params.leftMargin);
    }

    /** Hints only after play starts; three per game; the last shows the picture for intermediate, not for expert. */
    @Test
    public void hintsCountDownAndEndByLevel() throws Exception {
        signedInStart();
        // Each level runs in a fresh game with its own puzzle and piece count.
        for (String level : new String[]{"intermediate", "expert"}) {
            GamePlayActivity game = openGame(level, level.equals("expert") ? "Desert" : "City lights").get();
            List<PuzzlePieceView> pieces = pieces(game, level.equals("expert") ? 16 : 12);
            View hint = game.findViewById(R.id.hint_layout);
            assertEquals(View.VISIBLE, hint.getVisibility());
            // Before any piece has moved, a tap only explains itself in a toast.
            hint.performClick();
            assertEquals("Unable to show the hint, as user has not started playing the puzzle.", ShadowToast.getTextOfLatestToast());
            // Any drag, here to the corner, counts as starting play.
            drag(pieces.get(0), 0, 0);
            // left is the count expected after each tap: 2, then 1, then 0.
            for (int left = 2; left >= 0; left--) {
                hint.performClick();
                assertEquals(String.valueOf(left), text(game.findViewById(R.id.hint_count)));
                // Each hint shows the finished picture, and it is hidden again within three
                // seconds of looper time; INVISIBLE keeps its layout space.
                assertEquals(View.VISIBLE, game.findViewById(R.id.resultant_image).getVisibility());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                assertEquals(View.INVISIBLE, game.findViewById(R.id.resultant_image).getVisibility());
            }
            // After the third hint the hint button is removed entirely.
            assertEquals(View.GONE, hint.getVisibility());
            assertEquals(level.equals("expert") ? View.GONE : View.VISIBLE,
                    game.findViewById(R.id.expert_level_hint).getVisibility());
        }
    }

    /** Time in the background, in the exit dialog and during a ringing call is not counted in the posted duration. */
    @Test
    public void timerLeavesOutPauses() throws Exception {
        signedInStart();
        // The controller is kept so the activity can be paused and resumed as on a trip to the
        // background.
        ActivityController<GamePlayActivity> controller = openGame("intermediate", "City lights");
        GamePlayActivity game = controller.get();
        List<PuzzlePieceView> pieces = pieces(game, 12);
        // This first drag starts the timer.
        drag(pieces.get(0), 0, 0);
        // Counted and skipped: 5 s counted, 30 s paused, 4 s counted, 20 s in the exit dialog, 3 s
        // counted, 40 s ringing, 2 s counted; 5 + 4 + 3 + 2 = 14 s is expected.
        play(5);
        controller.pause();
        play(30);
        controller.resume();
        play(4);
        // Back as a down then up pair opens the exit confirmation.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        play(20);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit the puzzle ?", text(exit.findViewById(android.R.id.message)));
        // Declining the exit returns to the game, and counting resumes.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        play(3);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call set on the shadow telephony service; timing stays stopped until the state
        // returns to idle.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        play(40);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        play(2);
        for (PuzzlePieceView piece : pieces) {
            drag(piece, piece.targetLeft, piece.targetTop);
        }
        // Discards the save requested when play started.
        nextSave();
        int duration = nextSave().getIntExtra("duration", 0);
        // Fourteen seconds, within one second either way.
        assertTrue(String.valueOf(duration), duration >= 13000 && duration <= 15000);
    }

    /** The default data without the first beginner picture in S3: its puzzle shows the error when tapped, and no game starts. */
    @Test
    public void puzzleWhosePictureFailedShowsTheErrorWhenTapped() throws Exception {
        // Replaces this test's server with one built from the default data minus one S3 object.
        // The new port is kept so stop closes the replacement.
        ApiStubServer.stop(port);
        port = AppHost.serve(data -> data.getAsJsonObject("s3").getAsJsonObject("objects").remove("jigsaw/beginner-1.png"));
        signedInStart();
        // Opens the beginner list directly with the same extra the leaderboard passes.
        Activity list = AppHost.start(new Intent(app, PuzzleSelectionActivity.class).putExtra("type_of_complexity", "beginner"));
        View harbour = row(loaded(list), 0);
        assertEquals("Harbour at dawn", text(harbour.findViewById(R.id.tv_title)));
        harbour.findViewById(R.id.cv_parent_view).performClick();
        // The tap reports the failure in a toast instead of starting the game.
        assertEquals("Internal Server Error, please try again later.", ShadowToast.getTextOfLatestToast());
        // no game: only the system's permission requests were asked for, and the list stays
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(list.isFinishing());
    }

    // ---- helpers ----

    /** The signed-in start up to the dashboard (it hands the S3 keys over), the phone-state permission granted. */
    private void signedInStart() {
        DashboardTest.dashboard();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The list screen as the leaderboard opens it, then the card with the title tapped: the game it starts. */
    private ActivityController<GamePlayActivity> openGame(String level, String title) {
        // type_of_complexity selects the level whose puzzles are listed.
        Activity list = AppHost.start(new Intent(app, PuzzleSelectionActivity.class).putExtra("type_of_complexity", level));
        RecyclerView cards = loaded(list);
        // Titles are read from bound rows, so row brings each position into view first.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = row(cards, i);
            if (text(card.findViewById(R.id.tv_title)).equals(title)) {
                card.findViewById(R.id.cv_parent_view).performClick();
            }
        }
        // A one-element array lets the lambda hand the found intent out.
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5);
        // Robolectric only records the start, so the intent is replayed into a new controller;
        // setup brings the game to resumed.
        return Robolectric.buildActivity(GamePlayActivity.class, next[0]).setup();
    }

    private static RecyclerView loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Needs both an adapter and at least one laid-out child, since an adapter with no bound
        // rows yet gives nothing to read; fails after 20 seconds.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 20));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling makes the RecyclerView bind the position; only bound positions have a view
        // holder.
        list.scrollToPosition(position);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5);
        // If no holder appears within five seconds, this dereference fails the test.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pieces on the board once the picture is loaded, cut and laid out. */
    private static List<PuzzlePieceView> pieces(Activity game, int count) {
        ViewGroup board = game.findViewById(R.id.layout);
        List<PuzzlePieceView> pieces = new ArrayList<>();
        // The list is rebuilt on each poll so no piece is counted twice. Zero width excludes
        // pieces not yet measured, and the count must match exactly.
        assertTrue(AppHost.runUntil(() -> {
            pieces.clear();
            for (int i = 0; i < board.getChildCount(); i++) {
                if (board.getChildAt(i) instanceof PuzzlePieceView && board.getChildAt(i).getWidth() > 0) {
                    pieces.add((PuzzlePieceView) board.getChildAt(i));
                }
            }
            return pieces.size() == count;
        }, 20));
        return pieces;
    }

    /** A finger takes the piece where it lies and lifts it with its top-left corner at (left, top). */
    private static void drag(View piece, int left, int top) {
        // The down lands 5 px inside the current corner and the move and up land 5 px inside the
        // wanted corner. The finger therefore travels exactly the offset between the old and the
        // new top-left.
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.leftMargin + 5, at.topMargin + 5, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, left + 5, top + 5, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, left + 5, top + 5, 0));
        // Runs work posted during touch handling before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(int seconds) {
        // Advances the paused main looper's clock and runs every task that falls due; this is the
        // only clock the game sees in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next start of SavePuzzleDetailsService that the app asked for. */
    private Intent nextSave() {
        // Consumes recorded starts up to and including the match, dropping other services.
        // Successive calls therefore return successive save requests.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (SavePuzzleDetailsService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("SavePuzzleDetailsService was not started");
    }

    /** Starts the service as Android would: created, then given the intent. */
    private static void runService(Intent intent) {
        // buildService with create does not deliver the intent, so onStartCommand is called
        // explicitly with flags 0 and start id 1.
        SavePuzzleDetailsService service = Robolectric.buildService(SavePuzzleDetailsService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
    }

    /** RN1001's result record for the puzzle on the server. */
    private JsonObject record(String puzzle) {
        // Reparsed on every call from the stub's current jigsaw data, so polling sees updates as
        // they land.
        for (JsonElement e : JsonParser.parseString(ApiStubServer.dataJson(port, "jigsaw")).getAsJsonObject()
                .getAsJsonArray("results")) {
            JsonObject r = e.getAsJsonObject();
            // A record must match both the user and the puzzle id.
            if ("RN1001".equals(r.get("user").getAsString()) && puzzle.equals(r.get("puzzle").getAsString())) {
                return r;
            }
        }
        throw new AssertionError("no record");
    }

    private static String text(View view) {
        assertNotNull(view);
        // Non-text views fail at this cast.
        return ((TextView) view).getText().toString();
    }
}
