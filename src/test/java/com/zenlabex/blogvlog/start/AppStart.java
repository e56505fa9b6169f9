package com.zenlabex.blogvlog.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.google.firebase.FirebaseApp;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.HostStandIn;
import standin.PlayServicesStandIn;

/**
 * Runs the app as a user starts it, with Robolectric as its host (README "Start"):
 * {@code mvn -B -ntp test -Dtest=AppStart [-Dstart.link=URL] [-Dstart.push=type,key1,key2,key3] [-Dstart.accepted=true] [-Dstart.out=DIR]}.
 * It starts the host stand-in, installs the Play services stand-in, launches the manifest's
 * launcher activity (a share link becomes its
 * data, a push's fields its extras, as the notification tray hands them on), follows each activity
 * that gets started, and for each screen saves a PNG of the window and of each dialog over it and
 * prints the text shown. Its name matches none of surefire's test patterns: `mvn test` leaves it out.
 * The PNGs need Robolectric's native graphics, whose library has no Linux Arm build: there the
 * default graphics run, and the text alone is printed.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @ClassRule public static final HostStandIn HOST = new HostStandIn();

    /** A screen is drawn once its text has not changed for this long (or it starts another activity). */
    static final long QUIET_MS = 2000, MAX_WAIT_MS = 30000;
    static int toastsSeen;
    static final boolean PNG = !System.getProperty("os.name").startsWith("Linux") || System.getProperty("os.arch").matches("amd64|x86_64");

    /** Robolectric's runner, with its native graphics where their library is built for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static {
            if (PNG) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has Play services installed
        PlayServicesStandIn.install();
        // what the manifest's FirebaseInitProvider does on a device (Robolectric starts no providers)
        FirebaseApp.initializeApp(app);
        if (Boolean.getBoolean("start.accepted")) {
            // a returning user, who accepted the policy on an earlier start
            app.getSharedPreferences("SETTINGS", 0).edit().putBoolean("POLICY ACCEPT", true).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        String push = System.getProperty("start.push", "");
        if (!push.isEmpty()) {
            String[] values = push.split(",", 4);
            for (int i = 0; i < values.length; i++) {
                intent.putExtra(i == 0 ? "type" : "key" + i, values[i]);
            }
        }
        File out = new File(System.getProperty("start.out",
                new File(System.getProperty("stubs.data", "target/stubs/data")).getParentFile().getParent() + "/start"));
        out.mkdirs();
        if (!PNG) System.out.println("no PNG is saved: Robolectric's native graphics have no Linux build for " + System.getProperty("os.arch"));
        for (int n = 1; intent != null && n <= 10; n++) {
            ComponentName component = intent.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("-> leaves the app: " + intent);
                break;
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(activity);
            show(n + "-" + type.getSimpleName(), activity, out);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper, with the clock following real time, until the screen is quiet. */
    static void settle(Activity activity) throws InterruptedException {
        long start = System.currentTimeMillis(), quiet = start;
        String last = "";
        while (System.currentTimeMillis() - start < MAX_WAIT_MS && System.currentTimeMillis() - quiet < QUIET_MS
                && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame(activity.getWindow().getDecorView()); // a frame moves a slide (the drawer's) on, as on a screen
            String now = String.join("\n", text(activity.getWindow().getDecorView(), new ArrayList<>()))
                    + ShadowDialog.getShownDialogs().size();
            if (!now.equals(last)) {
                last = now;
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(100);
        }
    }

    /** Saves the window (and each dialog shown) as NAME.png in the folder and prints the text shown. */
    static void show(String name, Activity activity, File out) throws Exception {
        System.out.println("== " + name + "  " + png(activity.getWindow().getDecorView(), new File(out, name + ".png")));
        print(activity.getWindow().getDecorView());
        int d = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                File file = new File(out, name + "-dialog" + (++d) + ".png");
                System.out.println("  -- " + dialog.getClass().getSimpleName() + "  " + png(dialog.getWindow().getDecorView(), file));
                print(dialog.getWindow().getDecorView());
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsSeen) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toastsSeen = toasts.size();
        }
    }

    static void print(View root) {
        for (String line : text(root, new ArrayList<>())) {
            System.out.println("  " + line.replace("\n", "\n  "));
        }
    }

    /** The texts (or hints of empty fields) of the TextViews shown within the window, in tree order. */
    static List<String> text(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static Object png(View root, File file) throws Exception {
        if (!PNG) return "";
        Bitmap bitmap = frame(root);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    static Bitmap frame(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
