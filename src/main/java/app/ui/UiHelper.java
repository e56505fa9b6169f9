/*
 * Static helpers and one instance entry point that fill a profile bottom-sheet dialog and react to
 * its data. bindAndLoad stores the context, dialog, store and user key in public fields, looks up
 * the panel's views and passes them with a store reference to a TicketLikeBinder. The static
 * methods take the UiHelper back as a parameter to reach that shared state: formatCount,
 * animateVoteBar and updateBlockProgress draw counts and bars, dismissLoadDialog closes the sheet,
 * and canShowFor drops answers for stale player requests. reportStartError writes a device and
 * error record to the store, apart from any dialog.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;


import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared state is public and mutable; the static helpers read context, dialog, userKey and
 * blockTotal through the instance they are passed, so bindAndLoad must run first.
 */
public final class UiHelper {
    public Context context;
    public BottomSheetDialog dialog;
    public String userKey;
    public String section;
    public xa.i_2 dataStore;
    /**
     * Used as both the bar maximum and the full-block threshold in updateBlockProgress; it stays 0
     * until something else sets it.
     */
    public int blockTotal = 0;

    /**
     * Binds the dialog views and starts loading the user data.
     *
     * @param requestId Id of the panel request, checked against PlayerActivity.currentRequestId
     * @param screen    Screen the call comes from
     * @param context   Context
     * @param dialog    Dialog to fill
     * @param dataStore Database
     * @param section   Location of user data (base/)
     * @param key       User unique database key
     */
    public final void bindAndLoad(
            int requestId,
            String screen,
            Context context,
            BottomSheetDialog dialog,
            xa.i_2 dataStore,
            String section,
            String key,
            String statusText,
            String badgeColor,
            String postText) {

        // The fields are assigned before the null and request checks, so even a call that returns
        // early replaces the previous state.
        this.context = context;
        this.dialog = dialog;
        this.userKey = key;
        // The store path uses this local copy, which can differ from the section field below; the
        // field keeps the caller's value.
        String theme = section;
        this.section = section;
        this.dataStore = dataStore;

        if (this.dialog == null) return;
        // For the player screen, a call whose request id no longer matches
        // PlayerActivity.currentRequestId stops here and binds nothing.
        if (!UiHelper.canShowFor(requestId, screen)) return;

        if (context.getResources().getString(R.string.app_abrv).equals("ib")) {
            theme = "lgs";
        }

        View loadFrame = dialog.findViewById(R.id.load);

        dialog.findViewById(R.id.avatarFrame);

        ProgressBar pbBalance = dialog.findViewById(R.id.progress);
        ProgressBar pbCircle = dialog.findViewById(R.id.progressCircle);
        ImageView avatar = dialog.findViewById(R.id.avatar);
        TextView username = dialog.findViewById(R.id.name);
        View params = dialog.findViewById(R.id.paramsFrame);
        ImageView likeButton = dialog.findViewById(R.id.like);
        TextView likesCountView = dialog.findViewById(R.id.likeValue);
        ImageView dislikeButton = dialog.findViewById(R.id.dis);
        TextView dislikesCountView = dialog.findViewById(R.id.disValue);
        TextView statusView = dialog.findViewById(R.id.status);
        TextView postView = dialog.findViewById(R.id.post);
        View blockFrame = dialog.findViewById(R.id.blockFrame);
        ImageView badgeView = dialog.findViewById(R.id.pv);
        View accountFrame = dialog.findViewById(R.id.nameFrame);
        dialog.findViewById(R.id.likeFrame);
        dialog.findViewById(R.id.disFrame);

        // Find and show user data
        xa.g_2 topRef = this.dataStore.c("base/" + theme + "/users_state/top");

        // The binder gets this helper, the request id and screen, every looked-up view, the
        // caller's text and colour strings, and topRef itself, which it is registered on.
        topRef.a(new TicketLikeBinder(this, requestId, screen, key, avatar, badgeView, username, postText, postView, accountFrame, statusView, statusText, context, badgeColor, loadFrame, theme, likesCountView, likeButton, dislikesCountView, pbCircle, blockFrame, pbBalance, topRef, dislikeButton, params));
    }

