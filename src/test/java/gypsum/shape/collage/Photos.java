package gypsum.shape.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import gypsum.shape.collage.API_MoreAps.SaveActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Test helpers: photos made in the test, handed back through the launcher's picker. */
final class Photos {
    private Photos() {
    }

    static Bitmap photo(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** count photos of distinct opaque colours. */
    static Bitmap[] photos(int count) {
        Bitmap[] photos = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            photos[i] = photo(Color.HSVToColor(new float[]{i * 360f / count, 0.8f, 0.9f}), 40, 30 + i);
        }
        return photos;
    }

    /** Taps the launcher button labelled label and answers its picker with the given photos. */
    static Intent pickFrom(Activity launcher, String label, Bitmap... photos) {
        clickText(launcher.getWindow().getDecorView(), label);
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(launcher).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = 0; i < photos.length; i++) {
            Uri uri = Uri.parse("content://photos/" + label.hashCode() + "/" + i);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photos[i].compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            ClipData.Item item = new ClipData.Item(uri);
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, result);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // drops the picker's intent, so a test sees only what starts after this
        }
        return started;
    }

    /** Clicks the view under root whose text is text, as a tap on a labelled button would. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view labelled " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps save, waits out its delay, and checks that the save screen opens on a capture of container. */
    static Intent save(Activity screen, View saveButton, View container) {
        saveButton.performClick();
        idle(400);
        Intent save = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(container.getWidth(), Util.finalSaveBitmap.getWidth());
        assertEquals(container.getHeight(), Util.finalSaveBitmap.getHeight());
        return save;
    }

    /** Taps a button of the latest alert dialog; the dialog hands the tap on through the main looper. */
    static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(0);
    }

    /** Taps the entry at position of a horizontal list, as a finger would. */
    static void tap(View list, int position) {
        idle(100);
        View child = ((android.view.ViewGroup) list).getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Lets the main looper run for millis; an AsyncTask's background step runs at once, as on a fast device. */
    static void idle(long millis) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
