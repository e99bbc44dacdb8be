/*
 * Stand-in for the device's PDF renderer (android.graphics.pdf.PdfRenderer, whose pdfium library the Robolectric host
 * lacks). It reads the page count and each page's MediaBox from the file, and renders a page as a plain white
 * sheet: it is not a renderer.
 */
package stubhost;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads each page's width and height in points from the file's MediaBox entries when built, and
 * hands them to the pages it opens. Unlike Android's PdfRenderer, render here only fills the
 * bitmap white and ignores the clip, transform and mode. Close does nothing, so a call after
 * close, or opening a second page while one is open, throws no IllegalStateException.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");

    @RealObject
    private PdfRenderer realRenderer;
    /** Width and height in points of each page. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher documentBox = MEDIA_BOX.matcher(pdf);
        boolean hasBox = documentBox.find();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            if (PAGE.matcher(object.group(1)).find()) {
                // a page's own MediaBox, else the first in the file (inherited), else US Letter
                Matcher box = MEDIA_BOX.matcher(object.group(1));
                Matcher size = box.find() ? box : hasBox ? documentBox : null;
                pages.add(size == null ? new int[]{612, 792} : new int[]{
                        Math.round(Float.parseFloat(size.group(3)) - Float.parseFloat(size.group(1))),
                        Math.round(Float.parseFloat(size.group(4)) - Float.parseFloat(size.group(2)))});
            }
        }
        if (!pdf.startsWith("%PDF-") || pages.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // An index out of range throws IndexOutOfBoundsException from the list here, where Android
        // throws IllegalArgumentException.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ((ShadowPage) Shadow.extract(page)).size = pages.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
