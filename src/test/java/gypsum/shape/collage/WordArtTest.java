/*
 * Robolectric tests for the word art screen, which the launcher's Word art button starts with no
 * picker. Words are typed into the EditText and added with the Add button. The tests check input
 * rules, the ten-word limit, deletion, and the Next flow from words to a shaped cut, backgrounds
 * and save. They also cover how TypographView layers its words over an effect bitmap, and leaving
 * the screen.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import gypsum.shape.collage.Shape_collage_Gypsum.WordActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.view.TypographView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordArtTest {

    /**
     * The launcher's next started intent is the one Word art sent, so the screen starts as the
     * launcher would start it.
     */
    static WordActivity open() {
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        Photos.clickText(launcher.getWindow().getDecorView(), "Word art");
        WordActivity word = Robolectric.buildActivity(WordActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        Photos.idle(100);
        return word;
    }

    static void add(WordActivity word, String text) {
        ((EditText) word.findViewById(R.id.editText)).setText(text);
        Photos.clickText(word.getWindow().getDecorView(), "Add");
    }

    static Bitmap shown(WordActivity word, int id) {
        return ((BitmapDrawable) ((ImageView) word.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void wordsAreCheckedLimitedToTenAndDeletable() {
        WordActivity word = open();
        ViewGroup saved = word.findViewById(R.id.savedTExtLayout);

        // Text made only of spaces is refused with a toast and adds no row.
        add(word, "   ");
        assertEquals("Please Write Something First!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.getChildCount());

        // The first ten words are accepted; the eleventh is refused with the limit toast.
        for (int i = 1; i <= 11; i++) {
            add(word, "w" + i);
        }
        assertEquals(10, saved.getChildCount());
        assertEquals("You Have Reached The Maximum Limit of Texts", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) saved.getChildAt(2)).getChildAt(1).performClick();
        assertEquals(9, saved.getChildCount());
        assertEquals("w4", ((android.widget.TextView) ((ViewGroup) saved.getChildAt(2)).getChildAt(0)).getText().toString());
    }

    @Test
    public void nextDrawsTheWordsCutsThemToAShapeThenShapesBackgroundsAndSave() {
        WordActivity word = open();
        add(word, "Sun");
        add(word, "Sea");
        word.findViewById(R.id.wordnext).performClick();
        Photos.idle(400);

        TypographView words = word.findViewById(R.id.imageView);
        assertArrayEquals(new String[]{"Sun", "Sea"}, words.str);
        assertEquals(View.GONE, word.findViewById(R.id.textSelection).getVisibility());
        assertEquals(View.VISIBLE, word.findViewById(R.id.fimageView).getVisibility());
        Bitmap cut = shown(word, R.id.fimageView);
        assertEquals(200, cut.getWidth());
        assertEquals(0, Color.alpha(cut.getPixel(30, 30)));
        assertEquals(255, Color.alpha(cut.getPixel(100, 100)));

        // The list opens on the shapes: a tap recuts to that shape (a square here).
        Photos.tap(word.findViewById(R.id.listBlend), 3);
        // After the square is chosen, corner (30,30) lies inside the shape and becomes opaque.
        assertEquals(255, Color.alpha(shown(word, R.id.fimageView).getPixel(30, 30)));

        Photos.clickText(word.getWindow().getDecorView(), "Background");
        Photos.tap(word.findViewById(R.id.listBlend), 3);
        assertEquals(ShapeCollageTest.decode(R.drawable.bg3).getPixel(0, 0), shown(word, R.id.back).getPixel(0, 0));
        Photos.tap(word.findViewById(R.id.listBlend), 0);
        // Picking a colour must put a ColorDrawable behind the image and clear its bitmap, so the
        // colour shows through.
        Photos.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(word.findViewById(R.id.back).getBackground() instanceof ColorDrawable);
        assertEquals(null, shown(word, R.id.back));

        Photos.clickText(word.getWindow().getDecorView(), "Shape");
        Photos.tap(word.findViewById(R.id.listBlend), 0);
        // Shape entry 0 brings back the first shape, so the corner is cut away again.
        assertEquals(0, Color.alpha(shown(word, R.id.fimageView).getPixel(30, 30)));

        Photos.save(word, word.findViewById(R.id.pagenext), word.findViewById(R.id.cache_layout));
    }

    @Test
    public void typographViewRedrawsItsWordLayer() {
        WordActivity word = open();
        TypographView view = word.findViewById(R.id.imageView);
        Bitmap red = Photos.photo(Color.RED, 300, 300);

        view.changeEffect(red);
        view.setOpacity(0);
        // At opacity 0 the word layer adds nothing, so the result must equal the effect bitmap.
        assertTrue(view.getResultBitmap().sameAs(red));

        view.setOpacity(255);
        // The 300x300 result gives 10000 samples, so fewer than 9000 red samples means the words
        // cover more than a tenth of them, with green outlines among them.
        assertTrue(countOf(view.getResultBitmap(), Color.RED) < 9000);
        assertTrue(countOf(view.getResultBitmap(), Color.GREEN) > 0);

        // Darkening the green outlines with blue leaves no green.
        view.setBlend(Photos.photo(Color.BLUE, 30, 30));
        // Blending with blue must leave neither green outlines nor plain red.
        assertEquals(0, countOf(view.getResultBitmap(), Color.GREEN));
        assertEquals(0, countOf(view.getResultBitmap(), Color.RED));
    }

    /** How many of a 100x100 sample of the bitmap's pixels are color. */
    private static int countOf(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 3) {
            for (int y = 0; y < bitmap.getHeight(); y += 3) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void backLeavesTheScreen() {
        WordActivity word = open();
        Photos.clickText(word.getWindow().getDecorView(), "Back");
        // Back works after a delay, so 400 ms is idled before checking that the screen is
        // finishing.
        Photos.idle(400);
        assertTrue(word.isFinishing());
    }
}
