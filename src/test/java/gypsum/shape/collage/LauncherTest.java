/*
 * Walks the launcher through every button and checks, from the intents Robolectric records, that
 * each pick flow opens the right screen with the photos handed over in order.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;
import gypsum.shape.collage.Shape_collage_Gypsum.ShapeOCreativeActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.WordActivity;
import gypsum.shape.collage.gpsy_staggerd.StaggerdVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void pickedPhotosReachEachScreen() {
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        Bitmap[] photos = Photos.photos(4);

        Photos.clickText(launcher.getWindow().getDecorView(), "Shape collage 1");
        // peek reads the chooser without consuming it; the picker intent sits in the chooser's
        // EXTRA_INTENT.
        Intent picker = shadowOf(launcher).peekNextStartedActivityForResult().intent
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Consuming the chooser here keeps it from being taken for a later started activity.
        shadowOf(launcher).getNextStartedActivityForResult();

        Intent collage = Photos.pickFrom(launcher, "Shape collage 2", photos);
        assertEquals(ShapeOCreativeActivity.class.getName(), collage.getComponent().getClassName());
        // Shape collage 2 uses request code 1, which the launcher passes on as the post extra.
        assertEquals(1, collage.getIntExtra("post", -1));
        assertEquals(4, ShapeOCreativeActivity.SelectedImageList.size());
        // Height and a pixel are compared because decoding returns new bitmaps, not the same
        // objects.
        assertEquals(photos[3].getHeight(), ShapeOCreativeActivity.SelectedImageList.get(3).getHeight());
        assertEquals(photos[3].getPixel(0, 0), ShapeOCreativeActivity.SelectedImageList.get(3).getPixel(0, 0));

        Intent editor = Photos.pickFrom(launcher, "Editor", Photos.photo(Color.RED, 20, 10), photos[0]);
        assertEquals(gpsy_EditorActivity.class.getName(), editor.getComponent().getClassName());
        // Two photos are picked, but the editor gets only the first one, the red photo.
        assertEquals(Color.RED, Util.finalSaveBitmap.getPixel(5, 5));

        Intent staggered = Photos.pickFrom(launcher, "Staggered", photos[0], photos[1]);
        assertEquals(StaggerdVActivity.class.getName(), staggered.getComponent().getClassName());
        // Only the two new photos are there, because the list is cleared before it is filled.
        assertEquals(2, StaggerdVActivity.gaggeredList.size());

        Photos.clickText(launcher.getWindow().getDecorView(), "Word art");
        // Word art starts without a picker, so it shows up as a plain started activity.
        assertEquals(WordActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
