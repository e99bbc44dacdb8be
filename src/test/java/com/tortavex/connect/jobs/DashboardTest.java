/*
 * Robolectric tests that drive the dashboard and article screens against a stub API server and
 * check what reaches Room, the views and the server's data. Each test starts the server from a
 * JSON file, empties the shared Room table first and stops the server afterwards. Asynchronous
 * loads are awaited with AppHost.runUntil, which returns whether its condition became true in
 * time. The static helpers (dao, binding, dashboard, titles) are reused by the favourites and GIF
 * tests.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CommunicationDetailBinding;
import com.tortavex.connect.binding.FavoritesBinding;
import com.tortavex.connect.binding.MainBinding;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.roomdatabase.CommunicationListItemDao;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.view.activity.CategoryDetailActivity;
import com.tortavex.connect.view.activity.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiStubServer;

/** The dashboard lists the server's articles from Room, and an article opens with its counts and comments. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Port of this test's stub server, needed to stop it and to read its stored data back.
     */
    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
        // the Room database is a static singleton that outlives each test's application
        dao().deleteAll(dao().getAllSnapshot());
    }

    @After
    public void stop() {
        // Stopping by port frees the server so the next test's @Before can serve a fresh copy of
        // the data file.
        ApiStubServer.stop(port);
    }

    /**
     * Every call goes through getInstance, so test reads and deletes hit the same table the app
     * writes to.
     */
    static CommunicationListItemDao dao() {
        return TortavexRoomDataBase.getInstance(RuntimeEnvironment.getApplication()).getCommunicationListItemDao();
    }

    /**
     * The first child of android.R.id.content is the root the activity bound with data binding; T
     * is inferred from the caller's variable, so a mismatched binding type fails there with a
     * ClassCastException.
     */
    static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The start signed in (RN1001), to the dashboard. */
    static DashboardActivity dashboard() {
        // Signing in must come before launch so that the start flow ends on the dashboard rather
        // than a sign-in screen.
        AppHost.signedIn();
        AppHost.launch();
        Activity dashboard = AppHost.next(15);
        // Failing here shows at once that the start flow went somewhere other than the dashboard.
        assertEquals(DashboardActivity.class, dashboard.getClass());
        return (DashboardActivity) dashboard;
    }

    /**
     * Depth-first, pre-order search returning the first matching view whose isShown is true, so
     * views in hidden pages or tabs are skipped; returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the pager's shown tab, once the tab's fragment has made it. */
    static RecyclerView tabList(MainBinding main) {
        // A one-element array lets the lambda store the found list, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppHost.runUntil(() -> (list[0] = find(main.pager, RecyclerView.class)) != null, 20));
        return list[0];
    }

    /**
     * Sorted by natural order so the comparison does not depend on the order Room returns rows in.
     */
    private static List<String> ids(List<CommunicationListItem> items) {
        List<String> ids = new ArrayList<>();
        for (CommunicationListItem item : items) {
            ids.add(item.getId());
        }
        ids.sort(null);
        return ids;
    }

    @Test
    public void homeListsServerArticles() throws Exception {
        DashboardActivity dashboard = dashboard();
        MainBinding main = binding(dashboard);
        // the approved articles land in Room; a bound row presigns its image against the S3 stand-in
        assertTrue(AppHost.runUntil(() -> dao().getAllSnapshot().size() == 4
                && dao().getByUserId("a1").get(0).getPreSignedUrl() != null, 20));
        // Exactly the four server articles, a1 to a4, and nothing more.
        assertEquals(Arrays.asList("a1", "a2", "a3", "a4"), ids(dao().getAllSnapshot()));
        // The presigned image URL points at the local stub host.
        assertTrue(dao().getByUserId("a1").get(0).getPreSignedUrl().startsWith("https://127.0.0.1:"));
        // carousel: the three carousel articles; tabs: the three categories, Announcements listing a1
        AppHost.runUntil(() -> main.bannerPager.getAdapter().getCount() == 3, 5);
        // The wait above ignores its result, so this assertion is what reports a wrong carousel
        // count.
        assertEquals(3, main.bannerPager.getAdapter().getCount());
        // its first page (the one at the pager's start) shows its article's picture from S3 (a1's, blue)
        int blue = BitmapFactory.decodeFile("stubs/server/images/article-blue.png").getPixel(0, 0);
        // ViewPager child order is not page order, so every child is checked and the one at left 0
        // is taken as the current page; its drawable's pixel is compared with the reference
        // colour.
        assertTrue(AppHost.runUntil(() -> {
            boolean shown = false;
            for (int i = 0; i < main.bannerPager.getChildCount(); i++) {
                View page = main.bannerPager.getChildAt(i);
                ImageView picture = page.findViewById(R.id.event_banner_message_iv);
                shown |= page.getLeft() == 0 && picture.isShown() && picture.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1) == blue;
            }
            return shown;
        }, 20));
        assertEquals(3, main.tabLayout.getTabCount());
        RecyclerView list = tabList(main);
        // Waits for the Announcements tab to hold its single row; the next line asserts the count.
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 1, 5);
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.screenshot(dashboard, "dashboard");

        // tap the row; the article opens with its texts, counts and first page of comments
        lay(list);
        // Rows exist only after lay, so the first child is a1's row.
        list.getChildAt(0).performClick();
        Activity detail = AppHost.next(5);
        assertEquals(CategoryDetailActivity.class, detail.getClass());
        CommunicationDetailBinding detailBinding = binding(detail);
        // The first comment page holds 5 rows while the count label reports all 6.
        assertTrue(AppHost.runUntil(() -> detailBinding.commmentList.getAdapter() != null
                && detailBinding.commmentList.getAdapter().getItemCount() == 5 && "6 comments".equals(detailBinding.commentCountText.getText().toString()), 10));
        assertEquals("Plant safety week starts Monday", detailBinding.commnunicationNameFooter.getText().toString());
        // The expected date keeps a trailing space, matching the text as the screen shows it.
        assertEquals("2025-05-05 ", detailBinding.dateText.getText().toString());
        assertTrue(detailBinding.zoomTextView.getText().toString().startsWith("Join the safety drills"));
        assertEquals("2 likes", detailBinding.likesText.getText().toString());
        assertEquals(View.VISIBLE, detailBinding.commuicationHeader.getVisibility());
        assertEquals(View.VISIBLE, detailBinding.communicationDate.getVisibility());
        AppHost.screenshot(detail, "article-detail");

        // view more: the second page is appended
        detailBinding.viewMoreButton.performClick();
        // View more appends the remaining comment: 5 + 1 = 6 rows.
        assertTrue(AppHost.runUntil(() -> detailBinding.commmentList.getAdapter().getItemCount() == 6, 10));
        // like: the server counts RN1001, the label follows
        detailBinding.likesText.performClick();
        // Liking raises the label from 2 to 3.
        assertTrue(AppHost.runUntil(() -> "3 likes".equals(detailBinding.likesText.getText().toString()), 10));
        // The server appends the signed-in user's id after the two existing likers.
        assertTrue(ApiStubServer.dataJson(port, "articles").contains("\"likes\":[\"RN2002\",\"RN3003\",\"RN1001\"]"));
        // comment: posted to the server and shown first
        detailBinding.editText.setText("See you at the drill");
        detailBinding.postCommentButton.performClick();
        // Posting raises the count label from 6 to 7.
        assertTrue(AppHost.runUntil(() -> "7 comments".equals(detailBinding.commentCountText.getText().toString()), 10));
        assertTrue(ApiStubServer.dataJson(port, "comments").contains("See you at the drill"));
        // all seven rows: posting shows no loading row, so none is taken away
        assertTrue(AppHost.runUntil(() -> detailBinding.commmentList.getAdapter().getItemCount() == 7, 10));
        // bookmark: stored in Room
        detailBinding.favouriteView.performClick();
        // Read at once after the click, without waiting, so the bookmark must already be written.
        assertEquals(1, dao().getByUserId("a1").get(0).getFavourite_or_not());
    }

    /**
     * Builds a stored article with fixed timestamps and the given bookmark flag; callers pass the
     * id as the title, so an update from the server is visible as a changed title.
     */
    private static CommunicationListItem stored(String id, String type, String title, String image, int favourite) {
        CommunicationListItem item = new CommunicationListItem();
        item.setId(id);
        item.setType(type);
        item.setTitle(title);
        item.setImageUrl(image);
        item.setStatusUpdateTime("2025-01-01T00:00:00.000Z");
        item.setTimestamp("2025-01-01T00:00:00.000Z");
        item.setFavourite_or_not(favourite);
        return item;
    }

    /** The merge: the server's new articles are added, stored ones are updated and keep their bookmark, dropped ones go; pull to refresh merges again. */
    @Test
    public void serverListMergesIntoRoom() throws Exception {
        // a1 is seeded with a placeholder title and a bookmark; "gone" is bookmarked but absent
        // from the server data.
        dao().updateAll(Arrays.asList(stored("a1", "Announcement", "a1", "articles/announcement-1.png", 1),
                stored("gone", "Announcement", "gone", "articles/gone.png", 1)));
        MainBinding main = binding(dashboard());
        // Equality with exactly a1 to a4 proves "gone" was deleted and a2 to a4 were added.
        assertTrue(AppHost.runUntil(() -> ids(dao().getAllSnapshot()).equals(Arrays.asList("a1", "a2", "a3", "a4")), 20));
        CommunicationListItem a1 = dao().getByUserId("a1").get(0);
        assertEquals(1, a1.getFavourite_or_not());
        // The server's title replaced the seeded one while the bookmark above survived.
        assertEquals("Plant safety week starts Monday", a1.getTitle());

        // Removing a3 locally means only the refresh can bring it back.
        dao().deleteAll(dao().getByUserId("a3"));
        // The listener the app registered is private, so reflection reads and calls it as a pull
        // gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.swipeRefresh)).onRefresh();
        assertTrue(AppHost.runUntil(() -> dao().getByUserId("a3").size() == 1, 10));
        // The refresh merge again leaves a1's bookmark alone.
        assertEquals(1, dao().getByUserId("a1").get(0).getFavourite_or_not());
    }

    /** Lays the list out at its own place and size, so that its rows exist. */
    static void lay(RecyclerView list) {
        // An unlaid list has width 0, so at least 320 by 470 pixels are used; EXACTLY forces that
        // size.
        int w = View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 470), View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        // Keeps the list's current left and top and only applies the measured size.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
    }

    /**
     * Only rows that fit the laid-out height are children, so this returns the titles of the rows
     * that exist, in on-screen order.
     */
    static List<String> titles(RecyclerView list, int titleId) {
        lay(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /** The toolbar search filters the stored titles, ignoring case, and opens the pick. */
    @Test
    public void searchFindsStoredTitles() {
        DashboardActivity dashboard = dashboard();
        MainBinding main = binding(dashboard);
        // The three-page carousel shows the dashboard has loaded before the search is used.
        assertTrue(AppHost.runUntil(() -> main.bannerPager.getAdapter().getCount() == 3, 20));
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        MenuItem search = main.toolbar.getMenu().findItem(R.id.action_search);
        // Clicking the item alone does not expand the search view, so it is expanded directly
        // before the query is set.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("PAINT", false);
        // The upper-case query "PAINT" matches one stored title, showing the filter ignores case.
        assertTrue(AppHost.runUntil(() -> main.recyclerView.getAdapter().getItemCount() == 1, 10));
        assertEquals(Arrays.asList("New paint shop line opens"), titles(main.recyclerView, R.id.list_item_title));
        main.recyclerView.getChildAt(0).performClick();
        Activity detail = AppHost.next(5);
        // The picked row's id reaches the next screen as the selected_id extra.
        assertEquals("a2", detail.getIntent().getStringExtra("selected_id"));
    }
}
