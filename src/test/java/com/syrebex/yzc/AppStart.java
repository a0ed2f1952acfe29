/*
 * Walks the app's screens as a chain. Each turn builds the activity the previous screen started,
 * runs the main looper, then captures the screen, reports its texts and taps. The previous screen
 * is paused and stopped before the next one is set up. The walk ends after six screens, or when no
 * activity starts within six seconds of the tap.
 */
package com.syrebex.yzc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric, its host, against the stub server, which
 * TestDYApplication starts on loopback and points the base-URL setting at. It launches the
 * manifest's launcher activity, starts each activity the app starts, and for each screen writes
 * target/screens/NN-Name.png and prints its texts. As the user, it taps "agree" on the privacy
 * popup and "skip" on the guide. Not a test: run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestDYApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Order matters: tap clicks only the first id it finds shown, so the agree button wins when
     * both are present.
     */
    private static final int[] USER_TAPS = {R.id.btn_agree, R.id.id_iv_jump};

    @Test
    public void run() throws Exception {
        System.out.println("Stub server: " + TestDYApplication.server().baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<? extends Activity> shown = null;
        for (int n = 1; intent != null && n <= 6; n++) {
            if (shown != null) {
                // The previous screen is destroyed only when it finished itself, so screens left
                // in the back stack stay alive.
                shown.pause().stop();
                if (shown.get().isFinishing()) {
                    shown.destroy();
                }
            }
            // The intent must name an explicit component, or getComponent() is null here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup();
            Activity activity = shown.get();
            // Gives the new screen 2.5 s for HTTP answers and delayed tasks before it is captured.
            runLooper(2500);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The latest popup may belong to an earlier screen and be dismissed, so it counts only
            // while it is showing.
            popup = popup != null && popup.isShowing() ? popup : null;
            // Screen 3 of a class named Main gives 03-Main.png, and %02d keeps the files sorted up
            // to 99.
            File png = new File(dir, String.format("%02d-%s.png", n, type.getSimpleName()));
            shoot(activity.getWindow().getDecorView(), popup, png);
            System.out.println("Screen " + n + ": " + type.getSimpleName() + " -> " + png);
            System.out.println("  texts: " + texts(activity.getWindow().getDecorView(), new ArrayList<String>()));
            if (popup != null) {
                System.out.println("  popup: " + texts(popup.getContentView(), new ArrayList<String>()));
            }
            // A popup lives in its own window rather than under the decor view, so while one
            // shows, its buttons are searched for there.
            tap(popup != null ? popup.getContentView() : activity.getWindow().getDecorView());
            intent = null;
            // Waits up to 6 s, in 100 ms looper slices, for the tap or a timer to start an
            // activity. If none starts, intent stays null and the walk ends.
            for (long end = System.currentTimeMillis() + 6000; intent == null && System.currentTimeMillis() < end; ) {
                runLooper(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        TestDYApplication.server().stop();
    }

    /** Runs the main looper for a while, as the app's HTTP answers and timers arrive from other threads. */
    private static void runLooper(long millis) throws InterruptedException {
        // idle runs whatever is queued at that moment, and the sleep lets other threads post more.
        // The loop always runs for the full time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void shoot(View decor, PopupWindow popup, File png) throws Exception {
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (popup != null) {
            View root = popup.getContentView().getRootView();
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // Shifts the canvas to the popup window's screen position, so its pixels land over the
            // activity where they appear.
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped and line breaks become spaces, so each screen's texts print
            // on one line. The visibility check cuts off hidden subtrees.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                into.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), into);
                }
            }
        }
        return into;
    }

    private static void tap(View root) {
        for (int id : USER_TAPS) {
            View view = root.findViewById(id);
            // isShown also requires every ancestor to be visible, and at most one view is clicked
            // per screen.
            if (view != null && view.isShown()) {
                System.out.println("  tap: " + view.getResources().getResourceEntryName(id));
                view.performClick();
                return;
            }
        }
    }
}
