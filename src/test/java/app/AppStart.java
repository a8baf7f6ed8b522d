package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.codes.ui.CODESMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the server stand-in, launches the app from SplashActivity on a
 * phone and on a TV, prints what the main screen shows and saves it as target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void phone() throws IOException {
        show(startApp(), "phone");
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void tv() throws IOException {
        show(startApp(), "tv");
    }

    private static void show(CODESMainActivity main, String name) throws IOException {
        View root = main.getWindow().getDecorView();
        System.out.println("Main screen (" + name + "): " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
