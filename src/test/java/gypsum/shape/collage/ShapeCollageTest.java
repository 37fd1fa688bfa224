/*
 * Robolectric tests that drive the collage screen from start to end. Each test builds the
 * launcher, taps one of its labelled buttons and answers the picker with photos made in the test,
 * using Photos.pickFrom. It then builds ShapeOCreativeActivity on the intent the launcher starts
 * and idles the main looper so the first cut is ready. After that it opens a tool panel (Shape,
 * Filter, Background, Adjust), taps entries of the horizontal list and checks the images shown,
 * dialogs, toasts, started intents and preferences. A panel has to be opened before its list
 * entries mean anything, and edits reach mainImage2 only through Done.
 */
package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import gypsum.shape.collage.API_MoreAps.SaveActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.HLVAdapter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.RenderScriptLutColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.ShapeOCreativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShapeCollageTest {
    /**
     * The exact colour the cut is expected to show where the shape's shadow falls outside the
     * shape.
     */
    private static final int SHADOW_GREY = Color.rgb(96, 96, 96);

    @Before
    public void freshStart() {
        // HLVAdapter.defaultFree is static, so a value raised to 500 by the rate or invite tests
        // could carry into a later test in the same class loader; resetting it to 5 keeps list
        // entries 6 and 7 locked whatever order the tests run in.
        HLVAdapter.defaultFree = 5;
    }

    /** Opens the collage from the launcher's button, on photos picked there, and lets it cut. */
    static ShapeOCreativeActivity open(String label, int photos) {
        // setup() runs create, start and resume, so the launcher's buttons exist in the view tree
        // when pickFrom searches them by label.
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        // pickFrom answers the picker and returns the first activity the launcher starts after
        // that, so the collage is created exactly as the launcher would start it, with the picked
        // photo URIs in its intent.
        ShapeOCreativeActivity collage = Robolectric.buildActivity(ShapeOCreativeActivity.class,
                Photos.pickFrom(launcher, label, Photos.photos(photos))).setup().get();
        // Idling 1100 ms runs the delayed and AsyncTask work the collage queues on creation; every
        // later check reads the finished cut.
        Photos.idle(1100);
        return collage;
    }

    /**
     * Fails with a ClassCastException, not a wrong answer, if the view is not an ImageView holding
     * a BitmapDrawable.
     */
    static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /**
     * Decodes with default options, the same way the resources are expected to be decoded, so
     * sameAs can compare them pixel for pixel.
     */
    static Bitmap decode(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    @Test
    public void firstShapeSetCutsTheGridToShapeZeroOverItsShadow() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);

        GridView grid = collage.findViewById(R.id.grid);
        // Shape set 1 is expected to open with an 81-cell photo grid, and the layout_contain panel
        // hidden until a tool is picked.
        assertEquals(81, grid.getCount());
        assertEquals(View.GONE, collage.findViewById(R.id.layout_contain).getVisibility());
        assertTrue(shown(collage.findViewById(R.id.imageViewmask)).sameAs(decode(R.drawable.tm1)));
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        assertEquals(200, cut.getWidth());
        // Centre (100,100) of the 200-pixel cut lies inside shape 0, so it must be opaque and show
        // one of the photos.
        assertEquals(255, Color.alpha(cut.getPixel(100, 100)));
        boolean photoColour = false;
        // photos() is deterministic, so calling it again rebuilds the picked colours: for 4 photos
        // the hues are 0, 90, 180 and 270. The PNG round trip is lossless and the colours are
        // opaque, so exact equality holds.
        for (Bitmap photo : Photos.photos(4)) {
            photoColour |= photo.getPixel(0, 0) == cut.getPixel(100, 100);
        }
        assertTrue(photoColour);
        // Corner (2,2) lies outside the shape and must be fully cut away.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        // Below the circle, the shadow shifted down and right shows in grey.
        assertEquals(SHADOW_GREY, cut.getPixel(100, 193));
    }

    @Test
    public void secondShapeSetListsItsOwnShapes() {
        ShapeOCreativeActivity collage = open("Shape collage 2", 16);

        // The second launcher button gives a different shape set: 14 list entries, with cm1 as the
        // first mask.
        assertEquals(14, ((android.widget.Adapter) ((android.widget.AdapterView<?>) collage.findViewById(R.id.hlv))
                .getAdapter()).getCount());
        assertTrue(shown(collage.findViewById(R.id.imageViewmask)).sameAs(decode(R.drawable.cm1)));
    }

    @Test
    public void shapeTapRecutsWithThatShape() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 5);
        Photos.clickText(collage.getWindow().getDecorView(), "Shape");
        // The list entry at position p shows mask tm(p+1): position 2 gives tm3 here and position
        // 6 gives tm7 below.
        Photos.tap(collage.findViewById(R.id.hlv), 2);

        assertTrue(shown(collage.findViewById(R.id.imageViewmask)).sameAs(decode(R.drawable.tm3)));
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        assertEquals(255, Color.alpha(cut.getPixel(100, 100)));
        // Inside shape 0's circle but between the star's points: cut away now.
        assertTrue(Color.alpha(cut.getPixel(100, 170)) < 255);
    }

    @Test
    public void lockedShapeAsksToRateThenUnlocksAfterTwoSeconds() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        Bitmap before = shown(collage.findViewById(R.id.mainImage));
        ConnectivityManager connectivity = (ConnectivityManager) collage.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the locked entry shows the offline dialog and goes no further.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Photos.tap(collage.findViewById(R.id.hlv), 6);
        assertEquals("No internet connection!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once online, the same tap asks for a rating; the cut must stay the very same bitmap
        // instance, so nothing is recut yet.
        Photos.tap(collage.findViewById(R.id.hlv), 6);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rate).getMessage().toString().startsWith("RateUs"));
        assertEquals(before, shown(collage.findViewById(R.id.mainImage)));

        Photos.answer(AlertDialog.BUTTON_POSITIVE);
        // Answering yes opens a VIEW intent and stores RateTAG, which the invite test then relies
        // on.
        assertEquals(Intent.ACTION_VIEW, shadowOf(collage).getNextStartedActivity().getAction());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(collage).getBoolean("RateTAG", false));
        // The unlock is delayed: still 5 after 1000 ms, but 500 after 2100 ms in total, so a delay
        // between these two bounds is expected.
        Photos.idle(1000);
        assertEquals(5, HLVAdapter.defaultFree);
        Photos.idle(1100);
        assertEquals(500, HLVAdapter.defaultFree);

        Photos.tap(collage.findViewById(R.id.hlv), 6);
        assertTrue(shown(collage.findViewById(R.id.imageViewmask)).sameAs(decode(R.drawable.tm7)));
    }

    @Test
    public void lockedShapeAfterRatingAsksToInvite() {
        // Preset RateTAG switches the locked-entry prompt from rating to inviting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("RateTAG", true).commit();
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);

        Photos.tap(collage.findViewById(R.id.hlv), 7);
        AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(invite).getMessage().toString().startsWith("Please Invite"));
        Photos.answer(AlertDialog.BUTTON_POSITIVE);

        Intent chooser = shadowOf(collage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must wrap a SEND intent, and answering yes stores InviteTAG and raises the
        // limit after the same delay.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(collage).getBoolean("InviteTAG", false));
        Photos.idle(2100);
        assertEquals(500, HLVAdapter.defaultFree);
    }

    @Test
    public void filterTapAppliesItsTableAndDoneCommits() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 6);
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        Photos.clickText(collage.getWindow().getDecorView(), "Filter");
        assertEquals(View.VISIBLE, collage.findViewById(R.id.done).getVisibility());

        // Filter entry 4 must give a new bitmap equal to the cut run through the beauty_filter_13
        // table by RenderScriptLutColorFilter.
        Photos.tap(collage.findViewById(R.id.hlv), 4);
        Bitmap filtered = shown(collage.findViewById(R.id.mainImage));
        assertNotSame(cut, filtered);
        assertTrue(filtered.sameAs(new RenderScriptLutColorFilter(collage)
                .renderImage(cut, decode(R.drawable.beauty_filter_13))));

        // Done commits the preview into mainImage2, hides itself and brings back Save.
        collage.findViewById(R.id.done).performClick();
        assertEquals(View.INVISIBLE, collage.findViewById(R.id.done).getVisibility());
        assertEquals(View.VISIBLE, collage.findViewById(R.id.save).getVisibility());
        assertTrue(shown(collage.findViewById(R.id.mainImage2)).sameAs(filtered));
    }

    @Test
    public void backgroundTapSetsItAndEntryZeroPicksAColour() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        View container = collage.findViewById(R.id.mainContainer);
        Photos.clickText(collage.getWindow().getDecorView(), "Background");

        // Only pixel (0,0) is compared, so the check does not depend on how bg3 is scaled to the
        // container.
        Photos.tap(collage.findViewById(R.id.hlv), 3);
        assertEquals(decode(R.drawable.bg3).getPixel(0, 0), ((BitmapDrawable) container.getBackground()).getBitmap().getPixel(0, 0));

        // Entry 0 opens a colour dialog instead of an image: yes sets a plain ColorDrawable, and
        // no only shows a cancel toast.
        Photos.tap(collage.findViewById(R.id.hlv), 0);
        Photos.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(container.getBackground() instanceof ColorDrawable);

        Photos.tap(collage.findViewById(R.id.hlv), 0);
        Photos.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adjustStripTurnsHueCommitsAndClosesOnBack() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        Photos.clickText(collage.getWindow().getDecorView(), "Adjust");
        assertEquals(View.VISIBLE, collage.findViewById(R.id.h_scroll).getVisibility());

        Photos.clickText(collage.getWindow().getDecorView(), "Hue");
        SeekBar seekBar = collage.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // At progress 300 the hue is expected to turn by 120 degrees; the expected value wraps
        // modulo 360 and a 1-degree tolerance absorbs rounding.
        seekBar.setProgress(300);
        Bitmap turned = shown(collage.findViewById(R.id.mainImage));
        float[] before = new float[3], after = new float[3];
        Color.colorToHSV(cut.getPixel(100, 100), before);
        Color.colorToHSV(turned.getPixel(100, 100), after);
        assertEquals((before[0] + 120) % 360, after[0], 1f);

        collage.findViewById(R.id.done).performClick();
        assertTrue(shown(collage.findViewById(R.id.mainImage2)).sameAs(turned));

        Photos.clickText(collage.getWindow().getDecorView(), "Adjust");
        // The first back press while a strip is open only closes the Adjust strip and seek bar and
        // restores the list; the activity stays.
        collage.onBackPressed();
        assertFalse(collage.isFinishing());
        assertEquals(View.GONE, collage.findViewById(R.id.h_scroll).getVisibility());
        assertEquals(View.GONE, seekBar.getVisibility());
        assertEquals(View.VISIBLE, collage.findViewById(R.id.hlv).getVisibility());

        Photos.clickText(collage.getWindow().getDecorView(), "Adjust");
        assertEquals(View.VISIBLE, collage.findViewById(R.id.adjust).getVisibility());
        // Back also closes a panel opened with no tool chosen, without finishing.
        collage.onBackPressed();
        assertFalse(collage.isFinishing());
    }

    @Test
    public void doneBeforeAnyToolKeepsTheCutAndAmbienceKeepsTheHue() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        View root = collage.getWindow().getDecorView();
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        Photos.clickText(root, "Filter");
        // Done with no entry tapped must leave the cut exactly as it was.
        collage.findViewById(R.id.done).performClick();
        assertTrue(shown(collage.findViewById(R.id.mainImage)).sameAs(cut));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        ((SeekBar) collage.findViewById(R.id.seekBar)).setProgress(300);
        int turned = shown(collage.findViewById(R.id.mainImage)).getPixel(100, 100);
        // Switching to Ambience must keep the uncommitted hue preview and leave the view fully
        // opaque.
        Photos.clickText(root, "Ambience");
        assertEquals(turned, shown(collage.findViewById(R.id.mainImage)).getPixel(100, 100));
        assertEquals(1f, collage.findViewById(R.id.mainImage).getAlpha(), 0f);
    }

    @Test
    public void reopeningAPanelDropsTheUncommittedPreview() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        View root = collage.getWindow().getDecorView();
        SeekBar seekBar = collage.findViewById(R.id.seekBar);
        Bitmap cut = shown(collage.findViewById(R.id.mainImage));
        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        seekBar.setProgress(300);
        // Moving to another panel drops the hue preview, so Done there restores the committed cut.
        Photos.clickText(root, "Filter");
        collage.findViewById(R.id.done).performClick();
        assertTrue(shown(collage.findViewById(R.id.mainImage)).sameAs(cut));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Hue");
        seekBar.setProgress(60);
        // Back likewise drops the preview; Done after reopening Adjust commits nothing new.
        collage.onBackPressed();
        Photos.clickText(root, "Adjust");
        collage.findViewById(R.id.done).performClick();
        assertTrue(shown(collage.findViewById(R.id.mainImage)).sameAs(cut));
    }

    @Test
    public void warmthBelowTheMiddleCoolsAndHighlightIsCommittedNotLeftOnTheView() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        View root = collage.getWindow().getDecorView();
        ImageView mainImage = collage.findViewById(R.id.mainImage);
        int base = shown(mainImage).getPixel(100, 100);
        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Warmth");
        int warm = shown(mainImage).getPixel(100, 100);
        ((SeekBar) collage.findViewById(R.id.seekBar)).setProgress(50);
        int cool = shown(mainImage).getPixel(100, 100);
        assertTrue(Color.red(cool) < Color.red(warm));
        collage.findViewById(R.id.done).performClick();
        assertEquals(cool, shown(collage.findViewById(R.id.mainImage2)).getPixel(100, 100));

        Photos.clickText(root, "Adjust");
        Photos.clickText(root, "Highlight");
        // No colour filter may sit on the view: Highlight must be baked into the bitmap, or Done
        // would not carry it into mainImage2.
        assertNull(mainImage.getColorFilter());
        int bright = shown(mainImage).getPixel(100, 100);
        assertTrue(Color.red(bright) + Color.green(bright) > Color.red(base) + Color.green(base));
        collage.findViewById(R.id.done).performClick();
        assertEquals(bright, shown(collage.findViewById(R.id.mainImage2)).getPixel(100, 100));
    }

    @Test
    public void saveCapturesTheScreenIntoAPngFile() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        View container = collage.findViewById(R.id.mainContainer);
        Intent save = Photos.save(collage, collage.findViewById(R.id.save), container);

        SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        // Each build of SaveActivity on the same intent writes one file, so two builds must leave
        // two PNGs in the pictures folder.
        Robolectric.buildActivity(SaveActivity.class, save).setup();
        File[] files = saved.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(2, files.length);
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(container.getWidth(), png.getWidth());
        assertEquals(container.getHeight(), png.getHeight());
        // The toast must name the folder the file was written to.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(files[0].getParent()));
    }

    @Test
    public void backLeavesAndClearsTheSelection() {
        ShapeOCreativeActivity collage = open("Shape collage 1", 4);
        // The back button works after a delay, so 400 ms of idling is needed before the activity
        // is finishing and the static photo list is cleared.
        collage.findViewById(R.id.back_btn).performClick();
        Photos.idle(400);

        assertTrue(collage.isFinishing());
        assertTrue(ShapeOCreativeActivity.SelectedImageList.isEmpty());
    }
}
