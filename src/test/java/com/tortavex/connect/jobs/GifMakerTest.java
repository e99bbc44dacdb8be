package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.google.android.material.navigation.NavigationView;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.gif_editor.PhotoEditorView;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.GiffShareActivity;
import com.tortavex.connect.viewmodel2.GifViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import stubserver.ApiStubServer;

/** The GIF maker: pictures picked, shown with the server's overlay texts, written as a GIF, shared and recorded. */
@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {

    private static final String GIF = "Pictures/Acme/NewAcmeKiger.gif";
    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
        // FileProvider keeps its roots in a static map; here each test has its own files folder (a device has one).
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    /** A picture of one colour that the picker's content provider serves under the URI. */
    private static Uri picture(Activity activity, String name, int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** Once the overlay texts are in, taps the create card and answers the picker's request with the result, as Android would. */
    private static void pick(GiffShareActivity activity, Intent result) {
        GifViewModel model = new ViewModelProvider(activity).get(GifViewModel.class);
        assertTrue(AppHost.runUntil(() -> model.gifOverlayResult.getValue() != null, 10));
        activity.findViewById(R.id.create_gif_btn).performClick();
        shadowOf(activity).receiveResult(started(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, result);
    }

    /** The next activity started with the action (others the app starts on the way, such as a permission request, pass). */
    private static Intent started(String action) {
        Intent[] found = new Intent[1];
        assertTrue(action, AppHost.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 30));
        return found[0];
    }

    /** Taps Share and returns the intent that the app hands to the system once the GIF is written. */
    private static Intent share(Activity activity) {
        activity.findViewById(R.id.share_btn).performClick();
        return started(Intent.ACTION_CHOOSER);
    }

    @Test
    public void gifIsMadeFromTheDrawerSharedAndRecorded() throws Exception {
        DashboardActivity dashboard = DashboardTest.dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.drawer_navigation);
        // This flavour's configureDrawerMenu hides the entry; selecting it runs the drawer's listener as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.drawer_gif_maker, 0);
        GiffShareActivity maker = (GiffShareActivity) AppHost.next(5);

        ClipData clip = ClipData.newRawUri("pictures", picture(maker, "1", Color.RED));
        clip.addItem(new ClipData.Item(picture(maker, "2", Color.GREEN)));
        Intent result = new Intent();
        result.setClipData(clip);
        pick(maker, result);
        PhotoEditorView first = maker.findViewById(R.id.viewer1);
        PhotoEditorView second = maker.findViewById(R.id.viewer2);
        assertTrue(AppHost.runUntil(() -> first.getSource().getDrawable() != null && second.getSource().getDrawable() != null, 10));
        assertEquals("Happy Holidays", ((TextView) first.getChildAt(1)).getText().toString());
        assertEquals("Well done, team!", ((TextView) second.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, maker.findViewById(R.id.viewer3).getVisibility());
        AppHost.screenshot(maker, "gif_editor");

        Intent chooser = share(maker);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertEquals(Uri.parse("content://com.tortavex.connect.provider/pictures/Acme/NewAcmeKiger.gif"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(maker.getExternalFilesDir(null), GIF).length() > 0);
        assertTrue(AppHost.runUntil(() -> ApiStubServer.dataJson(port, "gifShares").contains("\"RN1001\":1"), 10));
    }

    /** The maker left while the GIF is written: once it is written, nothing is shown or shared, and nothing fails. */
    @Test
    public void makerLeftWhileTheGifIsWrittenSharesNothing() throws Exception {
        AppHost.signedIn();
        ActivityController<GiffShareActivity> controller = Robolectric.buildActivity(GiffShareActivity.class).setup();
        GiffShareActivity maker = controller.get();
        pick(maker, new Intent().setData(picture(maker, "7", Color.RED)));
        maker.findViewById(R.id.share_btn).performClick();
        controller.pause().stop().destroy();
        File gif = new File(maker.getExternalFilesDir(null), GIF);
        // the GIF's last byte, its trailer, is written just before the result is handed to the screen
        assertTrue(AppHost.runUntil(() -> {
            try {
                byte[] bytes = Files.readAllBytes(gif.toPath());
                return bytes.length > 0 && bytes[bytes.length - 1] == 0x3B;
            } catch (IOException e) {
                return false;
            }
        }, 30));
        AppHost.runUntil(() -> false, 2);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
        }
    }

    /** The GIF holds the three design frames, the picture, then the final design frame, each for the frame delay. */
    @Test
    public void writtenGifHoldsTheDesignAndPictureFramesWithTheDelay() throws Exception {
        AppHost.signedIn();
        GiffShareActivity maker = (GiffShareActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GiffShareActivity.class));
        pick(maker, new Intent().setData(picture(maker, "7", Color.RED)));
        share(maker);

        byte[] gif = Files.readAllBytes(new File(maker.getExternalFilesDir(null), GIF).toPath());
        StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            public Bitmap obtain(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }
            public void release(Bitmap bitmap) { }
            public byte[] obtainByteArray(int size) { return new byte[size]; }
            public void release(byte[] bytes) { }
            public int[] obtainIntArray(int size) { return new int[size]; }
            public void release(int[] array) { }
        });
        assertEquals(GifDecoder.STATUS_OK, decoder.read(gif));
        String[] design = {"first", "second", "third", null, "final"};
        assertEquals(design.length, decoder.getFrameCount());
        for (int i = 0; i < design.length; i++) {
            assertEquals(maker.frameDelay, decoder.getDelay(i));
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            assertNotNull(frame);
            int expected = Color.RED;
            if (design[i] != null) {
                try (InputStream in = maker.getAssets().open("kiger/new_design_" + design[i] + "_image.png")) {
                    Bitmap source = BitmapFactory.decodeStream(in);
                    expected = source.getPixel(source.getWidth() / 2, source.getHeight() / 2);
                }
            }
            int actual = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
            assertTrue("frame " + i, Math.abs(Color.red(expected) - Color.red(actual)) < 24
                    && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                    && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
        }
    }
}
