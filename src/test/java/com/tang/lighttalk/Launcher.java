/*
 * Renders one screen to an image. The class comes from the screen system property, resolved inside
 * the ui package, and is built through Robolectric's full setup lifecycle. Its window's decor view
 * is then drawn into an ARGB bitmap that is saved as PNG under target. Native graphics mode is
 * what makes the drawing produce real pixels.
 */
package com.tang.lighttalk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts a screen (-Dscreen=NAME, UIMainScreenActivity by default) under Robolectric and writes a
 * PNG of its window to target/NAME.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        final String screen = System.getProperty("screen", "UIMainScreenActivity");
        final Activity activity = Robolectric.buildActivity(
                Class.forName("com.tang.lighttalk.ui." + screen).asSubclass(Activity.class)).setup().get();
        final View window = activity.getWindow().getDecorView();
        // createBitmap throws if the window laid out with zero width or height.
        final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        final File png = new File("target", screen + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
