/*
 * Tests of the blog owner's tools in the profile: news, admins, blacklist, comments, videos, coins
 * and VIP. Each test opens blog 101's owner profile with ProfileScreenTest's helpers, switches
 * section through bottomNav, acts through rows, bottom sheets and confirmation dialogs, and then
 * checks what was written to profile.dataStore and MainActivity2's databases. Video publish and
 * delete tests change new.txt and other page files on disk and write the saved bytes back in
 * finally, since other tests read the same files. Pushes are counted through HostServer before and
 * after an action.
 */
package com.zenlabex.blogvlog;

import static com.zenlabex.blogvlog.ProfileScreenTest.lastDialog;
import static com.zenlabex.blogvlog.ProfileScreenTest.openBloggersProfile;
import static com.zenlabex.blogvlog.ProfileScreenTest.openProfile;
import static com.zenlabex.blogvlog.ProfileScreenTest.text;
import static com.zenlabex.blogvlog.ProfileScreenTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.HostServer;

/** The blogger's tools in the profile, each reached the way the user reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the lists to bind all their rows
public class ProfileToolsTest extends AppTestBase {
    /**
     * The "stubs.data" system property moves the data root, defaulting to stubs/data under the
     * working directory; this file holds blog 101's video lines.
     */
    static final File NEW_TXT = new File(System.getProperty("stubs.data", "stubs/data"), "www/base/bv/101/new.txt");

    static ProfileActivity tab(int item) {
        // Waits for the blog, so the section switch that follows finds the blog tools ready.
        ProfileActivity profile = openBloggersProfile();
        profile.bottomNav.setSelectedItemId(item);
        return profile;
    }

    static LinearLayout rows(ProfileActivity profile) {
        // Holds one child per item in the news, admins and blacklist sections.
        return profile.contentFrame.findViewById(R.id.profContainer);
    }

    static void confirm() {
        // Clicks the latest dialog's confirm view, then one 100 ms slice lets the resulting writes
        // run.
        lastDialog().findViewById(R.id.alertClick).performClick();
        until(() -> true);
    }

    static void sheetItem(ProfileActivity profile, int index) {
        // Index meaning depends on the sheet: for a comment's long-press 0 deletes, 1 blocks and 2
        // makes an admin; in the admins and blacklist rows 0 removes or unblocks.
        until(() -> profile.bottomSheet != null && profile.bottomSheet.isShowing());
        ((ViewGroup) profile.bottomSheet.findViewById(R.id.container2)).getChildAt(index).performClick();
    }

    static Object value(xa.i_2 db, String path) {
        // Tests expect null for removed entries, and strings even for flags such as "true".
        return db.c(path).snapshot().e();
    }

    static String newTxt() {
        try {
            // Read as UTF-8 because the lines hold Cyrillic titles; any failure becomes an
            // AssertionError so callers need not declare it.
            return new String(Files.readAllBytes(NEW_TXT.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The comments tab with both of blog 101's comments loaded and bound; returns the row of viewer1's. */
    static View viewersComment(ProfileActivity profile) {
        profile.bottomNav.setSelectedItemId(R.id.navigation_comments);
        // Waiting for two bound children as well as two items means view holders exist, so
        // findViewHolderForAdapterPosition below is not null.
        until(() -> profile.commentItems != null && profile.commentItems.size() == 2 && profile.listView.getChildCount() == 2);
        // Item order is not fixed, so the index comes from the user: if item 0 belongs to viewer1
        // it is 0, otherwise 1.
        int index = profile.commentItems.get(0).getUser().equals("viewer1") ? 0 : 1;
        return profile.listView.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void newsListsMessagesAndAnswersAndATapOpensTheVideo() {
        ProfileActivity profile = openBloggersProfile();
        // Row 0 is an answer to a video, row 1 an administration message.
        until(() -> rows(profile).getChildCount() == 2);
        assertEquals("Сообщение от администрации", text(rows(profile).getChildAt(1), R.id.message));
        rows(profile).getChildAt(0).findViewById(R.id.image).performClick();
        Intent player = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("profile", player.getStringExtra("type"));
        // The value joins blog id and video id with "&&".
        assertEquals("101&&V10100xyzAB", player.getStringExtra("value"));
    }

    @Test
    public void theAdminsTabListsEditsAndRemovesTheBlogsAdmins() {
        ProfileActivity profile = tab(R.id.navigation_admins);
        until(() -> rows(profile).getChildCount() == 1 && text(rows(profile).getChildAt(0), R.id.author).length() > 0);
        View row = rows(profile).getChildAt(0);
        // The row shows the name stored by the sign-in, not a name kept with the admin entry.
        assertEquals("Анна", text(row, R.id.author)); // the name the Google sign-in stored
        row.performClick();
        // The sheet's post item opens an edit dialog whose field is kept in adminEditField.
        profile.bottomSheet.findViewById(R.id.post).performClick();
        profile.adminEditField.setText("Модератор");
        lastDialog().findViewById(R.id.send).performClick();
        until(() -> true);
        // The new title lands both in the blog's settings and in the main database's admins list.
        assertEquals("Модератор", value(profile.dataStore, "base/101/settings/comments/admins/u101owner/post"));
        assertEquals("Модератор", value(MainActivity2.mainDatabase, "base/101/admins/u101owner"));
        row.performClick();
        sheetItem(profile, 0);
        confirm();
        assertNull(value(profile.dataStore, "base/101/settings/comments/admins/u101owner"));
        // Removal also takes the row out of the list.
        assertEquals(0, rows(profile).getChildCount());
    }

    @Test
    public void theOlderMenuAboveTheToolsListsEditsAndRemovesTheAdmins() {
        // The older menu lives on the activity itself, outside contentFrame, and viewer1 is seeded
        // as a second admin so the list has two rows.
        ProfileActivity profile = openBloggersProfile();
        Map<String, Object> admin = new HashMap<>();
        admin.put("set", "u101owner");
        admin.put("post", "Модератор");
        profile.dataStore.c("base/101/settings/comments/admins/viewer1").i(admin);
        profile.findViewById(R.id.admins).performClick();
        until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(2, rows(profile).getChildCount());
        // Rows are tagged with the user id.
        View viewer = rows(profile).findViewWithTag("viewer1");
        assertEquals("Вера", text(viewer, R.id.name));
        viewer.findViewById(R.id.post).performClick();
        profile.adminEditField.setText("Редактор");
        lastDialog().findViewById(R.id.send).performClick();
        // Checked without waiting: the edit is written and the row's text changed in place.
        assertEquals("Редактор", value(profile.dataStore, "base/101/settings/comments/admins/viewer1/post"));
        assertEquals("Редактор", text(viewer, R.id.post));
        viewer.findViewById(R.id.delete).performClick();
        confirm();
        assertNull(value(profile.dataStore, "base/101/settings/comments/admins/viewer1"));
        assertEquals(1, rows(profile).getChildCount());
    }

    @Test
    public void theBlacklistTabListsTheBlockedUserAndUnblocks() {
        ProfileActivity profile = tab(R.id.navigation_blacklist);
        until(() -> rows(profile).getChildCount() == 1 && text(rows(profile).getChildAt(0), R.id.author).length() > 0);
        assertEquals("Спамер", text(rows(profile).getChildAt(0), R.id.author));
        rows(profile).getChildAt(0).performClick();
        sheetItem(profile, 0);
        confirm();
        // Unblocking sets period to "0" instead of removing the entry.
        assertEquals("0", value(profile.dataStore, "base/101/settings/blacklist/spammer1/period"));
    }

    @Test
    public void theBlacklistLeavesOutExpiredBlocks() {
        ProfileActivity profile = openBloggersProfile();
        Map<String, Object> expired = new HashMap<>();
        expired.put("set", "u101owner");
        expired.put("time", "1765000000000");
        // Period holds an end time in milliseconds as a string; one second in the past makes this
        // block expired, so only spammer1 stays listed.
        expired.put("period", String.valueOf(System.currentTimeMillis() - 1000));
        profile.dataStore.c("base/101/settings/blacklist/viewer1").i(expired);
        profile.bottomNav.setSelectedItemId(R.id.navigation_blacklist);
        until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(1, rows(profile).getChildCount());
        assertEquals("spammer1", rows(profile).getChildAt(0).getTag());
    }

    @Test
    public void theCommentsTabFiltersCommentsAndSavesTheFilterSettings() {
        ProfileActivity profile = openBloggersProfile();
        viewersComment(profile);
        Spinner filter = profile.contentFrame.findViewById(R.id.spn);
        // Filter item 2 matches neither loaded comment, leaving the empty-list view.
        filter.setSelection(2);
        until(() -> profile.contentFrame.findViewById(R.id.listEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, profile.commentItems.size());
        profile.contentFrame.findViewById(R.id.menuRight).performClick();
        // The settings dialog is kept in messageDialog and fills in after its own load, hence the
        // wait for its parent view.
        Dialog settings = profile.messageDialog;
        until(() -> settings.findViewById(R.id.parent).getVisibility() == View.VISIBLE);
        ((SwitchCompat) settings.findViewById(R.id.filterSW)).setChecked(true);
        ((EditText) settings.findViewById(R.id.et)).setText("Реклама, ab");
        // "Реклама, ab" is saved as "реклама": the word lowercased and "ab" not kept.
        settings.findViewById(R.id.send).performClick();
        settings.findViewById(R.id.save).performClick();
        assertEquals("реклама", value(profile.dataStore, "base/101/settings/comments/filter/user_value"));
        assertEquals("true", value(profile.dataStore, "base/101/settings/comments/filter/user_enable"));
    }

    @Test
    public void aLongPressOnACommentBlocksItsAuthorMakesThemAdminOrDeletesIt() {
        ProfileActivity profile = openBloggersProfile();
        // Each action closes the sheet and may rebind the list, so the row is looked up again
        // before the next long-press.
        viewersComment(profile).performLongClick();
        sheetItem(profile, 1);
        confirm();
        // Blocking writes period "-1" in the blog's settings and a "frv" mark in the main
        // database.
        assertEquals("-1", value(profile.dataStore, "base/101/settings/blacklist/viewer1/period"));
        assertEquals("frv", value(MainActivity2.mainDatabase, "base/101/blacklist/viewer1"));
        viewersComment(profile).performLongClick();
        sheetItem(profile, 2);
        confirm();
        assertEquals("Admin", value(profile.dataStore, "base/101/settings/comments/admins/viewer1/post"));
        assertEquals("Admin", value(MainActivity2.mainDatabase, "base/101/admins/viewer1"));
        viewersComment(profile).performLongClick();
        sheetItem(profile, 0);
        confirm();
        // Deleting removes the comment under its video and from the flat comment list, leaving one
        // item.
        assertNull(value(profile.dataStore, "base/101/comments/V10100xyzAB/c1"));
        assertNull(value(profile.dataStore, "base/101/comments_list/c1"));
        assertEquals(1, profile.commentItems.size());
    }

    @Test
    public void likingACommentAsTheBloggerMarksItAndTellsItsAuthor() {
        ProfileActivity profile = openBloggersProfile();
        viewersComment(profile).findViewById(R.id.like).performClick();
        // A blogger's like sets like_author to "+".
        until(() -> "+".equals(value(profile.dataStore, "base/101/comments/V10100xyzAB/c1/like_author")));
        // The key of the notification sent for comment c1 is recorded under the blogger, and
        // locates viewer1's news entry.
        Object newsKey = value(MainActivity2.mainDatabase, "base/bloggers/u101owner/likes_comments_for_ntf/c1");
        assertEquals("like_author", value(MainActivity2.baseDbTwo, "base/user_news/viewer1/" + newsKey + "/type"));
    }

    @Test
    public void theVideosTabListsTheBlogsNewVideos() {
        ProfileActivity profile = tab(R.id.navigation_videos);
        until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
        // The newest video comes first.
        assertEquals("V10100xyzAB", profile.blogVideos.get(0).getVidId());
        assertEquals("Рассвет в горах", profile.blogVideos.get(0).getTitle());
        assertEquals(View.GONE, profile.contentFrame.findViewById(R.id.listEmpty).getVisibility());
        assertEquals(View.VISIBLE, profile.contentFrame.findViewById(R.id.profAddVideo).getVisibility());
    }

    /** Opens the add-video sheet of the videos tab and looks the link up. */
    static Dialog lookUp(ProfileActivity profile, String link) {
        profile.contentFrame.findViewById(R.id.profAddVideo).performClick();
        // The sheet is the dialog the click just opened; send starts the lookup of the link.
        Dialog sheet = lastDialog();
        ((EditText) sheet.findViewById(R.id.et)).setText(link);
        sheet.findViewById(R.id.send).performClick();
        return sheet;
    }

    @Test
    public void publishingAVideoAddsItsLineToNewTxtWritesTheDatabaseAndPushes() throws Exception {
        // new.txt is saved as bytes so finally can restore it exactly, even if an assertion fails
        // midway.
        byte[] before = Files.readAllBytes(NEW_TXT.toPath());
        try {
            ProfileActivity profile = tab(R.id.navigation_videos);
            until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
            Dialog sheet = lookUp(profile, "https://youtu.be/V10109xyzAB?si=share");
            // Publish shows as soon as the lookup ends, but the duration arrives separately, so
            // both are awaited.
            until(() -> sheet.findViewById(R.id.publish).getVisibility() == View.VISIBLE && profile.pendingVideo.getDuration().length() > 0);
            assertEquals("Последний день пути", text(sheet.getWindow().getDecorView(), R.id.title));
            // Counting pushes first lets the wait below detect the one this publish sends.
            int pushes = HostServer.pushes().size();
            sheet.findViewById(R.id.publish).performClick();
            confirm();
            until(() -> HostServer.pushes().size() > pushes);
            // A published line is fields joined by "&&": 0 is the blog id, 1 the video id, 3 the
            // time in seconds, and it ends with "~".
            String first = newTxt().split("\n")[0];
            // The id field carries an extra character that the replace strips before comparing.
            assertEquals("V10109xyzAB", first.split("&&")[1].replace("\u0430", ""));
            assertTrue(first, first.startsWith("101&&") && first.contains("&&Последний день пути&&") && first.endsWith("&&~"));
            assertEquals("published", value(profile.dataStore, "base/101/videos_base/V10109xyzAB/status"));
            // The push goes to the blog's subscriber topic.
            assertTrue(HostServer.pushes().get(pushes).contains("topics\\/sub101")); // org.json escapes the slash
            assertEquals("V10109xyzAB", profile.blogVideos.get(0).getVidId());
            // Field 3 is in seconds, so it is multiplied by 1000 before formatDate, matching the
            // time the list shows.
            assertEquals(profile.formatDate(Long.parseLong(first.split("&&")[3]) * 1000L), profile.blogVideos.get(0).getTime());
        } finally {
            Files.write(NEW_TXT.toPath(), before);
        }
    }

    @Test
    public void aPublishWithAnUploadSpeedOfZeroPublishesWithoutProgress() throws Exception {
        byte[] before = Files.readAllBytes(NEW_TXT.toPath());
        try {
            ProfileActivity profile = tab(R.id.navigation_videos);
            until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
            // With the remote setting "ld" set to "anim0" the publish must still finish, which the
            // status below shows.
            profile.remoteSettings.put("ld", "anim0");
            Dialog sheet = lookUp(profile, "https://youtu.be/V10109xyzAB");
            until(() -> sheet.findViewById(R.id.publish).getVisibility() == View.VISIBLE && profile.durationSeconds > 0);
            sheet.findViewById(R.id.publish).performClick();
            confirm();
            until(() -> "published".equals(value(profile.dataStore, "base/101/videos_base/V10109xyzAB/status")));
        } finally {
            Files.write(NEW_TXT.toPath(), before);
        }
    }

    @Test
    public void aVideoOfAnHourAndSomeSecondsTakesItsDurationWithTwoDigitMinutes() throws Exception {
        File page = new File(NEW_TXT.getParentFile(), "2.txt");
        byte[] before = Files.readAllBytes(page.toPath());
        try {
            // the host answers PT1H5S for it
            Files.write(page.toPath(), new String(before, StandardCharsets.UTF_8).replace("&&3:03&&", "&&1:00:05&&").getBytes(StandardCharsets.UTF_8));
            ProfileActivity profile = tab(R.id.navigation_videos);
            until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
            lookUp(profile, "https://youtu.be/V10109xyzAB");
            until(() -> profile.durationSeconds > 0);
            // One hour and five seconds: 3600 + 5 = 3605.
            assertEquals(3605, profile.durationSeconds);
            // Minutes keep two digits after the hour, giving 1:00:05 and not 1:0:05.
            assertEquals("1:00:05", profile.pendingVideo.getDuration()); // the duration a publish writes into new.txt
        } finally {
            Files.write(page.toPath(), before);
        }
    }

    @Test
    public void aPublishTheFtpServerRefusesFailsAndLeavesNewTxtAlone() {
        String before = newTxt();
        ProfileActivity profile = tab(R.id.navigation_videos);
        until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
        // A wrong password makes the file upload fail, so the publish must stop before any other
        // write.
        MainActivity2.mainDatabase.c("base/bloggers/u101owner/bgt_ftp/pswd").i("wrong");
        Dialog sheet = lookUp(profile, "https://youtu.be/V10109xyzAB");
        until(() -> sheet.findViewById(R.id.publish).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.publish).performClick();
        confirm();
        // The loading view closing marks the end of the failed attempt.
        until(() -> profile.loadingView.getVisibility() == View.GONE);
        assertEquals(profile.getString(R.string.operation_failed), ShadowToast.getTextOfLatestToast());
        // Compared as text, so new.txt needs no restore here: it must be unchanged.
        assertEquals(before, newTxt());
        assertNull(value(profile.dataStore, "base/101/videos_base/V10109xyzAB/status"));
    }

    @Test
    public void anEmptyLinkOrAnUnknownVideoShowsTheError() {
        ProfileActivity profile = tab(R.id.navigation_videos);
        until(() -> profile.contentFrame.findViewById(R.id.pb).getVisibility() == View.GONE);
        // An empty link is rejected at once with a toast, before any lookup.
        lookUp(profile, "");
        assertEquals(profile.getString(R.string.the_input_field_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        lastDialog().dismiss();
        // Dismissing the sheet clears pendingVideo, so the second lookup starts fresh.
        until(() -> profile.pendingVideo == null);
        Dialog sheet = lookUp(profile, "https://youtu.be/NoSuchVideo");
        // An unknown video ends its lookup with the loader hidden, a toast and publish left
        // invisible.
        until(() -> sheet.findViewById(R.id.load).getVisibility() == View.GONE);
        assertEquals(profile.getString(R.string.operation_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.publish).getVisibility());
    }

    @Test
    public void deletingAVideoTakesItsLineOutOfNewTxt() throws Exception {
        byte[] before = Files.readAllBytes(NEW_TXT.toPath());
        try {
            // the last video's title names the deleted one's id
            Files.write(NEW_TXT.toPath(), new String(before, StandardCharsets.UTF_8).replace("Старый город за день", "Ответ на V10\u0430101xyzAB").getBytes(StandardCharsets.UTF_8));
            ProfileActivity profile = tab(R.id.navigation_videos);
            until(() -> profile.listView.getChildCount() == 3);
            // Position 1 is V10101xyzAB.
            profile.listView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            until(() -> profile.bottomSheet != null);
            sheetItem(profile, 0);
            confirm();
            until(() -> "deleted".equals(value(profile.dataStore, "base/101/videos_base/V10101xyzAB/status")));
            assertFalse(newTxt().contains("&&V10\u0430101xyzAB&&"));
            // The newest video and the line whose title mentions the deleted id both survive.
            assertTrue(newTxt().contains("V10\u0430100xyzAB") && newTxt().contains("&&V10\u0430102xyzAB&&Ответ на V10\u0430101xyzAB&&"));
            assertEquals(2, profile.blogVideos.size());
        } finally {
            Files.write(NEW_TXT.toPath(), before);
        }
    }

    @Test
    public void coinsShowTheEarningsAndTheShowInMainChoiceIsKept() {
        ProfileActivity profile = tab(R.id.navigation_videos);
        // Grouping follows the default locale, as the screen's own formatting does; the fraction
        // is appended after a comma.
        String earned = String.format("%,d", 1234) + ",56";
        until(() -> text(profile.contentFrame, R.id.menuRightValue).length() > 0);
        assertEquals(earned, text(profile.contentFrame, R.id.menuRightValue));
        profile.contentFrame.findViewById(R.id.menuRight).performClick();
        Dialog coins = profile.messageDialog;
        until(() -> coins.findViewById(R.id.parent).getVisibility() == View.VISIBLE);
        // each period is its own request (stats.<period>.json in the data)
        assertEquals(String.format("%,d", 30567) + ",80 p", text(coins.getWindow().getDecorView(), R.id.monthLastValue));
        assertEquals(earned + " p", text(coins.getWindow().getDecorView(), R.id.dayThisValue));
        ((CheckBox) coins.findViewById(R.id.showInMainCB)).performClick();
        // Unchecking clears "SHOW COIN IN MAIN" and empties the header value at once.
        assertFalse(profile.prefs.getBoolean("SHOW COIN IN MAIN", true));
        assertEquals("", text(profile.contentFrame, R.id.menuRightValue));
    }

    @Test
    public void theVipDialogShowsTheExpiryAndSavesTheChosenBorderColour() {
        ProfileActivity profile = openBloggersProfile(true);
        View vip = profile.contentFrame.findViewById(R.id.getSv);
        until(() -> vip.getVisibility() == View.VISIBLE);
        vip.performClick();
        Dialog dialog = lastDialog();
        // The dialog fills in after its own load.
        until(() -> dialog.findViewById(R.id.load).getVisibility() == View.GONE);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.desc).startsWith("Истекает: "));
        // A paid user sees no payment address.
        assertEquals(View.GONE, dialog.findViewById(R.id.getSv).getVisibility()); // no payment address for a paid user
        dialog.findViewById(R.id.borderEdit).performClick();
        ((ViewGroup) dialog.findViewById(R.id.borderColorContainer)).getChildAt(1).findViewById(R.id.image).performClick();
        // The second colour in the container is written to the user's VIP record.
        assertEquals("#2196F3", value(MainActivity2.mainDatabase, "base/spv/users/u101owner/color"));
    }

    @Test
    public void withoutVipTheDialogGivesThePaymentAddressToCopy() {
        // Opened without writing a VIP record, so the button offers getting VIP.
        ProfileActivity profile = openProfile(SignInPushShareTest.signedInBlogger());
        View getVip = profile.contentFrame.findViewById(R.id.getSv);
        until(() -> getVip.getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.get_vp), text(profile.contentFrame, R.id.getSv));
        getVip.performClick();
        Dialog dialog = lastDialog();
        until(() -> dialog.findViewById(R.id.load).getVisibility() == View.GONE);
        View pay = dialog.findViewById(R.id.getSv);
        assertEquals("pay@blogvlog.test", text(dialog.getWindow().getDecorView(), R.id.getSv));
        pay.performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the address copies it to the clipboard.
        assertEquals("pay@blogvlog.test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutABlogTheToolsOnlyShowAnError() {
        MainActivity2 main = startApp();
        // The policy is marked accepted before the sign-in starts.
        main.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
        // viewer1 owns no blog, so the profile finds none.
        GoogleSignIn.setAccount("viewer1", "vera@example.test", "Вера", "https://zenlabex.blogvlog.test/base/bv/avs/user.png");
        main.auth_click(null);
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        until(() -> MainActivity2.currentUser != null);
        ProfileActivity profile = openProfile(main);
        until(() -> profile.contentFrame.findViewById(R.id.getSv).getVisibility() == View.VISIBLE);
        profile.bottomNav.setSelectedItemId(R.id.navigation_admins);
        // Choosing a tool without a blog only shows the error toast; the section stays "news" and
        // blogView stays hidden.
        assertEquals(profile.getString(R.string.error_start_load_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("news", profile.currentSection);
        assertEquals(View.GONE, profile.blogView.getVisibility());
    }
}
