package com.xl.in.xlgo;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not part of the default test run): plays the host. It starts the
 * router stand-in, gives the Wi-Fi connection its address as gateway, launches the manifest's
 * launcher, lets the app run until the main screen shows the router's status, prints the visible
 * texts of the top Activity and writes target/screen.png.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestRouter.setUp();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = Ui.start(launch);
        System.out.println("launched " + top.getClass().getName());
        // The host starts each Activity the app asks for, until the app stops asking.
        for (int i = 0; i < 5; i++) {
            final Activity current = top;
            Ui.run(() -> shadowOf(current).peekNextStartedActivity() != null, 10000);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            top = Ui.start(next);
            System.out.println("started " + top.getClass().getName());
            if (top.getClass().getName().equals("zallaVel.MetroMainAct")) {
                break;
            }
        }
        final Activity main = top;
        // The router's status is on screen once the battery text and the phone number are shown.
        boolean shown = Ui.run(() -> text(main, "tvBattery").length() > 0
                && !text(main, "tvMsisdn").isEmpty() && !text(main, "tvMsisdn").startsWith("Waiting"), 20000);
        System.out.println("status shown: " + shown);
        System.out.println("visible texts of " + main.getClass().getName() + ":");
        print(main.getWindow().getDecorView());
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png " + root.getWidth() + "x" + root.getHeight());
    }

    private static String text(Activity activity, String id) {
        View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
