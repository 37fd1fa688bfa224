/*
 * Drives the photo editor through the launcher's pick flow and checks, by reading the main
 * ImageView's bitmap, which edits are only previewed, which Done commits and which are dropped.
 * Each test opens a fresh editor on a solid 120x90 photo of PHOTO, so pixel (10, 10) stands for
 * the whole image.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import gypsum.shape.collage.Shape_collage_Gypsum.Helper.RenderScriptLutColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Channels of 100, 60 and 20 leave room to double without clipping at 255.
     */
    private static final int PHOTO = Color.rgb(100, 60, 20);

    static gpsy_EditorActivity open() {
        // The editor is built from the intent the launcher starts after the pick, so the photo
        // reaches it through Util.finalSaveBitmap, as it does in the app.
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        gpsy_EditorActivity editor = Robolectric.buildActivity(gpsy_EditorActivity.class,
                Photos.pickFrom(launcher, "Editor", Photos.photo(PHOTO, 120, 90))).setup().get();
        Photos.idle(100);
        return editor;
    }

    static Bitmap shown(gpsy_EditorActivity editor) {
        // Reads the bitmap the main image view is drawing; the cast throws if that drawable isn't
        // a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mImage)).getDrawable()).getBitmap();
    }

    @Test
    public void everyFilterThumbnailAppliesItsTableUpToTheLast() {
        gpsy_EditorActivity editor = open();
        // Taken before any edit, as the unfiltered source from which the expected lookup result is
        // computed.
        Bitmap photo = Util.finalSaveBitmap;
        Photos.clickText(editor.getWindow().getDecorView(), "Filter");
        assertEquals(18, ((android.widget.AdapterView<?>) editor.findViewById(R.id.hlv)).getAdapter().getCount());

        // Index 17 is the last of the 18 thumbnails, and it must give the same pixels as applying
        // the summer table directly.
        Photos.tap(editor.findViewById(R.id.hlv), 17);
        assertTrue(shown(editor).sameAs(new RenderScriptLutColorFilter(editor)
                .renderImage(photo, ShapeCollageTest.decode(R.drawable.cre_lut_summer))));

        // Done closes the tool: its own button hides and the save button shows.
        editor.findViewById(R.id.done).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.done).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void adjustStripDoublesContrastThenDoneCommitsAndSaveCaptures() {
        gpsy_EditorActivity editor = open();
        Photos.clickText(editor.getWindow().getDecorView(), "Adjust");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.h_scroll).getVisibility());
        Photos.clickText(editor.getWindow().getDecorView(), "Contrast");
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(192);
        // Contrast at progress 192 doubles each channel, so 100, 60, 20 becomes 200, 120, 40.
        assertEquals(Color.rgb(200, 120, 40), shown(editor).getPixel(10, 10));

        editor.findViewById(R.id.done).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.h_scroll).getVisibility());
        Photos.clickText(editor.getWindow().getDecorView(), "Filter");
        // The Filter panel still shows the doubled value, so Done kept it rather than reverting
        // it.
        assertEquals(Color.rgb(200, 120, 40), shown(editor).getPixel(10, 10));

        Photos.save(editor, editor.findViewById(R.id.save), editor.findViewById(R.id.container));
    }

    @Test
    public void doneBeforeAnyToolKeepsThePhotoAndAmbienceKeepsTheHue() {
        gpsy_EditorActivity editor = open();
        View root = editor.getWindow().getDecorView();
        Photos.clickText(root, "Filter");
        editor.findViewById(R.id.done).performClick();
        // Done with no filter chosen leaves the photo's own colour.
        assertEquals(PHOTO, shown(editor).getPixel(10, 10));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(300);
        int turned = shown(editor).getPixel(10, 10);
        Photos.clickText(root, "Ambience");
        // Switching from Hue to Ambience keeps the hue already previewed and leaves the image
        // fully opaque.
        assertEquals(turned, shown(editor).getPixel(10, 10));
        assertEquals(1f, editor.findViewById(R.id.mImage).getAlpha(), 0f);
    }

    @Test
    public void reopeningAPanelDropsTheUncommittedPreview() {
        gpsy_EditorActivity editor = open();
        View root = editor.getWindow().getDecorView();
        SeekBar seekBar = editor.findViewById(R.id.seekBar);
        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        seekBar.setProgress(300);
        Photos.clickText(root, "Filter");
        editor.findViewById(R.id.done).performClick();
        // The hue previewed before leaving Adjust for Filter is gone after Done.
        assertEquals(PHOTO, shown(editor).getPixel(10, 10));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        seekBar.setProgress(60);
        Photos.clickText(root, "Adjust");
        editor.findViewById(R.id.done).performClick();
        // Tapping Adjust again while its panel is open also drops the preview.
        assertEquals(PHOTO, shown(editor).getPixel(10, 10));
    }

    @Test
    public void warmthBelowTheMiddleCoolsAndHighlightIsCommittedNotLeftOnTheView() {
        gpsy_EditorActivity editor = open();
        View root = editor.getWindow().getDecorView();
        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Warmth");
        int warm = shown(editor).getPixel(10, 10);
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(50);
        int cool = shown(editor).getPixel(10, 10);
        // Progress 50 lowers red compared with the pixel shown when Warmth opened.
        assertTrue(Color.red(cool) < Color.red(warm));
        editor.findViewById(R.id.done).performClick();
        // Done keeps the cooled pixel.
        assertEquals(cool, shown(editor).getPixel(10, 10));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Highlight");
        // Highlight must be baked into the bitmap, not left as a colour filter on the view, so
        // reading the bitmap sees it.
        assertNull(((ImageView) editor.findViewById(R.id.mImage)).getColorFilter());
        assertEquals(Color.rgb(132, 79, 26), shown(editor).getPixel(10, 10));
        editor.findViewById(R.id.done).performClick();
        assertEquals(Color.rgb(132, 79, 26), shown(editor).getPixel(10, 10));
    }

    @Test
    public void backLeavesTheEditor() {
        gpsy_EditorActivity editor = open();
        editor.findViewById(R.id.back_btn).performClick();
        Photos.idle(400);
        // After idling, the back button has finished the editor.
        assertTrue(editor.isFinishing());
    }
}
