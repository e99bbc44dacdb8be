package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.LoginBinding;
import com.tortavex.connect.binding.MainBinding;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.view.activity.CrosswordPuzzleComplexityActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.GiffShareActivity;
import com.tortavex.connect.view.activity.LoginActivity;
import com.tortavex.connect.view.activity.RequestCallbackActivity;
import com.tortavex.connect.view.activity.UserFeedbackActivity;
import com.tortavex.connect.view.spotdiffgame.activity.SpotDifferenceIntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStubServer;

/**
 * The TORTAVEX flavour, run in its build only (-Dflavour=tortavex; the API stand-in on HTTPS): from the start, the
 * tutorial slides and the sign-in on LoginActivity; the dashboard's articles through the pinned client and
 * /posttoken; the arc menu (spot the difference, crossword, call-back, the link) and the drawer's GIF maker and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class TortavexFlavourTest {

    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void signInThenArcMenuAndDrawerOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.launch();
        Activity login = AppHost.next(15);
        assertEquals(LoginActivity.class, login.getClass());
        LoginBinding screen = DashboardTest.binding(login);
        // the five tutorial slides cover the login screen when it opens; Skip hides them
        assertTrue(screen.constraintRoot.isShown());
        assertEquals(5, screen.viewPager.getAdapter().getCount());
        screen.titleLabel.performClick();
        assertEquals(View.GONE, screen.constraintRoot.getVisibility());

        screen.checkBox.performClick();
        assertTrue(AppHost.runUntil(screen.nextButton::isEnabled, 5));
        screen.secondNameInput.setText("secret");
        screen.nextButton.performClick();
        AppHost.runUntil(() -> false, 0.2);
        assertEquals(login.getString(R.string.employee_id_empty), String.valueOf(screen.firstNameLayout.getError()));
        assertNull(AppHost.next(1));
        screen.firstNameInput.setText("RN1001");
        screen.nextButton.performClick();
        DashboardActivity dashboard = (DashboardActivity) AppHost.next(5);
        MainBinding main = DashboardTest.binding(dashboard);

        // the articles over HTTPS: the first call's 401 gets a token from /posttoken; images presigned with the native keys
        assertTrue(AppHost.runUntil(() -> DashboardTest.dao().getAllSnapshot().size() == 4
                && DashboardTest.dao().getByUserId("a1").get(0).getPreSignedUrl() != null, 20));
        assertNotNull(TORTAVEXConnectApplication.getInstance().getPreferences().getOAuthData().getOAuthToken());
        assertTrue(DashboardTest.dao().getByUserId("a1").get(0).getPreSignedUrl().startsWith("https://127.0.0.1:"));
        AppHost.screenshot(dashboard, "tortavex-dashboard");

        // the arc menu: the button and four items with their labels; the link opens in the browser
        ArticleMediaTest.installBrowser("https");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the dashboard asked for before
        }
        ArcMenu arc = main.arcMenu;
        assertTrue(arc.isShown());
        assertEquals(9, arc.getChildCount());
        Class<?>[] screens = {null, SpotDifferenceIntroActivity.class, RequestCallbackActivity.class, CrosswordPuzzleComplexityActivity.class};
        for (int i = 0; i < screens.length; i++) {
            arc.getChildAt(0).performClick();
            View item = arc.getChildAt(1 + 2 * i);
            assertTrue(item.isShown());
            item.performClick();
            if (screens[i] == null) {
                Intent view = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(Uri.parse("https://www.automaker.example/contact/new-model-update.html"), view.getData());
            } else {
                assertEquals(screens[i], AppHost.next(5).getClass());
            }
        }

        // the drawer: GIF maker and user feedback shown, each opening its screen
        Menu drawer = main.navigationView.getMenu();
        assertTrue(drawer.findItem(R.id.drawer_gif_maker).isVisible());
        assertTrue(drawer.findItem(R.id.user_feedback).isVisible());
        drawer.performIdentifierAction(R.id.drawer_gif_maker, 0);
        assertEquals(GiffShareActivity.class, AppHost.next(5).getClass());
        drawer.performIdentifierAction(R.id.user_feedback, 0);
        assertEquals(UserFeedbackActivity.class, AppHost.next(5).getClass());

        // after another client is built, the configured calls still go through the pinned client and its token
        ApiServiceFactory.createBaseApi(ApiService.class);
        assertEquals(200, ApiServiceFactory.createConfiguredApi(ApiService.class).getKigerMetadata().execute().code());
    }
}
