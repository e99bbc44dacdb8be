/*
 * Drives the app's account screens under Robolectric against a stub API server that is started
 * fresh for each test. Covered are the Remote Config update prompt, welcome and terms, OTP login,
 * token refresh and forced logout, the second login screen, the about page and logout, and then
 * the version, stored-user and error-mapping rules. serve() records the port the server listens
 * on, and stop() stops that server and clears the activated Remote Config, so values written by
 * one test do not reach the next. The helpers act as a user would: they type into fields, click
 * only views that are shown, and idle the main looper so posted work runs before assertions.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.LoginBinding;
import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.endpoints.network.ErrorMapper;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.view.activity.AboutTORTAVEXActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.LoginActivity;
import com.tortavex.connect.view.activity.RNAIPLLoginActivity;
import com.tortavex.connect.view.activity.RNAIPLLoginWelcomeActivity;
import com.tortavex.connect.view.activity.SplashActivity;
import com.tortavex.connect.view.activity.TermsAndConditionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubserver.ApiStubServer;

/** Force-update prompt, welcome and terms, OTP login, session keep-alive and forced logout, the other
 * flavour's login, the about page and logout; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A web login kept past the session, which a logout must not leave behind. */
    private static final String COOKIE_SITE = "https://intranet.example/";
    /**
     * The far-off expiry makes the cookie persistent, so it outlives the session;
     * refusedRefreshTokenLogsOut and drawerAboutAndLogout then assert that getCookie returns null,
     * which shows logout removed it.
     */
    private static final String KEPT_COOKIE = "sid=1; Expires=Fri, 01 Jan 2100 00:00:00 GMT";

    /**
     * Port of the current test's stub server; expiredOtpBackToStepOneAndResendWaits replaces it
     * with a server on other data, and stop() stops whichever port is held last.
     */
    private int port;

    @Before
    public void serve() throws Exception {
        // Default data for every test; a test that needs other data stops this server and serves
        // again.
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
        // forceUpdatePromptOpensStoreOrGoesOn writes activated values into app storage through
        // activatedConfig(); clearing them keeps its update prompt out of later launches.
        activatedConfig().clear();
    }

    // ---- helpers: acting on screens as a user would ----

    private static <T extends View> T view(Activity activity, int id) {
        // The generic return lets callers assign to the view type they expect; a wrong id gives
        // null, and a wrong type fails with ClassCastException at the call site.
        return activity.findViewById(id);
    }

    private static void click(View view) {
        // Clicking only a shown view makes a control hidden behind an earlier step fail here
        // instead of firing its listener unseen.
        assertTrue(view.isShown());
        view.performClick();
        // Runs what the click posted to the main looper (dialogs, toasts, started activities)
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = view(activity, id);
        // setText fires any TextWatcher on the field but sends no key events.
        field.setText(text);
    }

    /** The welcome screen with the terms accepted, then its button: the OTP login screen. */
    private static Activity loginScreen() {
        AppHost.launch();
        Activity welcome = AppHost.next(10);
        assertEquals(RNAIPLLoginWelcomeActivity.class, welcome.getClass());
        View button = view(welcome, R.id.welcome_action_button);
        // The welcome button stays disabled until the terms are accepted; clicking the terms
        // container's first child is what enables it.
        assertFalse(button.isEnabled());
        click(((ViewGroup) view(welcome, R.id.terms_and_conditions_container)).getChildAt(0));
        assertTrue(button.isEnabled());
        click(button);
        Activity login = AppHost.next(5);
        assertEquals(RNAIPLLoginActivity.class, login.getClass());
        return login;
    }

    /** Step 1: RN and mobile, then the button; returns once the OTP boxes show. */
    private void requestOtp(Activity login, String rn, String mobile) {
        type(login, R.id.rn_number, rn);
        type(login, R.id.mobile_number, mobile);
        click(view(login, R.id.login_submit));
        // The OTP boxes appear only after the server answers the request, so this step waits for
        // them instead of asserting at once.
        assertTrue(AppHost.runUntil(() -> view(login, R.id.otp_verification_layout).isShown(), 10));
    }

    private static void enterOtp(Activity login, String otp) {
        // One digit goes into each of the four boxes, so otp must be at least four characters; for
        // "0427", box one gets "0" and box four gets "7".
        int[] boxes = {R.id.one, R.id.two, R.id.three, R.id.four};
        for (int i = 0; i < 4; i++) {
            type(login, boxes[i], otp.substring(i, i + 1));
        }
        // getTextOfLatestToast returns null after a reset until a new toast appears, which lets
        // toastAfter tell the reply's toast from an older one.
        ShadowToast.reset();
        click(view(login, R.id.login_submit));
    }

    /** The toast shown since the last OTP was entered, waiting for the server's reply. */
    private static String toastAfter(double seconds) {
        // The runUntil result is ignored: if no toast came in time, null is returned and the
        // caller's assertEquals fails on it.
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, seconds);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String wrong(String otp) {
        // Adds one modulo 10000 and pads to four digits, so the result always differs from the
        // sent OTP and keeps its length: "0427" gives "0428", and "9999" wraps to "0000".
        return String.format("%04d", (Integer.parseInt(otp) + 1) % 10000);
    }

    private static AppPreferences preferences() {
        return TORTAVEXConnectApplication.getInstance().getPreferences();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Remote Config's activated values, as a successful fetch and activate would leave them. */
    private static ConfigCacheClient activatedConfig() {
        // Built from the app's own google_app_id, so values put in this storage are the ones the
        // app reads as activated.
        String file = "frc_" + app().getString(R.string.google_app_id) + "_firebase_activate.json";
        // Runnable::run as the executor makes put and clear run on the calling thread, so they
        // have finished before the next step.
        return ConfigCacheClient.getInstance(Runnable::run, ConfigStorageClient.getInstance(app(), file));
    }

    private static int storedArticles() {
        try {
            // The count runs on a separate thread and get() blocks until it finishes; any failure,
            // including an interrupted wait, is rethrown as IllegalStateException.
            return Executors.newSingleThreadExecutor().submit(() -> TortavexRoomDataBase.getInstance(app())
                    .getCommunicationListItemDao().getAllSnapshot().size()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void drawer(Activity dashboard, int item) {
        NavigationView navigation = view(dashboard, R.id.drawer_navigation);
        // Fires the menu item's action as if it were selected, without opening the drawer; the
        // idle then lets its handler run.
        navigation.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    /** Remote Config asks for a newer version: Update opens the store link, Later goes on to the welcome screen. */
    @Test
    public void forceUpdatePromptOpensStoreOrGoesOn() throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("isShowForceUpdate", "true");
        values.put("latestVersion", "1.1");
        values.put("storeLink", "https://store.example/apps/connect");
        // Putting the values before launch means the splash screen finds latestVersion newer than
        // the installed one and shows the prompt.
        activatedConfig().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());

        AppHost.launch();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10));
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.alert_positive_button));
        // Update starts an ACTION_VIEW intent on the store link, read here from the application's
        // list of started activities.
        Intent store = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/apps/connect", store.getDataString());

        AppHost.launch();
        // The second launch shows the prompt again as a new dialog; excluding the first prompt
        // keeps the wait from passing on the old one.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog() != null, 10));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative_button));
        assertEquals(RNAIPLLoginWelcomeActivity.class, AppHost.next(5).getClass());
    }

    /** The terms link on the welcome screen opens the bundled terms page. */
    @Test
    public void welcomeOpensBundledTerms() throws Exception {
        AppHost.launch();
        Activity welcome = AppHost.next(10);
        click(view(welcome, R.id.terms_and_conditions));
        Activity terms = AppHost.next(5);
        assertEquals(TermsAndConditionsActivity.class, terms.getClass());
        WebView page = view(terms, R.id.terms_webview);
        assertEquals("file:///android_asset/terms_conditions_rnaipl.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset shows the page the WebView loads is bundled; a missing file throws and
        // fails the test.
        app().getAssets().open("terms_conditions_rnaipl.html").close();
    }

    /** Welcome → RN and mobile (both required) → the OTP texted → tokens, user and S3 keys stored → dashboard. */
    @Test
    public void otpLoginOpensDashboard() throws Exception {
        Activity login = loginScreen();
        // Submitting with both fields empty toasts the RN message first; with only the RN filled
        // in, the mobile message follows.
        click(view(login, R.id.login_submit));
        assertEquals(login.getString(R.string.rn_number_empty_rnaipl), ShadowToast.getTextOfLatestToast());
        type(login, R.id.rn_number, "rn1001");
        click(view(login, R.id.login_submit));
        assertEquals(login.getString(R.string.mobile_number_empty_rnaipl), ShadowToast.getTextOfLatestToast());
        // Neither refused submit sent an OTP, so the server holds none for this RN.
        assertNull(ApiStubServer.sentOtp(port, "RN1001"));

        requestOtp(login, "rn1001", "9000000001");
        // The OTP step echoes the mobile number that was entered.
        assertEquals("9000000001", ((TextView) view(login, R.id.otp_number)).getText().toString());
        // The RN was typed in lower case but is looked up as RN1001, so the app sends it
        // upper-cased; preferences later hold RN1001 too.
        enterOtp(login, ApiStubServer.sentOtp(port, "RN1001"));

        Activity dashboard = AppHost.next(15);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // A first login passes first_time_user as true to the dashboard.
        assertTrue(dashboard.getIntent().getBooleanExtra(dashboard.getString(R.string.first_time_user), false));
        assertEquals("RN1001", preferences().getRnNo());
        assertEquals("RN1001", preferences().getUserData().getUid());
        assertNotEquals("", preferences().getAccessToken());
        assertEquals("AKIASTUBSERVER000001", preferences().getAccessKey());
        assertEquals("connect-media", preferences().getBucketName());
    }

    /** A stored session whose access token has expired is refreshed by the authenticator and the call retried. */
    @Test
    public void expiredAccessTokenIsRefreshedAndCallRetried() {
        // signedIn stores a session whose access token has expired.
        AppHost.signedIn();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the launch only toasts the no-internet error and starts the next
        // screen, so no refresh has been attempted yet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.launch();
        Intent[] next = new Intent[1];
        // A one-element array, because the lambda may capture only effectively final locals; it
        // keeps the started intent for the restart below.
        AppHost.runUntil(() -> (next[0] = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null, 10);
        assertEquals(app().getString(R.string.err_no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Starting the held intent with the network back makes the first API call; its 401 leads
        // to the refresh, and the call is retried with the new token.
        AppHost.start(next[0]);
        assertTrue(AppHost.runUntil(() -> !preferences().getAccessToken().equals("expired-access-token-rn1001"), 15));
        // Articles stored in the database show that the retried call succeeded after the refresh.
        assertTrue(AppHost.runUntil(() -> storedArticles() == 4, 15));
    }

    /** Online, a token refresh that fails (the server out of reach) still opens the dashboard, as offline does. */
    @Test
    public void failedRefreshStillOpensTheDashboard() {
        AppHost.signedIn();
        // With the server stopped before launch, the refresh gets no answer, yet the app still
        // goes on to the dashboard.
        ApiStubServer.stop(port);
        AppHost.launch();
        assertEquals(DashboardActivity.class, AppHost.next(15).getClass());
    }

    /** A call whose expired token can't be refreshed gets the server's 401 rather than a run of resends. */
    @Test
    public void callWhoseTokenCantBeRefreshedGetsThe401() throws Exception {
        AppHost.signedIn();
        preferences().setRefreshToken("revoked-refresh-token");
        // Called straight on a configured API with no screens: the refresh is refused, and the
        // single 401 returned shows the call is not resent again and again.
        assertEquals(401, ApiServiceFactory.createConfiguredApi(ApiService.class).getKigerMetadata().execute().code());
    }

    /** A refresh token the server refuses (401, result.code 400) wipes the session and opens the welcome screen. */
    @Test
    public void refusedRefreshTokenLogsOut() {
        AppHost.signedIn();
        preferences().setRefreshToken("revoked-refresh-token");
        // Set just before the forced logout, so the null below shows that logout removed it.
        CookieManager.getInstance().setCookie(COOKIE_SITE, KEPT_COOKIE);
        AppHost.launch();
        assertEquals(RNAIPLLoginWelcomeActivity.class, AppHost.next(15).getClass());
        assertNull(preferences().getUserData());
        // Lets any work that the logout posted to the main looper run before the cookie is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CookieManager.getInstance().getCookie(COOKIE_SITE));
    }

    /** The other flavour's login, started with Splash's extras, stores the employee and opens the dashboard. */
    @Test
    public void otherFlavourLoginOpensDashboard() {
        Intent intent = new Intent(app(), LoginActivity.class);
        // The extras are the ones the splash screen passes; social_distance_status is handed on to
        // the dashboard.
        intent.putExtra("bundle_data", true);
        intent.putExtra("social_distance_status", true);
        Activity login = AppHost.start(intent);
        // The binding belongs to the content view's first child, which is the root the activity
        // inflated with data binding.
        LoginBinding screen = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(view(login, R.id.google_action_btn).isShown());
        // Next stays disabled until the checkbox is ticked.
        assertFalse(screen.nextButton.isEnabled());
        click(screen.checkBox);
        screen.firstNameInput.setText("E7001");
        screen.secondNameInput.setText("secret");
        click(screen.nextButton);
        Activity dashboard = AppHost.next(5);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(dashboard.getIntent().getBooleanExtra("social_distance_status", false));
        assertEquals("E7001", preferences().getUserData().getUid());
    }

    /** The drawer opens the about page; logout, confirmed, wipes the session and opens the welcome screen. */
    @Test
    public void drawerAboutAndLogout() throws Exception {
        Activity dashboard = DashboardTest.dashboard();
        drawer(dashboard, R.id.drawer_about_tortavex);
        Activity about = AppHost.next(5);
        assertEquals(AboutTORTAVEXActivity.class, about.getClass());
        // Like the terms page, the about page loads a bundled asset into its WebView.
        assertEquals("file:///android_asset/about_rnaipl.html", shadowOf((WebView) view(about, R.id.about_web_view)).getLastLoadedUrl());
        assertEquals(about.getString(R.string.about_rnaipl), ((Toolbar) view(about, R.id.toolbar)).getTitle().toString());
        assertNotNull(((ImageView) view(about, R.id.app_logo_iv)).getDrawable());

        // Set just before logout, so the null check at the end shows the confirmed logout removed
        // it.
        CookieManager.getInstance().setCookie(COOKIE_SITE, KEPT_COOKIE);
        drawer(dashboard, R.id.drawer_log_out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button));
        assertEquals(RNAIPLLoginWelcomeActivity.class, AppHost.next(5).getClass());
        assertNull(preferences().getUserData());
        assertNull(CookieManager.getInstance().getCookie(COOKIE_SITE));
    }

    // ---- rules ----

    /** Wrong OTPs are counted by the server; the fifth asks for a captcha, whose image shows; with it the login goes on. */
    @Test
    public void fifthWrongOtpAsksForCaptcha() throws Exception {
        Activity login = loginScreen();
        requestOtp(login, "RN2002", "9000000002");
        String otp = ApiStubServer.sentOtp(port, "RN2002");
        // Each of the first four wrong OTPs gets "Invalid OTP" with no captcha; the count of
        // failures is kept by the server.
        for (int i = 1; i <= 4; i++) {
            enterOtp(login, wrong(otp));
            assertEquals("Invalid OTP", toastAfter(10));
            assertFalse(view(login, R.id.captcha_layout).isShown());
        }
        enterOtp(login, wrong(otp));
        assertEquals("Invalid OTP", toastAfter(10));
        ImageView captcha = view(login, R.id.image);
        // The captcha image comes from the server after the fifth failure; a positive intrinsic
        // width shows an image was actually decoded.
        assertTrue(AppHost.runUntil(() -> captcha.isShown() && captcha.getDrawable() != null, 15));
        assertTrue(captcha.getDrawable().getIntrinsicWidth() > 0);
        // Scrolls the captcha into view so the screenshot includes it.
        captcha.requestRectangleOnScreen(new Rect(0, 0, captcha.getWidth(), captcha.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.screenshot(login, "otp-captcha");

        // a new OTP still needs the captcha, which stays shown
        click(view(login, R.id.resend_otp));
        // Resending with the captcha shown still sends a new OTP, which the server records in
        // place of the old one.
        assertTrue(AppHost.runUntil(() -> !otp.equals(ApiStubServer.sentOtp(port, "RN2002")), 10));
        assertTrue(view(login, R.id.captcha_layout).isShown());
        String next = ApiStubServer.sentOtp(port, "RN2002");
        enterOtp(login, next);
        // While the captcha is shown, a correct OTP without captcha text is stopped by the app
        // with a toast.
        assertEquals(login.getString(R.string.enter_captcha_to_continue_rnaipl), ShadowToast.getTextOfLatestToast());
        // The server's captcha text for RN2002; with it, the same OTP goes through to the
        // dashboard.
        type(login, R.id.captchaInput, ApiStubServer.captchaText(port, "RN2002"));
        enterOtp(login, next);
        assertEquals(DashboardActivity.class, AppHost.next(15).getClass());
    }

    /** An expired OTP takes the screen back to step 1, from which a new OTP is asked for; resend waits 59 s. */
    @Test
    public void expiredOtpBackToStepOneAndResendWaits() throws Exception {
        ApiStubServer.stop(port);
        // Data under which the server reports each entered OTP as expired.
        port = AppHost.serve("src/test/resources/otp_expired.json");
        Activity login = loginScreen();
        requestOtp(login, "RN1001", "9000000001");
        String first = ApiStubServer.sentOtp(port, "RN1001");

        click(view(login, R.id.resend_otp));
        assertTrue(AppHost.runUntil(() -> !first.equals(ApiStubServer.sentOtp(port, "RN1001")), 10));
        // A second resend right after the first is refused with "Kindly try after …", so no new
        // OTP is sent.
        click(view(login, R.id.resend_otp));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Kindly try after "));
        String second = ApiStubServer.sentOtp(port, "RN1001");
        // 61 simulated seconds pass the 59-second wait, so the third resend goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(view(login, R.id.resend_otp));
        assertTrue(AppHost.runUntil(() -> !second.equals(ApiStubServer.sentOtp(port, "RN1001")), 10));

        enterOtp(login, ApiStubServer.sentOtp(port, "RN1001"));
        assertEquals("Otp has been expired.", toastAfter(10));
        // After the expiry the screen is back at step 1: the RN field is shown again and the OTP
        // layout is hidden.
        assertTrue(view(login, R.id.rn_number).isShown());
        assertFalse(view(login, R.id.otp_verification_layout).isShown());
        click(view(login, R.id.login_submit));
        assertTrue(AppHost.runUntil(() -> view(login, R.id.otp_verification_layout).isShown(), 10));
        assertNotNull(ApiStubServer.sentOtp(port, "RN1001"));
    }

    /** Splash's version rule: numeric parts, padded with zeros; the prompt shows only when it answers -1. */
    @Test
    public void compareVersions() {
        // Parts compare as numbers, not strings, so 1.9 is below 1.10 because 9 < 10; missing
        // parts count as zero, so 2.1 equals 2.1.0 and 2.0.1 is above 2 (2.0.0).
        assertEquals(-1, SplashActivity.compareVersions("1.0", "1.1"));
        assertEquals(-1, SplashActivity.compareVersions("1.9", "1.10"));
        assertEquals(0, SplashActivity.compareVersions("2.1", "2.1.0"));
        assertEquals(1, SplashActivity.compareVersions("2.0.1", "2"));
    }

    /** The user record is stored encrypted and read back whole; clearAll removes it. */
    @Test
    public void userRecordRoundTrip() {
        UserData user = new UserData();
        user.setUid("RN3003");
        user.setFirstName("Meera");
        user.setLastName("Nair");
        user.setMail("meera.nair@example.com");
        preferences().saveUserData(user);
        String stored = app().getSharedPreferences("app_preference_name", Context.MODE_PRIVATE).getAll().toString();
        // The raw preference file does not contain the e-mail in plain text, which shows the
        // record is stored encoded.
        assertFalse(stored.contains("meera.nair"));
        UserData read = preferences().getUserData();
        assertEquals("RN3003", read.getUid());
        assertEquals("Meera", read.getFirstName());
        assertEquals("Nair", read.getLastName());
        assertEquals("meera.nair@example.com", read.getMail());
        preferences().clearAll();
        assertNull(preferences().getUserData());
    }

    /** ErrorMapper: 200/201 with a body succeed; the server's error codes map to their types, with the message. */
    @Test
    public void errorMapperCodes() {
        ErrorMapper<String> mapper = new ErrorMapper<>();
        // 201 with a body also counts as success, not only 200.
        assertEquals(NetworkResult.Status.SUCCESS, mapper.mapResponse(Response.success(201, "ok"), null).getStatus());
        // Each code placed in a 400 body's errorDetails.errorCode must map to the ErrorType named
        // beside it; the last pair checks the mapping to UNKNOWN_ERROR.
        String[][] codes = {{"E00101", "ACTIVATE"}, {"E00102", "CLOSE"}, {"E00103", "USER_ATTEND"},
                {"E00104", "NO_RECORDS_FOUND"}, {"E09999", "UNKNOWN_ERROR"}};
        for (String[] code : codes) {
            NetworkResult<String> result = mapper.mapResponse(Response.error(400, ResponseBody.create(
                    "{\"type\":\"survey\",\"errorDetails\":{\"errorCode\":\"" + code[0] + "\",\"message\":\"m\"}}",
                    MediaType.get("application/json"))), null);
            assertEquals(NetworkResult.Status.ERROR, result.getStatus());
            assertEquals(ApiException.ErrorType.valueOf(code[1]), result.getError().getErrorType());
        }
        // extractErrorMessage returns errorDetails.message from the error body.
        assertEquals("Code closed", mapper.extractErrorMessage(ResponseBody.create(
                "{\"errorDetails\":{\"errorCode\":\"E00102\",\"message\":\"Code closed\"}}", MediaType.get("application/json"))));
    }
}
