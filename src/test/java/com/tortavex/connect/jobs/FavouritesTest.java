package com.tortavex.connect.jobs;

import static com.tortavex.connect.jobs.DashboardTest.binding;
import static com.tortavex.connect.jobs.DashboardTest.dao;
import static com.tortavex.connect.jobs.DashboardTest.dashboard;
import static com.tortavex.connect.jobs.DashboardTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.FavoritesBinding;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.view.activity.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.ApiStubServer;

/** Favourites in a JVM of its own: the app's singletons (Room, view models' sources) keep the first test's application. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
        // the Room database is a static singleton that outlives each test's application
        dao().deleteAll(dao().getAllSnapshot());
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    /** Bookmarked articles listed newest first, re-sorted oldest first, removed without losing the article. */
    @Test
    public void favouritesListSortAndRemove() throws Exception {
        Activity favourites = favourites(4, Arrays.asList("a3", "a1"));
        FavoritesBinding fav = binding(favourites);
        assertEquals(Arrays.asList("Plant safety week starts Monday", "Quarterly results shared at town hall"),
                titles(fav.favoritesRecyclerView, R.id.title));
        AppHost.screenshot(favourites, "favourites");

        shadowOf(favourites).clickMenuItem(R.id.filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sort_by_date_layout).performClick();
        assertEquals(Arrays.asList("Quarterly results shared at town hall", "Plant safety week starts Monday"),
                titles(fav.favoritesRecyclerView, R.id.title));

        fav.favoritesRecyclerView.getChildAt(1).findViewById(R.id.remove_layout).performClick();
        assertTrue(AppHost.runUntil(() -> fav.favoritesRecyclerView.getAdapter().getItemCount() == 1, 5));
        assertEquals(0, dao().getByUserId("a1").get(0).getFavourite_or_not());
    }

    /** More than four favourites on a short screen: the rows bound are 0 to 3 only, and the loading dialog still closes. */
    @Test
    @Config(qualifiers = "w320dp-h450dp")
    public void manyFavouritesOnAShortScreenCloseTheLoadingDialog() throws Exception {
        // two more copies of a news article make six stored articles, all bookmarked
        ApiStubServer.stop(port);
        port = AppHost.serve(data -> {
            JsonArray articles = data.getAsJsonArray("articles");
            for (String id : Arrays.asList("a6", "a7")) {
                JsonObject copy = articles.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("_id", id);
                articles.add(copy);
            }
        });
        FavoritesBinding fav = binding(favourites(6, Arrays.asList("a1", "a2", "a3", "a4", "a6", "a7")));
        assertEquals(4, fav.favoritesRecyclerView.getChildCount());
        assertTrue(AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
    }

    /**
     * The start signed in; once the stored articles are there and the shown ones' images are signed, these are
     * bookmarked as the article screen does, and the dashboard's menu opens the favourites, which list them.
     */
    private Activity favourites(int stored, List<String> ids) {
        DashboardActivity dashboard = dashboard();
        assertTrue(AppHost.runUntil(() -> dao().getAllSnapshot().size() == stored
                && dao().getByUserId("a1").get(0).getPreSignedUrl() != null, 20));
        AppHost.runUntil(() -> false, 3);
        for (String id : ids) {
            CommunicationListItem item = dao().getByUserId(id).get(0);
            item.setFavourite_or_not(1);
            dao().update(item);
        }
        shadowOf(dashboard).clickMenuItem(R.id.favorites);
        Activity favourites = AppHost.next(5);
        FavoritesBinding fav = binding(favourites);
        assertTrue(AppHost.runUntil(() -> fav.favoritesRecyclerView.getAdapter() != null
                && fav.favoritesRecyclerView.getAdapter().getItemCount() == ids.size(), 20));
        return favourites;
    }
}
