package com.zenlabex.blogvlog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import app.ui.EmptyRunnable;
import app.ui.PlayerAdListener;
import app.ui.PlayerStartRunnable;
import app.ui.RelaunchRunnable;
import tooltips.TooltipManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {
    public PlayerStartRunnable playerStartRunnable;
    public EmptyRunnable emptyRunnable;
    public RelaunchRunnable relaunchRunnable;
    public Context context;
    public String[] developerAdUnits = {"", ""};
    public String[] bloggerAdUnits = {"", ""};
    public ArrayList<Integer> adOwnerPool;
    public YouTubePlayerSeekBar seekBar = null;

    public static String sharedText = "";
    public static boolean adsEnabled = true;
    public static int secondaryUserId;

    public Handler handler = new Handler();

    public int counter = 0;
    public int intervalSeconds = 30;
    public int adMode = 2;
    public String adUnitId;
    public ImageView imgViewer;
    public TextView leftTimeTV;
    public View footer;
    public InterstitialAd interstitialAd = null;
    public Bitmap shareBitmap = null;
    public BottomSheetDialog action = null;
    public State currentState = null;
    public State currentStateShare = null;
    public int currentIndex = 0;
    public View mCurrentFullscreenView = null;
    public Blogger_NP mBlogger = null;
    public String adTypeName = "";
    public int tmpCreatedAtType = 0;
    public boolean tmpShowInAppAdCount = false;
    public boolean tmpIsA = true;

    /**
     * Renders the footer to a PNG and opens a share chooser with the item title and a link.
     */
    public final class ShareTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PlayerActivity playerActivity = PlayerActivity.this;
            // This runs on the UI thread and captures the footer at its current size. A zero width
            // or height makes createBitmap throw.
            playerActivity.shareBitmap = Bitmap.createBitmap(playerActivity.footer.getWidth(), PlayerActivity.this.footer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(PlayerActivity.this.shareBitmap);
            PlayerActivity.this.footer.draw(canvas);
        }


        public Void doInBackground(Void... voidArr) {
            String timeSuffix;
            String str = PlayerActivity.sharedText;
            String genID = PlayerActivity.this.generateRandomId();
            try {
                // Any failure here, such as a missing switch or seek bar, falls back to a link
                // without a time. A progress of 95 gives "=tm95".
                if (((SwitchCompat) PlayerActivity.this.action.findViewById(R.id.timeSW)).isChecked()) {
                    timeSuffix = "=tm" + String.valueOf(PlayerActivity.this.seekBar.getSeekBar().getProgress());
                } else {
                    timeSuffix = "";
                }
            } catch (Exception e) {
                timeSuffix = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.");
            sb.append(PlayerActivity.this.getResources().getString(R.string.app_name_2));
            sb.append(".site/");
            sb.append(PlayerActivity.this.currentStateShare.getBlogId());
            sb.append("/");
            sb.append(genID);
            sb.append(timeSuffix);
            String sb2 = sb.toString();
            String text = PlayerActivity.this.currentStateShare.getItemTitle();
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            StringBuilder sb3 = new StringBuilder();
            // The title and its newline are added only together, so an empty title leaves the link
            // alone.
            if (!TextUtils.isEmpty(text)) {
                sb3.append(text);
            }
            if (!TextUtils.isEmpty(text)) {
                sb3.append("\n");
            }
            sb3.append(sb2);
            // The same file name is reused, so each share overwrites the previous image.
            File file = new File(PlayerActivity.this.getExternalCacheDir() + "/" + PlayerActivity.this.getResources().getString(R.string.app_name) + ".png");
            Intent intent = new Intent("android.intent.action.SEND");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                PlayerActivity.this.shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.putExtra("android.intent.extra.TEXT", sb3.toString());
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
            } catch (IOException e2) {
                PlayerActivity.this.shareBitmap = null;
            }
            PlayerActivity playerActivity = PlayerActivity.this;
            playerActivity.startActivity(Intent.createChooser(intent, playerActivity.getResources().getString(R.string.share)));
            return null;
        }


        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The footer and currentStateShare are cleared here, so both must be set again before
            // the next ShareTask runs.
            PlayerActivity.this.shareBitmap = null;
            PlayerActivity playerActivity = PlayerActivity.this;
            playerActivity.footer = null;
            playerActivity.currentStateShare = null;
            if (playerActivity.action != null && PlayerActivity.this.action.isShowing()) {
                PlayerActivity.this.action.dismiss();
            }
        }
    }

    /**
     * Chooses whether the developer (0) or the blogger (1) owns the next ad, picks a unit id, and
     * starts loading it.
     */
    public final class AdLoadTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        public Void doInBackground(Void... voidArr) {
            if (PlayerActivity.adsEnabled) {
                if (PlayerActivity.this.adMode == 3 && PlayerActivity.this.tmpIsA) {
                    // The relaunch callback is cancelled only in mode 3 with tmpIsA set, before
                    // the owner is chosen.
                    PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.relaunchRunnable);
                }
                String daType = PlayerActivity.this.mBlogger.getDa_type();
                String daWho = PlayerActivity.this.mBlogger.getDa_who();
                boolean contains = daWho.contains("prc");
                int i = 0;
                if (contains) {
                    // Pool of 10 slots: the given percentage (in tens) goes to the developer (0), the rest to the blogger (1)
                    Integer percI = Integer.valueOf(daWho.replace("prc", ""));
                    if (PlayerActivity.this.adOwnerPool == null || PlayerActivity.this.adOwnerPool.size() == 0) {
                        PlayerActivity.this.adOwnerPool = new ArrayList<>();
                        for (int i2 = 0; i2 < 10; i2++) {
                            if (percI.intValue() > 0) {
                                PlayerActivity.this.adOwnerPool.add(0);
                                percI = Integer.valueOf(percI.intValue() - 1);
                            } else {
                                PlayerActivity.this.adOwnerPool.add(1);
                            }
                        }
                    }
                    Random random = new Random();
                    // Entries are drawn without replacement, so each full pool of 10 loads gives
                    // exactly the configured split. The pool refills once it is empty.
                    int nextInt = random.nextInt(PlayerActivity.this.adOwnerPool.size());
                    i = ((Integer) PlayerActivity.this.adOwnerPool.get(nextInt)).intValue();
                    PlayerActivity.this.adOwnerPool.remove(nextInt);
                } else {
                    // The value 65535 means no match. Both "dvl" and an unknown value leave i at
                    // 0, the developer side.
                    char c = 65535;
                    int hashCode = daWho.hashCode();
                    // Each hash is confirmed with equals, so only the exact strings "blg", "dvl"
                    // and "rnd" are matched.
                    if (hashCode != 97629) {
                        if (hashCode != 99866) {
                            if (hashCode == 113064 && daWho.equals("rnd")) {
                                c = 2;
                            }
                        } else if (daWho.equals("dvl")) {
                            c = 1;
                        }
                    } else if (daWho.equals("blg")) {
                        c = 0;
                    }
                    if (c == 0) {
                        i = 1;
                    } else if (c == 2) {
                        i = new Random().nextInt(2);
                    }
                }
                PlayerActivity.this.tmpCreatedAtType = i;
                // Only the "int" type picks a fresh unit. Any other type reuses the adUnitId left
                // from an earlier load.
                if (daType.equals("int")) {
                    if (PlayerActivity.this.tmpCreatedAtType == 0) {
                        PlayerActivity playerActivity = PlayerActivity.this;
                        playerActivity.adUnitId = playerActivity.developerAdUnits[new Random().nextInt(PlayerActivity.this.developerAdUnits.length)];
                    } else if (PlayerActivity.this.tmpCreatedAtType == 1) {
                        PlayerActivity playerActivity2 = PlayerActivity.this;
                        playerActivity2.adUnitId = playerActivity2.bloggerAdUnits[new Random().nextInt(PlayerActivity.this.bloggerAdUnits.length)];
                    }
                }
                // Units containing "mtg" go through loadInterstitialAd. All other units load a
                // Yandex interstitial below.
                if (PlayerActivity.this.adUnitId.contains("mtg")) {
                    PlayerActivity.this.loadInterstitialAd();
                } else {
                    try {
                        // This sets the static id and the local copy at once. The listener
                        // receives the local value.
                        int userId = PlayerActivity.secondaryUserId = PlayerActivity.generateSecondaryUserId();
                        String stateName = PlayerActivity.this.currentState.getId();
                        if (PlayerActivity.this.adMode == 3 && PlayerActivity.this.tmpIsA) {
                            try {
                                PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.relaunchRunnable);
                            } catch (Exception e3) {
                            }
                        }
                        // Removing the runnable first leaves only one pending copy. It fires 10
                        // seconds after this load starts unless it is removed elsewhere.
                        PlayerActivity.this.handler.removeCallbacks(PlayerActivity.this.playerStartRunnable);
                        PlayerActivity.this.handler.postDelayed(PlayerActivity.this.playerStartRunnable, 10000L);
                        PlayerActivity.this.interstitialAd = new InterstitialAd(PlayerActivity.this.context);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        if (PlayerActivity.this.adUnitId.contains("dam_ya")) {
                            // At least five "~"-separated parts are expected. Fewer parts, or a
                            // resource shorter than three characters, throw here and are handled
                            // by resetAdState.
                            String[] split = PlayerActivity.this.adUnitId.split("~");
                            // The unit id is the first and third letters of the uppercased
                            // resource plus split[1]. For example, "abc" and "123" give "A-C-123".
                            PlayerActivity.this.adUnitId = PlayerActivity.this.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0) + "-" + PlayerActivity.this.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2) + "-" + split[1];
                            String adOwnerId = split[2];
                            String adP1 = split[3];
                            String adP2 = split[4];
                            Map<String, String> params = new HashMap<>();
                            params.put("adf_ownerid", adOwnerId);
                            params.put("adf_p1", adP1);
                            params.put("adf_p2", adP2);
                            params.put("adf_pt", "b");
                            params.put("adf_pd", "");
                            params.put("adf_pw", "");
                            params.put("adf_pv", "");
                            params.put("adf_prr", "");
                            params.put("adf_pdw", "");
                            params.put("adf_pdh", "");
                            builder = new AdRequest.Builder().setParameters(params);
                        }
                        com.yandex.mobile.ads.common.AdRequest build = builder.build();
                        PlayerActivity.this.interstitialAd.setAdUnitId(PlayerActivity.this.adUnitId);
                        PlayerActivity.this.interstitialAd.setInterstitialAdEventListener(new PlayerAdListener(userId, PlayerActivity.this, stateName));
                        PlayerActivity.this.interstitialAd.loadAd(build);
                    } catch (Exception e2) {
                        PlayerActivity.this.resetAdState();
                    }
                }
            }
            return null;
        }


        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        public void onProgressUpdate(String... strArr) {
        }
    }

}
