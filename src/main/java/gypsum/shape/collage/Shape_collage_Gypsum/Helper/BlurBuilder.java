/*
 * Makes a grey copy of a bitmap by drawing it through a zero-saturation colour matrix onto a new
 * ARGB_8888 canvas, leaving the source unchanged.
 */
package gypsum.shape.collage.Shape_collage_Gypsum.Helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class BlurBuilder {

    /** Returns a grey copy of src: saturation 0, alpha kept. */
    public Bitmap grayImage(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 replaces each pixel's RGB with a weighted luminance, so all three channels
        // come out equal.
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(gray).drawBitmap(src, 0, 0, paint);
        return gray;
    }
}
