package gypsum.shape.collage;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Holds the photos picked for blending. No blend screen exists; the collage screen clears this
 * list with the other selections when it closes.
 */
public class BA_BlendActivity {
    public static ArrayList<Bitmap> SelectedBlendImageList = new ArrayList<Bitmap>();
}
