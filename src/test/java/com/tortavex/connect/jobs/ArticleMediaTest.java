package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.CommunicationDetailBinding;
import com.tortavex.connect.binding.MainBinding;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.view.activity.PDFReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.ApiStubServer;

/**
 * An article's media: a video article plays its S3 video; an image not signed yet is signed and shown; a related card
 * shows its article with its own link and favourite; an article's link opens in the browser, and its attachment is
 * downloaded (the test does the system DownloadManager's part) and opened in the app's PDF reader.
 * Data: src/test/resources/media.json (a video article and one with a link and a PDF attachment).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleMediaTest {

    private int port;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("src/test/resources/media.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    /** From the start: the dashboard's first tab, the article with the title tapped. */
    private static CommunicationDetailBinding open(String title) {
        return open(title, () -> { });
    }

    /** As open(title), with a step taken once the tab's list is in, before the tap. */
    private static CommunicationDetailBinding open(String title, Runnable beforeTap) {
        MainBinding main = DashboardTest.binding(DashboardTest.dashboard());
        RecyclerView list = DashboardTest.tabList(main);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20));
        beforeTap.run();
        DashboardTest.lay(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.list_item_title)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        return DashboardTest.binding(AppHost.next(5));
    }

    @Test
    public void videoArticlePlaysItsS3Video() {
        CommunicationDetailBinding detailBinding = open("Safety drill on video");
        // the player loads the presigned video from the S3 stand-in and gets ready; then its controls show
        assertTrue(AppHost.runUntil(() -> detailBinding.videoView.getPlayer() != null
                && detailBinding.videoView.getPlayer().getPlaybackState() == Player.STATE_READY, 20));
        assertTrue(detailBinding.videoView.getUseController());
        assertEquals(1000, detailBinding.videoView.getPlayer().getDuration());
    }

    /** An image article whose picture the list hasn't signed yet: the detail signs it, shows it and closes its loading dialog. */
    @Test
    public void imageArticleNotYetSignedShowsItsBannerAndClosesTheDialog() {
        open("New shift notice", () -> {
            assertTrue(AppHost.runUntil(() -> DashboardTest.dao().getByUserId("n1").get(0).getPreSignedUrl() != null, 10));
            CommunicationListItem notice = DashboardTest.dao().getByUserId("n1").get(0);
            notice.setPreSignedUrl(null);
            DashboardTest.dao().update(notice);
        });
        assertTrue(AppHost.runUntil(() -> DashboardTest.dao().getByUserId("n1").get(0).getPreSignedUrl() != null, 10));
        assertTrue(AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
    }

    /** A related card shows its article with that article's link row and favourite; the first article becomes its one related card. */
    @Test
    public void relatedArticleTakesItsLinkAndFavouriteAndEachArticleIsListedOnce() {
        CommunicationDetailBinding detailBinding = open("New shift notice");
        RecyclerView related = detailBinding.recommendedList;
        assertTrue(AppHost.runUntil(() -> related.getAdapter().getItemCount() == 1, 10));
        DashboardTest.lay(related);
        related.getChildAt(0).performClick();
        assertEquals(View.GONE, detailBinding.urlLayout.getVisibility());
        detailBinding.favouriteView.performClick();
        assertEquals(1, DashboardTest.dao().getByUserId("v1").get(0).getFavourite_or_not());
        assertEquals(0, DashboardTest.dao().getByUserId("n1").get(0).getFavourite_or_not());

        AppHost.runUntil(() -> false, 1.5);
        assertEquals(1, related.getAdapter().getItemCount());
        DashboardTest.lay(related);
        related.getChildAt(0).performClick();
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detailBinding.urlLayout.getVisibility());
        assertEquals("Shift rota", detailBinding.urlButton.getText().toString());
    }

    /** A browser installed that views the scheme's links. */
    static void installBrowser(String scheme) throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme(scheme);
        packages.addIntentFilterForActivity(browser, web);
    }

    @Test
    public void linkOpensInTheBrowserAndAttachmentDownloadsIntoTheReader() throws Exception {
        installBrowser("http");
        CommunicationDetailBinding detailBinding = open("New shift notice");
        Activity detail = (Activity) detailBinding.getRoot().getContext();

        // the link: its description on the button, the address (given without a scheme) in the browser
        assertEquals("Shift rota", detailBinding.urlButton.getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the dashboard asked for before
        }
        detailBinding.urlButton.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://intranet.example/shifts"), view.getData());

        // the attachment: "Download" enqueues the presigned S3 URL into the app's files
        assertTrue(AppHost.runUntil(() -> "Download".equals(detailBinding.sendComment.getText().toString()) && detailBinding.sendComment.isShown(), 10));
        detailBinding.sendComment.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(AppHost.runUntil(() -> downloads.getRequestCount() == 1, 10));
        long id = TORTAVEXConnectApplication.getInstance().getPreferences().getDownloadId("n1");
        DownloadManager.Request request = downloads.getRequest(id);
        File file = new File(detail.getExternalFilesDir(null), "shift-notice.pdf");
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());
        // the size not known yet: 0%
        assertTrue(AppHost.runUntil(() -> "0%".equals(detailBinding.downloadProgressText.getText().toString()), 5));
        // the system's download: the S3 stand-in serves the document only under a valid signature
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertTrue(AppHost.runUntil(() -> "shift-notice.pdf".equals(detailBinding.sendComment.getText().toString()), 5));
        assertEquals(Uri.fromFile(file).toString(), DashboardTest.dao().getByUserId("n1").get(0).getDocumentExtPath());

        // the file's button offers the reader, which pages through the downloaded document
        detailBinding.sendComment.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.browser_layout).performClick();
        Activity reader = AppHost.next(5);
        assertEquals(PDFReaderActivity.class, reader.getClass());
        assertEquals("shift-notice.pdf", reader.getTitle().toString());
        ViewPager pages = (ViewPager) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // the first page is drawn: the white sheet of the renderer stand-in, fitted to the screen's width
        assertTrue(AppHost.runUntil(() -> pages.getChildCount() > 0 && pages.getChildAt(0).getWidth() > 0, 5));
        View page = pages.getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(AppHost.runUntil(() -> {
            page.draw(new Canvas(shot));
            return shot.getPixel(page.getWidth() / 2, page.getHeight() / 2) == Color.WHITE;
        }, 5));
        AppHost.screenshot(reader, "pdf-reader");
    }
}
