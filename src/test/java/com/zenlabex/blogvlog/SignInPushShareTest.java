/*
 * Tests sign-in, logout, avatar editing, push notifications and share links end to end through the
 * app's activities, with Robolectric shadows supplying activity results, dialogs, toasts and
 * notifications. The static helpers are shared with other tests. signedInBlogger gives a signed-in
 * main screen, openForm and returnResult carry the e-mail form's round trip through
 * startActivityForResult, and settle advances the main looper while polling a condition.
 * GoogleSignIn.setAccount fixes the account the next Google sign-in yields. Assertions read back
 * the SETTINGS preferences, records under base/ in MainActivity2.baseDbOne, and MainActivity2's
 * static state such as currentUser.
 */
package com.zenlabex.blogvlog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SignInPushShareTest extends AppTestBase {

    /** Signs the blog 101 owner in with Google from the main screen, as the user does. */
    static MainActivity2 signedInBlogger() {
        MainActivity2 main = startApp();
        // The flag must be set first; otherwise auth_click shows the policy dialog instead of
        // starting Google sign-in, as googleSignInWaitsUntilThePolicyIsAccepted checks.
        main.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
        GoogleSignIn.setAccount("u101owner", "anna@example.test", "Анна", "https://zenlabex.blogvlog.test/base/bv/avs/user.png");
        main.auth_click(null);
        // Robolectric only records the sign-in request. Handing back RESULT_OK with an empty
        // intent lets the activity continue as if the Google screen had returned the account set
        // above.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // USER STATUS is written asynchronously once the account is stored and its blog is found,
        // so it serves as the completion signal.
        waitFor(() -> "101".equals(main.prefs.getString("USER STATUS", "")));
        return main;
    }

    /** The e-mail form as the main screen opens it. */
    static AuthUserActivity openForm(MainActivity2 main) {
        main.auth_email_click(null);
        // peek leaves the request queued, so returnResult can later take it to address the reply.
        ShadowActivity.IntentForResult form = shadowOf(main).peekNextStartedActivityForResult();
        // 200 is the e-mail form's request code, distinct from the 100 used for Google sign-in.
        assertEquals(200, form.requestCode);
        return Robolectric.buildActivity(AuthUserActivity.class, form.intent).setup().get();
    }

    /** Hands the form's result back to the main screen. */
    static Intent returnResult(MainActivity2 main, AuthUserActivity auth) {
        // The form finishes itself only after its asynchronous work succeeds, and only then is its
        // result intent complete.
        waitFor(auth::isFinishing);
        Intent result = shadowOf(auth).getResultIntent();
        // Consumes the request openForm peeked and feeds back the form's own result intent, so the
        // main screen receives exactly what the form set.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        return result;
    }

    /** Lets the main looper's clock run with real time (the screens post some steps delayed). */
    static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll first moves the looper clock 100 ms, so delayed posts keep progressing
            // while waitFor keeps checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text.
     * EditText is a TextView, so typed field contents match too.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void googleSignInStoresTheUserAndFindsTheirBlog() {
        MainActivity2 main = signedInBlogger();
        assertEquals("u101owner", MainActivity2.currentUser.getId());
        assertEquals("101", MainActivity2.currentUser.getMyBlogId());
        assertEquals("Анна", main.prefs.getString("USER NAME", ""));
        // The stored type separates Google accounts from e-mail ones, which get "email" in the
        // registration test.
        assertEquals("google", MainActivity2.baseDbOne.c("base/users/u101owner/type").snapshot().e());
    }

    @Test
    public void googleSignInWithoutAPhotoTakesTheAppAvatar() {
        MainActivity2 main = startApp();
        main.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
        GoogleSignIn.setAccount("viewer1", "vera@example.test", "Вера", null);
        main.auth_click(null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> MainActivity2.currentUser != null);
        assertEquals("app", MainActivity2.baseDbOne.c("base/users/viewer1/avatar").snapshot().e());
    }

    @Test
    public void googleSignInFromTheProfileAlsoRecordsTheDevice() {
        MainActivity2 main = startApp();
        // ANDROID_ID is set before sign-in because the device record is keyed by it, both under
        // the user's device_last and under base/devices.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // This path starts from ProfileActivity with the policy flag unset, yet Google sign-in is
        // still expected to start.
        main.findViewById(R.id.contProfileIV).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GoogleSignIn.setAccount("viewer1", "vera@example.test", "Вера", "https://zenlabex.blogvlog.test/base/bv/avs/user.png");
        profile.auth_click(null);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> MainActivity2.currentUser != null);
        assertEquals("Вера", ((TextView) profile.contentFrame.findViewById(R.id.profileName)).getText().toString());
        assertEquals("dev42", MainActivity2.baseDbOne.c("base/users/viewer1/device_last/device_id").snapshot().e());
        assertEquals("vera@example.test", MainActivity2.baseDbOne.c("base/devices/dev42/viewer1/email").snapshot().e());
    }

    @Test
    public void googleSignInWaitsUntilThePolicyIsAccepted() {
        MainActivity2 main = startApp();
        main.auth_click(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // After 200 ms of looper time, no request with code 100 may have started; the null case
        // covers nothing having started at all.
        assertTrue(started == null || started.requestCode != 100);
        // Accepting both saves the flag and resumes the held sign-in, so the next request is then
        // code 100.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        assertTrue(main.prefs.getBoolean("POLICY ACCEPT", false));
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aCancelledGoogleSignInShowsTheError() {
        MainActivity2 main = startApp();
        main.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
        // An all-null account with RESULT_CANCELED models backing out of the Google screen.
        GoogleSignIn.setAccount(null, null, null, null);
        main.auth_click(null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(main.getString(R.string.sign_in_error), ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity2.currentUser);
    }

    @Test
    public void emailRegistrationReturnsTheNewAccountToTheMainScreen() throws Exception {
        MainActivity2 main = startApp();
        AuthUserActivity auth = openForm(main);
        // reverseButton switches the form to registration, where the name field is used.
        auth.reverseButton.performClick();
        auth.nameField.setText("Новый зритель");
        auth.emailField.setText("new@example.test");
        auth.passwordField.setText("secret123");
        auth.nextButton.performClick();
        Intent result = returnResult(main, auth);
        assertEquals("reg", result.getStringExtra("oper"));
        // At least one verification e-mail must be recorded for the new address.
        assertTrue(FirebaseAuth.verificationsSent("new@example.test") > 0);
        assertEquals("Новый зритель", main.prefs.getString("USER NAME", ""));
        assertEquals("email", MainActivity2.baseDbOne.c("base/users/" + result.getStringExtra("id") + "/type").snapshot().e());
        // the record keeps "salt:hash" of the password, not the password
        String[] stored = MainActivity2.baseDbOne.c("base/users/" + result.getStringExtra("id") + "/pswd").snapshot().e().toString().split(":");
        // Recomputes PBKDF2WithHmacSHA1 with 10000 iterations and a 256-bit key from the stored
        // Base64 salt, then compares it byte for byte with the stored hash. Any change to these
        // parameters on the app side breaks this check.
        assertArrayEquals(Base64.decode(stored[1], Base64.NO_WRAP), SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec("secret123".toCharArray(), Base64.decode(stored[0], Base64.NO_WRAP), 10000, 256)).getEncoded());
        // Not signed in until the address is verified.
        assertNull(MainActivity2.currentUser);
    }

    @Test
    public void emailLoginReturnsTheAccountToTheMainScreen() {
        MainActivity2 main = startApp();
        // The account, its verified flag and its user record are prepared directly, so only the
        // form's login path is exercised.
        String id = FirebaseAuth.getInstance().createUserWithEmailAndPassword("vera@example.test", "secret123").getResult().getUser().v();
        FirebaseAuth.getInstance().d();
        FirebaseAuth.setEmailVerified("vera@example.test", true);
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Вера");
        user.put("avatar", "app");
        MainActivity2.baseDbOne.c("base/users/" + id).i(user);
        AuthUserActivity auth = openForm(main);
        auth.emailField.setText("vera@example.test");
        auth.passwordField.setText("secret123");
        auth.nextButton.performClick();
        // "log" marks a login result, just as "reg" marks a registration.
        assertEquals("log", returnResult(main, auth).getStringExtra("oper"));
        waitFor(() -> MainActivity2.currentUser != null);
        assertEquals(id, MainActivity2.currentUser.getId());
        assertEquals("Вера", main.prefs.getString("USER NAME", ""));
    }

    @Test
    public void theFormRefusesEmptyFieldsAndShowsTheMessagesForAWrongPasswordAndAUsedEmail() {
        // The existing account makes the later registration with the same address fail with the
        // used-email message.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("vera@example.test", "secret123");
        FirebaseAuth.getInstance().d();
        AuthUserActivity auth = Robolectric.buildActivity(AuthUserActivity.class).setup().get();
        auth.nextButton.performClick();
        // 0xffff0000 is opaque red in ARGB. Empty fields turn their hints red and the loading view
        // stays hidden, showing nothing was sent.
        assertEquals(0xffff0000, auth.emailHint.getCurrentHintTextColor());
        assertEquals(0xffff0000, auth.passwordHint.getCurrentHintTextColor());
        assertEquals(View.GONE, auth.loadingView.getVisibility());
        auth.emailField.setText("vera@example.test");
        auth.passwordField.setText("wrong-password");
        auth.nextButton.performClick();
        // The message is searched for anywhere in the window, and settle lets the asynchronous
        // failure arrive.
        settle(() -> shows(auth.getWindow().getDecorView(), auth.getString(R.string.log_error_msg_1)));
        auth.reverseButton.performClick();
        auth.nameField.setText("Вера Вторая");
        auth.emailField.setText("vera@example.test");
        auth.passwordField.setText("secret123");
        auth.nextButton.performClick();
        settle(() -> shows(auth.getWindow().getDecorView(), auth.getString(R.string.reg_error_msg_1)));
        assertFalse(auth.isFinishing());
    }

    @Test
    public void logoutAfterConfirmingForgetsTheUser() {
        MainActivity2 main = signedInBlogger();
        main.auth_logout(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the posted logout work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity2.currentUser);
        assertNull(FirebaseAuth.getInstance().f);
        // With "?" as the default, these keys must remain present and set to "", not removed.
        assertEquals("", main.prefs.getString("USER STATUS", "?"));
        assertEquals("", main.prefs.getString("USER NAME", "?"));
    }

    @Test
    public void theAvatarIsChangedToACheckedImageLink() {
        MainActivity2 main = signedInBlogger();
        main.Avatar_Edit_Show(null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        String link = "https://zenlabex.blogvlog.test/base/bv/avs/102.png";
        ((EditText) sheet.findViewById(R.id.et)).setText(link);
        // send starts checking the link. save becomes fully opaque only when the image is
        // accepted, so alpha 1 marks the check as done.
        sheet.findViewById(R.id.send).performClick();
        Button save = sheet.findViewById(R.id.save);
        waitFor(() -> save.getAlpha() == 1f);
        save.performClick();
        // Runs the posted save before reading the record, the preference and the sheet's state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, MainActivity2.baseDbOne.c("base/users/u101owner/avatar").snapshot().e());
        assertEquals(link, main.prefs.getString("USER AVATAR", ""));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aPushShowsANotificationThatOpensTheVideoThroughSplash() {
        // setupService creates the service and runs onCreate, so the message reaches a ready
        // instance.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // data only: no notification part
        service.onMessageReceived(new RemoteMessage.Builder("sub101").addData("type", "new")
                .addData("key1", "V10200xyzAB").addData("key2", "102").addData("key3", "Хлеб").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The tap intent is read from the notification's PendingIntent, and it must route through
        // SplashActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The intent's extras must set the pending share to key1, load blogger key2, and put that
        // video first in the tape.
        startApp(tap);
        assertEquals("V10200xyzAB", MainActivity2.pendingShareState.getId());
        assertEquals("102", MainActivity2.currentBlogger.getId());
        assertEquals("V10200xyzAB", MainActivity2.tapeItems.get(0).getId());
    }

    @Test
    public void aShareLinkOpensTheShareDialogThenThePlayerAtItsTime() {
        Context context = RuntimeEnvironment.getApplication();
        // Pre-accepting in SETTINGS keeps the share flow from being held behind the policy dialog.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("POLICY ACCEPT", true).apply();
        // the odd-index characters of the last segment are the video id
        MainActivity2 main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blogvlog.site/101/xVx1x0x1x0x0xxxyxzxAxB=tm42")));
        // The "=tm42" suffix is stored as the float 42.
        assertEquals(42f, main.prefs.getFloat("_share_start_time", 0f), 0f);
        // The share sheet appears after a delay, hence settle instead of an immediate check.
        settle(() -> main.settingsSheet != null && main.settingsSheet.isShowing());
        main.settingsSheet.findViewById(R.id.click).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("share", player.getStringExtra("type"));
        assertTrue(player.getStringExtra("value").endsWith("V10100xyzAB"));
        // The player must read the same stored time into shareStartTime during create.
        assertEquals(42f, Robolectric.buildActivity(PlayerActivity.class, player).create().get().shareStartTime, 0f);
    }

    @Test
    public void malformedShareLinksFallBack() {
        Context context = RuntimeEnvironment.getApplication();
        // an unreadable start time starts the video at 0
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blogvlog.site/101/xVx1=tmsoon"))).setup();
        assertEquals(0f, context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getFloat("_share_start_time", -1f), 0f);
        // The id still comes through as "V1", so only the time part is rejected.
        assertEquals("V1", context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("INTENT VIDEO", ""));
        // Clearing SETTINGS keeps the first case's keys out of the second check.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().clear().apply();
        // without a blog segment the link is dropped and the app just starts
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blogvlog.site/xVx1"))).setup().get();
        // No INTENT TYPE is stored and MainActivity2 starts next, so the link is ignored instead
        // of failing.
        assertFalse(context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).contains("INTENT TYPE"));
        assertEquals(MainActivity2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
