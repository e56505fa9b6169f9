package com.zenlabex.blogvlog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.HostStandIn;
import standin.PlayServicesStandIn;

/** Starts the host stand-in, resets the app's static state and runs the app's screens. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    @ClassRule public static final HostStandIn HOST = new HostStandIn();

    @Before
    public void resetApp() {
        cb.p.reset();
        FirebaseAuth.reset();
        PlayServicesStandIn.install();
        FirebaseApp.clearInstancesForTest();
        // firebase-messaging's static caches (token store, topic queue) end with the process; each test
        // is a new install, read from its own files
        ReflectionHelpers.callStaticMethod(FirebaseMessaging.class, "clearStoreForTest");
        ReflectionHelpers.callStaticMethod(FirebaseMessaging.class.getClassLoader(), "com.google.firebase.messaging.TopicsStore", "clearCaches");
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:100:android:1").setApiKey("AIzaSyBlogVlog-made-up-key-000000000000").setProjectId("blogvlog").build());
        MainActivity2.currentBlogger = null;
        MainActivity2.bloggerList = null;
        MainActivity2.currentUser = null;
        MainActivity2.firebaseUser = null;
        MainActivity2.remoteConfig = null;
        MainActivity2.pendingShareState = null;
        MainActivity2.currentMode = "tape";
        MainActivity2.tapeItems = new ArrayList<>();
        MainActivity2.mainDatabase = null;
        MainActivity2.drawerLoaded = false;
    }

    /**
     * Lets the app's background loads and topic operations of this test end, and runs what they post, before the next
     * test resets the app's static state: a late post would otherwise reach this test's screens.
     */
    @After
    public void letTheAppsThreadsEnd() {
        long end = System.currentTimeMillis() + 5000;
        do {
            step();
        } while (appThreadRunning() && System.currentTimeMillis() < end);
    }

    static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                // a topic operation in flight waits for Play services' answer on the main looper
                if (frame.getClassName().startsWith("app.ui.") || frame.getClassName().startsWith("com.zenlabex.blogvlog.")
                        || frame.getClassName().startsWith("com.google.firebase.messaging.")) return true;
            }
        }
        return false;
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (background loads post their results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock 20 ms and runs what is due, while 20 ms of real time pass. */
    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action with System.exit refused, as the app's own catch blocks then see it. */
    public static void withExitRefused(Runnable action) {
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } finally {
            System.setSecurityManager(none);
        }
    }

    /**
     * Launches SplashActivity as the launcher does, then the MainActivity2 it starts, and waits for the
     * feed. A first start opens the drawer for a choice of blogger: the user takes the first.
     */
    public static MainActivity2 startApp(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        waitFor(() -> MainActivity2.currentBlogger != null || main.findViewById(R.id.noBlogBg) != null);
        if (MainActivity2.currentBlogger == null) chooseBlogger(main, 0);
        // new.txt (3 videos) and list.txt (4 videos) of the first blogger
        waitFor(() -> MainActivity2.tapeItems.size() >= 7 && !main.isLoadingMore);
        return main;
    }

    public static MainActivity2 startApp() {
        return startApp(new Intent(Intent.ACTION_MAIN));
    }

    /** Opens the drawer (its slide draws no frames here), taps the blogger at this place of its list and waits for the blogger's feed. */
    public static void chooseBlogger(MainActivity2 main, int position) {
        // Robolectric idles the looper between resume and visible, so the settings can open the
        // drawer before its first layout: it then shows as open without calling its listener
        if (main.drawerLayout.isDrawerOpen(main.navView) && !MainActivity2.drawerLoaded) main.drawerLayout.closeDrawer(main.navView, false);
        main.drawerLayout.openDrawer(main.navView, false);
        RecyclerView list = main.navView.findViewById(R.id.drawerRec);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        String id = MainActivity2.bloggerList.get(position).getId();
        // new.txt (3 videos) and list.txt (4 videos) of the chosen blogger
        waitFor(() -> MainActivity2.tapeItems.size() >= 7 && MainActivity2.tapeItems.get(0).getBlogId().equals(id) && !main.isLoadingMore);
    }
}
