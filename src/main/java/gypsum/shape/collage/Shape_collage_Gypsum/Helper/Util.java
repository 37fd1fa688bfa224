package gypsum.shape.collage.Shape_collage_Gypsum.Helper;

import android.graphics.Bitmap;

/**
 * Holds the picture that the save screen shows and writes. The collage, word-art and editor
 * screens set it just before they open SaveActivity.
 */
public class Util {
    public static Bitmap finalSaveBitmap;
}
