/*
 * Fills the premium panel of the dialog from the "prms" snapshot, using the promotion values
 * PremiumStatusCallback computed. With a promotion it shows the expiry and tints the preview. For
 * "fb" it also builds a row of colour swatches wired to the border colour listeners. Without a
 * promotion it lists the "points" text and shows the getSv button wired to CopyClickListener. In
 * both cases the panel and preview are then shown and the loading view hidden, and a snapshot for
 * which b() is false, or a read error, closes the dialog with an error.
 */
package com.zenlabex.blogvlog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.UiHelper;

import kb.i_2;
import kb.m_2;

import xa.q_2;

public final class ProfileDataCallback implements q_2 {
    public final String color;
    public final boolean hasPromo;
    public final PremiumStatusCallback statusCallback;
    public final long timeStart;
    public final long remaining;

    @Override
    public final void a(xa.c_2 error) {
        this.statusCallback.profileActivity.dismissAndShowError(this.statusCallback.dialog);
    }

    @Override
    public final void b(xa.b_2 snapshot) {
        if (snapshot.b()) {
            TextView title = statusCallback.panelView.findViewById(R.id.title);
            xa.b_2 child = snapshot.a("main");
            title.setText(child.a("title").e().toString());
            TextView desc = statusCallback.panelView.findViewById(R.id.desc);
            TextView help = statusCallback.panelView.findViewById(R.id.helpMsg);
            help.setText(child.a("help").e().toString());
            ImageView pv = statusCallback.panelView.findViewById(R.id.pv);
            String method = child.a("pm_method").e().toString();
            Button sv = statusCallback.dialog.findViewById(R.id.getSv);
            if (hasPromo) {
                // The expiry is timeStart plus remaining. For the JSON path this gives back the
                // stored time exactly, for example time T gives (T - now) + now = T.
                desc.setText("Истекает: " + statusCallback.profileActivity.formatDate(remaining + timeStart));
                if (!TextUtils.isEmpty(color))
                    UiHelper.tintFromColor(statusCallback.profileActivity.appContext, color, pv);
                if (statusCallback.provider.equals("fb")) {
                    if (child.a("colors").b()) {
                        // "colors" is one comma-separated string. Each part must be a colour
                        // Color.parseColor accepts, because it is parsed before the view is added.
                        String[] colors = child.a("colors").e().toString().split(",");
                        if (colors.length > 0) {
                            View frame = statusCallback.panelView.findViewById(R.id.borderColorFrame);
                            ScrollView scrollSv = statusCallback.panelView.findViewById(R.id.borderColorSV);
                            LinearLayout layout = statusCallback.panelView.findViewById(R.id.borderColorContainer);
                            int selectedIndex = 0;
                            int fixIndex = 0;
                            for (String str : colors) {
                                View v = statusCallback.profileActivity.inflater.inflate(R.layout.spv_color_item, null);
                                ImageView image = v.findViewById(R.id.image);
                                image.setImageTintList(ColorStateList.valueOf(Color.parseColor(str)));
                                image.setTag(str);
                                layout.addView(v);
                                // The swatch equal to the saved colour gets its background
                                // highlighted and its index kept. With no match, selectedIndex
                                // stays 0 and nothing is highlighted.
                                if (str.equals(color)) {
                                    selectedIndex = fixIndex;
                                    image.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                                }
                                image.setOnClickListener(new BorderColorClickListener(this, layout, pv));
                                ++fixIndex;
                            }
                            if (layout.getChildCount() > 0) {
                                // The scroll offset assumes equal swatch widths. For example,
                                // index 3 with 48-pixel children scrolls to x = 144.
                                scrollSv.scrollTo(0, layout.getChildAt(selectedIndex).getWidth() * selectedIndex);
                                ImageView editIcon = statusCallback.panelView.findViewById(R.id.borderEdit);
                                editIcon.setVisibility(View.VISIBLE);
                                editIcon.setOnClickListener(new BorderEditClickListener(this, editIcon, frame, scrollSv));
                                frame.setOnClickListener(new BorderCloseClickListener(editIcon, frame));
                            }
                        }
                    }
                }
            } else {
                // The "points" children are joined one per line, with no leading newline before
                // the first.
                xa.a_2 pointEntries = child.a("points").c();
                String points = "";
                while (pointEntries.c.hasNext()) {
                    m_2 entry = (m_2) pointEntries.c.next();
                    pointEntries.d.b.e(entry.a.c);
                    i_2 node = i_2.h(entry.b);
                    if (!TextUtils.isEmpty(points)) points = points + "\n";
                    points = points + node.c.getValue().toString();
                }
                // Only in this case does the button get the pm_email text that CopyClickListener
                // later copies, after a blank line and pm_email_msg are added to the description.
                if (statusCallback.provider.equals("bg") || method.equals("email")) {
                    points = points + "\n\n" + child.a("pm_email_msg").e().toString();
                    sv.setText(child.a("pm_email").e().toString());
                }
                desc.setText(points);
                sv.setVisibility(View.VISIBLE);
                sv.setOnClickListener(new CopyClickListener(this, method));
            }
            pv.setVisibility(View.VISIBLE);
            ProfileActivity.fadeInView(statusCallback.profileActivity, pv);
            statusCallback.panelView.setVisibility(View.VISIBLE);
            statusCallback.loadingView.setVisibility(View.GONE);
        } else {
            // Any snapshot for which b() is false is treated as an error, and the dialog is
            // dismissed through dismissAndShowError.
            statusCallback.profileActivity.dismissAndShowError(statusCallback.dialog);
        }
    }

    public ProfileDataCallback(PremiumStatusCallback callback, boolean hasPromo, long time, long remaining, String color) {
        statusCallback = callback;
        this.hasPromo = hasPromo;
        timeStart = time;
        this.remaining = remaining;
        this.color = color;
    }
}
