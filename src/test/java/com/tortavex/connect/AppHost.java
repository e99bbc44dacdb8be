package com.tortavex.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.session.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiStubServer;
import stubserver.S3StubServer;

/**
 * Runs the app in Robolectric as Android would: the launcher activity from the manifest, the main looper running
 * with its clock while the app's background calls go on, and each activity that the app asks for started in turn.
 * Used by the start (AppStart) and the job tests.
 */
public final class AppHost {

    /** The S3 stand-in's port in this JVM: the AWS SDK reads its region override once. */
    private static int s3Port;

    private AppHost() {
    }

    /**
     * Starts the API stand-in (and S3) with the data file, points the app at it and returns the API port. The
     * TORTAVEX build (-Dflavour=tortavex) gets it over HTTPS, which that flavour's pinned client asks for.
     */
    public static int serve(String dataFile) throws IOException {
        boolean https = "tortavex".equals(System.getProperty("flavour"));
        int port = ApiStubServer.start(0, dataFile, s3Port, https);
        if (s3Port == 0) {
            s3Port = ApiStubServer.s3Port(port);
            S3StubServer.writeRegionsOverride(s3Port);
        }
        System.setProperty("api.base.url", (https ? "https" : "http") + "://127.0.0.1:" + port);
        return port;
    }

    /** Serves the default data as the test changes it; the copy's S3 objects still name the default data's files. */
    public static int serve(Consumer<JsonObject> change) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        change.accept(data);
        JsonObject objects = data.getAsJsonObject("s3").getAsJsonObject("objects");
        for (String key : objects.keySet()) {
            objects.addProperty(key, Paths.get("stubs/server", objects.get(key).getAsString()).toAbsolutePath().toString());
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        return serve(file.getPath());
    }

    /** Lets the main looper run, its clock advancing, until the condition holds or the seconds have passed. */
    public static boolean runUntil(BooleanSupplier done, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /**
     * Stores what the OTP login stores on success for the stand-in's user RN1001 (its session in the default data,
     * whose access token has expired), so that the app starts signed in.
     */
    public static void signedIn() {
        AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();
        preferences.setAccessToken("expired-access-token-rn1001");
        preferences.setRefreshToken("refresh-token-rn1001");
        preferences.setRnNo("RN1001");
        preferences.setMobileNo("9000000001");
        UserData userData = new UserData();
        userData.setFirstName("RN1001");
        userData.setLastName("RN1001");
        userData.setUid("RN1001");
        userData.setMail("RN1001");
        userData.setCompany("RN1001");
        preferences.saveUserData(userData);
        preferences.setAccessKey("AKIASTUBSERVER000001");
        preferences.setSecretKey("stub-secret-access-key-000001");
        preferences.setBucketName("connect-media");
    }

    /** Starts the launcher activity that the manifest names (the Application has started first). */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity that the app asks for within the seconds, started in turn; null if it asks for none. The
     * system's permission dialog (an intent naming no class) that the app may ask for meanwhile is left unanswered.
     */
    public static Activity next(double seconds) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null, seconds);
        if (next[0] != null && next[0].getComponent() == null) {
            next[0] = null;
        }
        return next[0] == null ? null : start(next[0]);
    }

    /** Draws the activity's window into a PNG under the screenshot folder and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
