/*
 * The start command (see README): launches the app under Robolectric the way the phone's launcher
 * does, prints the titles of the main screen's cards and writes a picture of the screen to
 * target/main-screen.png.
 */
package com.galvovel.rtoexam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Robolectric render views for real, so the bitmap written below
 * contains drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the package's launch intent rather than named
        // directly, so the run starts whichever activity the manifest declares as the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs work posted during setup before the views are read.
        shadowOf(getMainLooper()).idle();

        System.out.println("Started " + launcher.getSimpleName() + " in " + context.getClass().getSimpleName());
        // This array sets the printed order: questions, mock test, document, about. Each card's
        // first child must be a TextView, or the cast fails.
        for (int id : new int[]{R.id.main_card_questions, R.id.main_card_mock_test, R.id.main_card_rsm, R.id.main_card_about}) {
            CardView card = activity.findViewById(id);
            System.out.println("card: " + ((TextView) card.getChildAt(0)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, which setup has already laid out. A width or
        // height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/main-screen.png");
    }
}
