package gypsum.shape.collage.Shape_collage_Gypsum.Helper;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies a colour lookup table to a bitmap. The table is 512x512 px: 8x8 tiles of 64x64, where
 * blue picks the tile, red the column inside it and green the row. Works in plain Java, pixel by
 * pixel.
 */
public class RenderScriptLutColorFilter {

    public RenderScriptLutColorFilter(Context context) {
    }

    /** Returns a new bitmap with each pixel's RGB looked up in lut; alpha is kept. */
    public Bitmap renderImage(Bitmap src, Bitmap lut) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int red = (p >> 18) & 63;
            int green = (p >> 10) & 63;
            int blue = (p >> 2) & 63;
            int x = (blue % 8) * 64 + red;
            int y = (blue / 8) * 64 + green;
            pixels[i] = (p & 0xFF000000) | (table[y * 512 + x] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
