/*
 * Boots the app as the launcher would and records what it shows. It resolves the launch intent's
 * activity class and runs it through Robolectric's lifecycle, then waits for the main screen's
 * thumbnails. Finally it saves a PNG of the window and prints each visible, non-empty text in
 * depth-first order.
 */
package com.lanrino.trickprankghost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the manifest's launcher activity, created by Robolectric. Leaves
 * target/start.png and prints the texts on the screen. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android returns null here when the manifest declares no launcher activity, and the next
        // statement would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has been laid out before the screenshot is taken.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Thumbnails arrive from background work, so the picture is drawn only after they reach
        // the views.
        Screens.thumbnails(activity);

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this depends on the layout pass done
        // by setup().
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screen in target/start.png; texts shown:");
        printTexts(screen);
    }

    static void printTexts(View view) {
        // isShown() also requires every ancestor to be visible, so texts inside hidden containers
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
