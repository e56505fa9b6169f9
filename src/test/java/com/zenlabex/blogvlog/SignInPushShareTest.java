package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInPushShareTest extends AppTestBase {

    /** Signs the blog 101 owner in with Google from the main screen, as the user does. */
    static MainActivity2 signedInBlogger() {
        MainActivity2 main = startApp();
        main.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
        GoogleSignIn.setAccount("u101owner", "anna@example.test", "Анна", "https://zenlabex.blogvlog.test/base/bv/avs/user.png");
        main.auth_click(null);
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "101".equals(main.prefs.getString("USER STATUS", "")));
        return main;
    }

    @Test
    public void googleSignInStoresTheUserAndFindsTheirBlog() {
        MainActivity2 main = signedInBlogger();
        assertEquals("u101owner", MainActivity2.currentUser.getId());
        assertEquals("Анна", main.prefs.getString("USER NAME", ""));
        assertEquals("google", MainActivity2.baseDbOne.c("base/users/u101owner/type").snapshot().e());
    }

    @Test
    public void googleSignInWithoutThePolicyAcceptedShowsThePolicyFirst() {
        MainActivity2 main = startApp();
        main.auth_click(null);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void emailRegistrationReturnsTheNewAccountToTheMainScreen() {
        MainActivity2 main = startApp();
        main.auth_email_click(null);
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, form.requestCode);
        AuthUserActivity auth = Robolectric.buildActivity(AuthUserActivity.class, form.intent).setup().get();
        auth.reverseButton.performClick();
        auth.nameField.setText("Новый зритель");
        auth.emailField.setText("new@example.test");
        auth.passwordField.setText("secret123");
        auth.nextButton.performClick();
        waitFor(auth::isFinishing);
        Intent result = shadowOf(auth).getResultIntent();
        assertEquals("reg", result.getStringExtra("oper"));
        assertEquals("new@example.test", result.getStringExtra("email"));
        shadowOf(main).receiveResult(form.intent, Activity.RESULT_OK, result);
        assertEquals("Новый зритель", MainActivity2.currentUser.getName());
        assertEquals("email", MainActivity2.baseDbOne.c("base/users/" + result.getStringExtra("id") + "/type").snapshot().e());
    }

    @Test
    public void aPushShowsANotificationThatOpensTheVideoThroughSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // data only: no notification part
        service.onMessageReceived(new RemoteMessage.Builder("sub101").addData("type", "new")
                .addData("key1", "V10100xyzAB").addData("key2", "101").addData("key3", "Рассвет в горах").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        startApp(tap);
        assertEquals("V10100xyzAB", MainActivity2.pendingShareState.getId());
        assertEquals("101", MainActivity2.currentBlogger.getId());
    }

    @Test
    public void aShareLinkOpensTheShareDialogThenThePlayerAtItsTime() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("POLICY ACCEPT", true).apply();
        // the odd-index characters of the last segment are the video id
        MainActivity2 main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blogvlog.site/101/xVx1x0x1x0x0xxxyxzxAxB=tm42")));
        assertEquals(42f, main.prefs.getFloat("_share_start_time", 0f), 0f);
        waitFor(() -> main.settingsSheet != null && main.settingsSheet.isShowing());
        main.settingsSheet.findViewById(R.id.click).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("share", player.getStringExtra("type"));
        assertTrue(player.getStringExtra("value").endsWith("V10100xyzAB"));
    }
}
