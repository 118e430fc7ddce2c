/*
 * Drives the app's start-up under Robolectric and reports the home screen. start builds
 * LaunchActivity from the package's launch intent, accepts the privacy dialog, answers the
 * permission request and advances the clock 3 seconds. It then builds HomeActivity from the intent
 * the launch screen started, prints a description and draws the decor view to a PNG. AdSplashTest
 * reuses getLauncherIntent and idle.
 */
package com.talsarix.mediaprojection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: launches LaunchActivity as Android would, agrees to the privacy dialog, grants the
 * permission request, waits out the delay and the failed splash ad, and reaches HomeActivity.
 * Prints what the home screen shows and saves it as target/home.png. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = getLauncherIntent();
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // ZERO runs tasks already due without moving the clock, which lets the privacy dialog
        // appear.
        idle(Duration.ZERO);
        System.out.println("privacy dialog shown: " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        idle(Duration.ZERO);
        grantRequestedPermissions(launch);
        idle(Duration.ofSeconds(3));
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("launch screen finished: " + launch.isFinishing() + ", next: " + next.getComponent().getClassName());
        // visible() attaches the window so the views are measured and laid out, giving the decor
        // view a size to draw at.
        AppCompatActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        idle(Duration.ofSeconds(1));
        describe(home);
        File png = new File("target/home.png");
        View root = home.getWindow().getDecorView();
        // The NATIVE graphics mode set on the class lets this draw render actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static Intent getLauncherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Answers the pending runtime permission request as a user who taps "allow" would. */
    static void grantRequestedPermissions(Activity activity) {
        // A permission request is recorded as an activity started for result, and its intent
        // carries the permission names.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same request, taken off the started list
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granting in the shadow application makes later permission checks report granted, not
        // only this answer.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivered as the result of the request intent, so it reaches the activity as that
        // request's answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    static void idle(Duration duration) {
        // Moves the main looper's clock forward by the duration and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void describe(AppCompatActivity home) {
        System.out.println("screen: " + home.getClass().getSimpleName());
        System.out.println("title: " + ((TextView) home.findViewById(R.id.textTitle)).getText());
        BottomNavigationView bar = home.findViewById(R.id.bnve);
        Menu menu = bar.getMenu();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // A separator goes before every title but the first, giving for example "A | B | C".
            tabs.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
        }
        System.out.println("bottom tabs: " + tabs);
        View fab = home.findViewById(R.id.fab);
        System.out.println("record button shown: " + (fab.getVisibility() == View.VISIBLE));
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("texts on screen: " + texts);
    }

    /**
     * Depth-first walk; a view that is not VISIBLE is skipped with all its children, empty texts
     * are left out, and each text is wrapped in brackets such as "[Home]".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