    /**
     * Collects device details and writes them with the error text; the outer catch means this
     * never throws to the caller.
     */
    public static void reportStartError(Context context, xa.i_2 dataStore, String errorText){
        try {
            // Each device field starts as "-" and keeps it if its lookup throws, so the record
            // always has all five keys.
            String android = "-";

            xa.g_2 resultsRef = dataStore.c("base/errors");

            long time = System.currentTimeMillis();

            String deviceId = "-";

            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }catch (Exception ignored){}

            String model = "-";

            try {
                model = Build.MODEL;
            }catch (Exception ignored){}

            try {
                android = Build.VERSION.RELEASE;
            }catch (Exception ignored){}

            Map<String,String> map = new HashMap<>();
            map.put("time",String.valueOf(time));
            map.put("error",errorText);
            map.put("device_id",deviceId);
            map.put("android",android);
            map.put("model",model);

            // The map holds time in epoch milliseconds, the error text, device id, Android release
            // and model, all as strings.
            resultsRef.e("start_load").g().i(map);

        } catch (Exception ignored) {
        }
    }

    /**
     * Only the "player" screen is filtered; every other screen is always allowed. A null screen
     * throws here.
     */
    public static boolean canShowFor(int requestId, String screen) {
        if (screen.equals("player")) {
            if (requestId != PlayerActivity.currentRequestId) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param field File to delete
     */
    public static boolean deleteRecursive(File field) {
        // Children are deleted depth first, and the first failure stops the walk and returns
        // false, leaving the remaining entries in place.
        if (field != null && field.isDirectory()) {
            String[] children = field.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(field, children[i]));
                if (!success) {
                    return false;
                }
            }
            return field.delete();
        } else if (field != null && field.isFile()) {
            return field.delete();
        } else {
            // Null input, or a path that is neither a directory nor a file, returns false.
            return false;
        }
    }

    /**
     * Maps a key to a tint: "theme" and four fixed keys use colour resources, any other string
     * containing '#' goes to Color.parseColor, for example "#FF0000", and anything else leaves the
     * image unchanged.
     */
    public static void tintFromColor(Context context, String field, ImageView imageView) {
        final int color;
        switch (field) {
            case "theme":
                color = context.getResources().getColor(R.color.main);
                break;
            case "\ud83d\udc8e":
                color = context.getResources().getColor(R.color.border_blue);
                break;
            case "\ud83c\udf40":
                color = context.getResources().getColor(R.color.border_green);
                break;
            case "\ud83c\udf52":
                color = context.getResources().getColor(R.color.border_red);
                break;
            case "\u2600":
                color = context.getResources().getColor(R.color.border_orange);
                break;
            default:
                // A string such as "abc#" passes this check but Color.parseColor rejects it, and
                // nothing here catches that.
                if (field.contains("#")) {
                    color = Color.parseColor(field);
                } else {
                    return;
                }
        }
        imageView.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * Does nothing unless the dialog is showing; the error toast appears even if dismiss throws.
     */
    public static void dismissLoadDialog(UiHelper uiHelper) {
        if (uiHelper.dialog != null && uiHelper.dialog.isShowing()) {
            try {
                uiHelper.dialog.dismiss();
            } catch (Exception ignored) {
            }
            Toast.makeText(uiHelper.context, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fades from full to half opacity in 100 ms, then reverses once, so the view is back at full
     * opacity after about 200 ms.
     */
    public static void pulseView(View myView) {
            Animation anim = new AlphaAnimation(1.0f, 0.5f);
            anim.setDuration(100);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(1);
            myView.startAnimation(anim);
    }

    /**
     * The pulse runs before the link check, so the view animates even when there is nothing to
     * open.
     */
    public static void openLinkFromTag(Context context, View element) {
        pulseView(element);
        String link = null;
        try {
            // A null tag throws here and ends in the error toast; a tag without "http" anywhere in
            // it returns quietly.
            link = element.getTag().toString();
            if (TextUtils.isEmpty(link) || !link.contains("http")) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Couldn't open the link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Negative counts become 0. The exact count is kept as the tag and a truncated short form is
     * shown: 999 gives "999", 1500 gives "1K", 2,345,678 gives "2M".
     */
    public static void formatCount(UiHelper uiHelper, int count, TextView field) {
        String cSrc;
        if (count < 0) {
            count = 0;
        }
        try {
            field.setTag(String.valueOf(count));
            if (count >= 1000000) {
                cSrc = String.valueOf(count / 1000000) + "M";
            } else {
                if (count < 1000) {
                    cSrc = String.valueOf(count);
                } else {
                    cSrc = String.valueOf(count / 1000) + "K";
                }
            }
            field.setText(cSrc);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public static void animateVoteBar(UiHelper uiHelper, ProgressBar pbBalance, int fType, int sType) {
        try {
            int progressMax = pbBalance.getMax();
            int progressOld = pbBalance.getProgress();

            if (fType > sType) {
                // fType larger gives green_dark, sType larger gives red_dark, and a tie gives
                // black_dark_trans.
                uiHelper.dialog.findViewById(R.id.pv).setBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.green_dark)));
            } else {
                if (sType > fType) {
                    uiHelper.dialog.findViewById(R.id.pv).setBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.red_dark)));
                } else {
                    uiHelper.dialog.findViewById(R.id.pv).setBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.black_dark_trans)));
                }
            }

            if (fType != 0 || sType != 0) {

                int sumLevels = fType + sType;

                int disPerc = 0;

                if (sumLevels > 0) {
                    // Integer percent, then scaled to the bar: with max 1000, fType 3 and sType 1,
                    // disPerc is 25 and absPerc is 1000 / 100 * 25 = 250.
                    disPerc = sType * 100 / sumLevels;
                }

                int absPerc = progressMax / 100 * disPerc;

                // When one tally is zero, only the colour for the other is set and the other tint
                // is left as it was.
                if (fType == 0) {
                    pbBalance.setProgressTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.red)));
                } else {
                    if (sType == 0) {
                        pbBalance.setProgressBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.green)));
                    } else {
                        pbBalance.setProgressTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.red)));
                        pbBalance.setProgressBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.green)));
                    }
                }

                pbBalance.setVisibility(View.VISIBLE);
                // Animates from the current progress to the new value over 500 ms at constant
                // speed.
                ObjectAnimator animation = ObjectAnimator.ofInt(pbBalance, "progress", progressOld, absPerc);
                animation.setDuration(500);
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
            } else {
                // Both zero hides the bar's colours and resets progress to 0.
                pbBalance.setProgressTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.trans)));
                pbBalance.setProgressBackgroundTintList(ColorStateList.valueOf(uiHelper.context.getResources().getColor(R.color.trans)));
                pbBalance.setProgress(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows how near the user is to a block. timeLeft is amount minus afterTime, clamped at 0, and
     * it is measured against blockTotal.
     */
    public static void updateBlockProgress(UiHelper uiHelper, View blockFrame, ProgressBar pbBalance, int afterTime, int amount) {
        try {
            // Once the bar has reached its maximum, later calls change nothing.
            if (pbBalance.getProgress() < pbBalance.getMax()) {
                TextView blockText = blockFrame.findViewById(R.id.blockValue);

                int timeLeft = amount - afterTime;

                if (timeLeft < 0) {
                    timeLeft = 0;
                }
                if (timeLeft > 0) {
                    int maxTime = uiHelper.blockTotal;

                    pbBalance.setMax(maxTime);

                    // With blockTotal 300: timeLeft 100 gives 33.33, which is shown as "33.3";
                    // timeLeft 99 gives exactly 33.0, which is not above 33, so the frame hides.
                    float percsF = (float) timeLeft * 100 / (float) maxTime;

                    String percs;

                    if (percsF >= 100) {
                        pbBalance.setProgress(timeLeft);
                        blockFrame.setVisibility(View.VISIBLE);
                        blockText.setText("До блокировки 100%");
                    } else {
                        if (percsF > 33) {
                            int pI = (int) percsF;
                            float pF = percsF - pI;
                            if (pF == 0) {
                                percs = String.valueOf(pI);
                            } else {
                                // Only the first digit after the point is kept, and it is taken
                                // from the float's string form: 0.33333334 gives '3'.
                                percs = String.valueOf(pI) + "." + String.valueOf(pF).charAt(2);
                            }

                            pbBalance.setProgress(timeLeft);
                            blockFrame.setVisibility(View.VISIBLE);

                            blockText.setText("До блокировки " + percs + "%");
                        } else {
                            blockFrame.setVisibility(View.GONE);
                        }
                    }
                } else {
                    blockFrame.setVisibility(View.GONE);
                }

                // When the remaining amount equals the full total, a record with the current time
                // and the current user's id is written under this user's key.
                if (timeLeft == uiHelper.blockTotal) {
                    Map<String, String> map = new HashMap<>();
                    map.put("time", String.valueOf(System.currentTimeMillis()));
                    map.put("set", MainActivity2.currentUser.getId());

                    MainActivity2.mainDatabase.c("base/reports_user").e(uiHelper.userKey).i(map);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
