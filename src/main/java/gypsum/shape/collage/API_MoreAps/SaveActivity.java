/*
 * Shows the shared final bitmap as soon as the screen is created and, in the same step, writes it
 * to disk as a PNG, reporting the saved path or the error in a long toast.
 */
package gypsum.shape.collage.API_MoreAps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import gypsum.shape.collage.R;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows Util.finalSaveBitmap and writes it as a PNG file, under a new name each time, into the
 * app's Pictures folder.
 */
public class SaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aas_save);
        ((ImageView) findViewById(R.id.savedImage)).setImageBitmap(Util.finalSaveBitmap);

        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile puts a unique part between the prefix and the suffix, so each save
            // makes a new collage_….png and no earlier file is overwritten.
            File file = File.createTempFile("collage_", ".png", dir);
            FileOutputStream out = new FileOutputStream(file);
            try {
                Util.finalSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closing in finally frees the stream even when compress throws.
                out.close();
            }
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
