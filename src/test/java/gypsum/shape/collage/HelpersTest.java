/*
 * Runs the image helpers on small solid bitmaps and checks exact pixels, that alpha survives and
 * that each source stays unchanged; it also tests the two list classes directly. The list test
 * hosts a 300x50 HorizontalListView in a launcher activity and feeds it synthetic drags through
 * the local drag helper.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.ColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.HLVAdapter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.BlurBuilder;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.RenderScriptLutColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.HorizontalListView;
import gypsum.shape.collage.Shape_collage_Gypsum.utils.ImageProcessingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The image rules and list behaviour that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void lookupTableTilesByBlueColumnsByRedRowsByGreenAndKeepsAlpha() {
        // A table that swaps red and blue, so each axis shows in the result.
        Bitmap swap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 512; x++) {
            for (int y = 0; y < 512; y++) {
                // This reverses the filter's addressing: tile column x/64 and tile row y/64 give
                // back the blue index.
                int blue = (y / 64) * 8 + x / 64;
                // Each cell holds the blue, green and red indices of the colour that reaches it,
                // times 4, so the table swaps red and blue.
                swap.setPixel(x, y, Color.rgb(blue * 4, (y % 64) * 4, (x % 64) * 4));
            }
        }
        // Every channel is a multiple of 4, so dropping the two low bits loses nothing. Trace for
        // 200, 100, 40: indices 50, 25 and 10 give x = 2·64 + 50 = 178 and y = 1·64 + 25 = 89, and
        // that cell holds 40, 100, 200.
        Bitmap src = Photos.photo(Color.argb(255, 200, 100, 40), 3, 2);
        // Green 252 gives index 63, the last row inside a tile, and blue 128 gives tile 32, which
        // tests the far edges of the addressing.
        src.setPixel(0, 0, Color.argb(255, 8, 252, 128));

        Bitmap out = new RenderScriptLutColorFilter(null).renderImage(src, swap);
        assertEquals(Color.rgb(40, 100, 200), out.getPixel(2, 1));
        assertEquals(Color.rgb(128, 252, 8), out.getPixel(0, 0));
        assertEquals(Color.argb(255, 200, 100, 40), src.getPixel(2, 1));

        Bitmap seeThrough = Photos.photo(Color.argb(0x80, 200, 100, 40), 1, 1);
        assertEquals(0x80, Color.alpha(new RenderScriptLutColorFilter(null).renderImage(seeThrough, swap).getPixel(0, 0)));
    }

    @Test
    public void hueTurnsBothWaysAndKeepsAlphaAndTheSource() {
        Bitmap red = Photos.photo(Color.RED, 2, 2);
        // Red turned by +120° is green; −120° wraps through the double modulo to 240°, which is
        // blue; a full 360° comes back to red.
        assertEquals(Color.GREEN, ColorFilter.gethueBitmap(red, 120).getPixel(0, 0));
        assertEquals(Color.BLUE, ColorFilter.gethueBitmap(red, -120).getPixel(1, 1));
        assertEquals(Color.RED, ColorFilter.gethueBitmap(red, 360).getPixel(0, 0));
        assertEquals(Color.RED, red.getPixel(0, 0));
        Bitmap faint = Photos.photo(Color.argb(0x40, 255, 0, 0), 1, 1);
        assertEquals(0x40, Color.alpha(ColorFilter.gethueBitmap(faint, 120).getPixel(0, 0)));
    }

    @Test
    public void grayCopyHasEqualChannels() {
        Bitmap photo = Photos.photo(Color.rgb(200, 40, 90), 2, 2);
        int gray = new BlurBuilder().grayImage(photo).getPixel(1, 1);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.green(gray), Color.blue(gray));
        assertEquals(255, Color.alpha(gray));
        assertEquals(Color.rgb(200, 40, 90), photo.getPixel(1, 1));
    }

    @Test
    public void imageProcessingUtilHandsBitmapsOn() {
        Bitmap photo = Photos.photo(Color.RED, 2, 2);
        Bitmap result = Photos.photo(Color.BLUE, 2, 2);
        ImageProcessingUtil.setmBitmap(photo);
        ImageProcessingUtil.setResultBitmap(result);
        assertSame(photo, ImageProcessingUtil.getmBitmap());
        assertSame(result, ImageProcessingUtil.getResultBitmap());
    }

    @Test
    public void entriesAboveDefaultFreeCarryALock() {
        gpsy_MainActivity activity = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        ListView parent = new ListView(activity);
        HLVAdapter adapter = new HLVAdapter(activity, new ArrayList<>(Arrays.asList(Photos.photos(8))));
        // defaultFree is static and shared, so the test sets it first and restores 5 at the end
        // for the other tests.
        HLVAdapter.defaultFree = 5;
        // Position 5 equals defaultFree and stays free, with only its thumbnail; position 6 gets
        // the lock as a second child.
        assertEquals(1, ((ViewGroup) adapter.getView(5, null, parent)).getChildCount());
        assertEquals(2, ((ViewGroup) adapter.getView(6, null, parent)).getChildCount());
        HLVAdapter.defaultFree = 500;
        assertEquals(1, ((ViewGroup) adapter.getView(7, null, parent)).getChildCount());
        HLVAdapter.defaultFree = 5;
    }

    @Test
    public void horizontalListScrollsWhenDraggedWithinItsEndsAndTapsTheEntryUnderTheFinger() {
        gpsy_MainActivity activity = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        HorizontalListView list = new HorizontalListView(activity, null);
        ArrayList<Bitmap> thumbs = new ArrayList<>(Arrays.asList(Photos.photos(10)));
        HLVAdapter adapter = new HLVAdapter(activity, thumbs);
        list.setAdapter(adapter);
        int[] tapped = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
        // Tiles are as wide as the list is tall, 50 px, so ten tiles give 500 px of content in a
        // 300 px view.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 50));
        Photos.idle(100);
        assertEquals(10, list.getChildCount());
        assertEquals(50, list.getChildAt(1).getLeft());

        // Dragging left by 120 px scrolls by 120, which is within the 200 px limit.
        drag(list, 200, 80);
        assertEquals(-120, list.getChildAt(0).getLeft());
        // After the scroll, entry 4 sits at 80–130 px, and the tap still resolves to position 4.
        Photos.tap(list, 4);
        assertEquals(4, tapped[0]);

        drag(list, 250, 0);
        drag(list, 250, 0);
        // Two 250 px drags ask for 500 px but stop at 200, which puts the last tile's right edge
        // at the view's edge.
        assertEquals(300, list.getChildAt(9).getRight());
        drag(list, 0, 300);
        // Dragging right past the start clamps the offset at 0.
        assertEquals(0, list.getChildAt(0).getLeft());

        thumbs.remove(9);
        adapter.notifyDataSetChanged();
        Photos.idle(100);
        // notifyDataSetChanged reaches the list's observer, which rebuilds one child for each
        // remaining item.
        assertEquals(9, list.getChildCount());
    }

    private static void drag(View list, float fromX, float toX) {
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 25, 0));
        for (int step = 1; step <= 4; step++) {
            float x = fromX + (toX - fromX) * step / 4;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, 25, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 25, 0));
        Photos.idle(100);
    }
}
