package gypsum.shape.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start under Robolectric, its host here: opens the launcher and writes what its screen
 * shows to the PNG file named by -Dscreen (target/launcher.png by default). Run it with
 * mvn test -Dtest=Start; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        gpsy_MainActivity launcher = Robolectric.buildActivity(gpsy_MainActivity.class).setup().get();
        View screen = launcher.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        String path = System.getProperty("screen", "target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The launcher's screen is in " + path);
    }
}
