/*
 * Part of the stand-in for the app's API server: writes the PNG of the login captcha
 * (GET /user/refreshCaptcha), which the app shows with Glide. Plain PNG encoding (RGB, no
 * interlace) with java.util.zip, and a 5x7 pixel font for the digits.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };

    private Png() {
    }

    /** The captcha text drawn in dark digits on a light ground, each digit shifted a little. */
    static byte[] captcha(String digits, Random random) {
        int scale = 5, glyphW = 5 * scale, glyphH = 7 * scale, gap = 10, margin = 15;
        int width = margin * 2 + digits.length() * (glyphW + gap) - gap;
        int height = glyphH + margin * 2;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xEEF1F5);
        for (int i = 0; i < width * height / 12; i++) {
            pixels[random.nextInt(pixels.length)] = 0xB0B8C4;
        }
        for (int d = 0; d < digits.length(); d++) {
            String glyph = DIGITS[digits.charAt(d) - '0'];
            int left = margin + d * (glyphW + gap);
            int top = margin + random.nextInt(11) - 5;
            for (int y = 0; y < glyphH; y++) {
                for (int x = 0; x < glyphW; x++) {
                    if (glyph.charAt((y / scale) * 5 + x / scale) == '1') {
                        pixels[(top + y) * width + left + x] = 0x1F3A68;
                    }
                }
            }
        }
        return encode(width, height, pixels);
    }

    /** An RGB image as PNG bytes; pixels hold 0xRRGGBB, row by row. */
    static byte[] encode(int width, int height, int[] pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        int p = pixels[y * width + x];
                        z.write(p >> 16 & 0xFF);
                        z.write(p >> 8 & 0xFF);
                        z.write(p & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
