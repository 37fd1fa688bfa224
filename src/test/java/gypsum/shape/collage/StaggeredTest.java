/*
 * Robolectric test for the staggered screen: the launcher's Staggered picker is answered with
 * three photos and the screen is built on the resulting intent. After 100 ms of idling, the list
 * is expected to use a two-column staggered grid with one row per photo, in picked order.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;

import gypsum.shape.collage.gpsy_staggerd.StaggerdVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaggeredTest {

    @Test
    public void pickedPhotosAreItsRowsInTwoColumns() {
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        Bitmap[] photos = Photos.photos(3);
        StaggerdVActivity staggered = Robolectric.buildActivity(StaggerdVActivity.class,
                Photos.pickFrom(launcher, "Staggered", photos)).setup().get();
        Photos.idle(100);

        RecyclerView list = staggered.findViewById(R.id.recycler_view);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView row = (ImageView) list.getLayoutManager().findViewByPosition(i);
            Bitmap shown = ((BitmapDrawable) row.getDrawable()).getBitmap();
            // Photo heights are 30, 31 and 32, so height plus the top-left colour identifies which
            // photo each row holds.
            assertEquals(photos[i].getHeight(), shown.getHeight());
            assertEquals(photos[i].getPixel(0, 0), shown.getPixel(0, 0));
        }
    }
}
