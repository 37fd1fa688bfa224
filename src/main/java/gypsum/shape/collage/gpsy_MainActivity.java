/*
 * Starts each feature from a button handler: word art opens directly, and the others launch a
 * chooser over the system content picker with multiple selection allowed. onActivityResult decodes
 * every returned image Uri into a bitmap, then hands the batch to the target screen through a
 * static field before starting that screen. The request code passed to startActivityForResult is
 * the only link between the button pressed and the screen that opens.
 */
package gypsum.shape.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;
import gypsum.shape.collage.Shape_collage_Gypsum.ShapeOCreativeActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.WordActivity;
import gypsum.shape.collage.gpsy_staggerd.StaggerdVActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Launcher: one button per feature. The photo features first open the system picker; the request
 * code tells onActivityResult which screen gets the picked photos.
 */
public class gpsy_MainActivity extends Activity {
    /**
     * Both shape codes open the same collage screen, which gets the code as its "post" extra: 0
     * for the first button, 1 for the second.
     */
    static final int PICK_SHAPE_FIRST = 0, PICK_SHAPE_SECOND = 1, PICK_EDITOR = 2, PICK_STAGGERED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agm_main);
    }

    /**
     * Each handler only chooses the request code; the rest happens in onActivityResult.
     */
    public void onShapeFirst(View view) {
        pickPhotos(PICK_SHAPE_FIRST);
    }

    public void onShapeSecond(View view) {
        pickPhotos(PICK_SHAPE_SECOND);
    }

    public void onEditor(View view) {
        pickPhotos(PICK_EDITOR);
    }

    public void onStaggered(View view) {
        pickPhotos(PICK_STAGGERED);
    }

    public void onWordArt(View view) {
        startActivity(new Intent(this, WordActivity.class));
    }

    private void pickPhotos(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "Select photos"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result opens nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
        try {
            // Several picked photos arrive as ClipData; a single photo may come only through
            // getData.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    photos.add(decode(data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                photos.add(decode(data.getData()));
            }
        } catch (IOException e) {
            // One unreadable Uri drops the whole batch, and nothing opens.
            return;
        }
        if (photos.isEmpty()) {
            return;
        }
        switch (requestCode) {
            case PICK_SHAPE_FIRST:
            case PICK_SHAPE_SECOND:
                // Cleared first so that photos from an earlier pick don't carry over.
                ShapeOCreativeActivity.SelectedImageList.clear();
                ShapeOCreativeActivity.SelectedImageList.addAll(photos);
                startActivity(new Intent(this, ShapeOCreativeActivity.class).putExtra("post", requestCode));
                break;
            case PICK_EDITOR:
                // The editor works on one photo, so any picks after the first are dropped.
                Util.finalSaveBitmap = photos.get(0);
                startActivity(new Intent(this, gpsy_EditorActivity.class));
                break;
            case PICK_STAGGERED:
                StaggerdVActivity.gaggeredList.clear();
                StaggerdVActivity.gaggeredList.addAll(photos);
                startActivity(new Intent(this, StaggerdVActivity.class));
                break;
        }
    }

    /**
     * The stream is closed whether decoding succeeds or throws.
     */
    private Bitmap decode(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
