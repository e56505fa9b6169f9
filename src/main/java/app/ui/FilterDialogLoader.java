/*
 * Receives the result of a read of comment-filter settings and drives the filter panel in
 * activity.messageDialog. On error, a() closes the dialog and shows an error toast; b() does the
 * same if anything throws while it reads the five stored values or wires the views. Otherwise b()
 * sets up the link spinner, the save and add-word buttons, both switches and any stored user
 * words, then hides loadingView and shows the panel. The save button's alpha serves as a changed
 * flag: the spinner, either switch or adding at least one word sets it to 1, and saving only
 * happens at exactly 1.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;


import java.util.HashMap;

/**
 * Fills the comment-filter panel inside activity.messageDialog from a settings snapshot. Saving
 * always writes to "base/<current user's blog id>/settings/comments/filter".
 */
public final class FilterDialogLoader implements xa.q_2 {
    public final ProfileActivity activity;
    /**
     * Holds the filter controls; stays hidden until b() finishes wiring them.
     */
    public final View panel;
    /**
     * Hidden when loading finishes and shown again when a save starts.
     */
    public final View loadingView;
    /**
     * Visible only while the user filter switch is on.
     */
    public final View userFilterView;

    @Override
    public final void a
            (xa.c_2 databaseError) {

        // The dialog may already be closed by the time the result arrives, so it is dismissed only
        // while showing.
        if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
            activity.messageDialog.dismiss();
        }
        Toast.makeText(activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(xa.b_2 snapshot) {
        // Продолжаем, только если диалог ещё открыт
        if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
            // This point is reached only while the dialog is still open; a late result does
            // nothing.
            try {
                // Boolean.valueOf gives true only for the text "true" in any letter case; any
                // other stored text reads as false.
                boolean censI = Boolean.valueOf(snapshot.a("censor_enable").e().toString());
                // Включён ли пользовательский фильтр комментариев
                boolean useFilter = Boolean.valueOf(snapshot.a("user_enable").e().toString());
                final String userWords = snapshot.a("user_value").e().toString();
                String censWords = snapshot.a("censor_value").e().toString();
                // На какие ссылки разрешено перейти - все, нет, только от админов
                String linkType = snapshot.a("links").e().toString();

                final View saveButton;
                final EditText addEtView;
                final FlexboxLayout fview;
                final SwitchCompat registrSW;
                final SwitchCompat formatSW;
                // Определяем View-обекты
                View addBView = panel.findViewById(R.id.send);
                addEtView = panel.findViewById(R.id.et);
                fview = panel.findViewById(R.id.flex);
                registrSW = panel.findViewById(R.id.censorSW);
                formatSW = panel.findViewById(R.id.filterSW);
                // saveButton is looked up in the dialog, not in panel, and its alpha is what the
                // handlers below change.
                saveButton = activity.messageDialog.findViewById(R.id.save);
                // Spinner для выбора значения списка ссылок
                final Spinner linkSpinner = panel.findViewById(R.id.linkSP);
                linkSpinner.setOnItemSelectedListener(new FilterSpinnerListener(saveButton));
                // Создаем адаптер для spinner
                final ArrayAdapter<String> adapterLinkSP = new ArrayAdapter<String>(activity,
                        R.layout.spinner_trans_item, activity.getResources().getStringArray(R.array.spinner_link_values));
                linkSpinner.setAdapter(adapterLinkSP);
                // Устанавливаем существующее значение linkType в спинере
                switch (linkType) {
                    // Stored values map to spinner positions 0, 1 and 2; any other value leaves
                    // the first item selected.
                    case "off":
                        linkSpinner.setSelection(0);
                        break;
                    case "all":
                        linkSpinner.setSelection(1);
                        break;
                    case "adm":
                        linkSpinner.setSelection(2);
                        break;
                }
                // Кнопка сохранения настроек в БД
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alpha exactly 1 means something changed since the panel loaded;
                        // otherwise the click does nothing.
                        if (v.getAlpha() == 1) {
                            // Chip texts are joined with commas in panel order, e.g. chips "spam"
                            // and "scam" give "spam,scam"; with no chips the value is empty.
                            StringBuilder tempWords = new StringBuilder();
                            for (int i = 0; i < fview.getChildCount(); i++) {
                                View child = fview.getChildAt(i);
                                TextView word = child.findViewById(R.id.word);
                                String tag = word.getText().toString();
                                // A comma goes before each word except the first, so the string
                                // has no leading or trailing comma.
                                if (!TextUtils.isEmpty(tempWords)) {
                                    tempWords = new StringBuilder(tempWords.toString() + ",");
                                }
                                tempWords.append(tag);
                            }
                            String linkValue = "";

                            // Mirrors the load mapping; if no item is selected, linkValue stays
                            // empty.
                            switch (linkSpinner.getSelectedItemPosition()) {
                                case 0:
                                    linkValue = "off";
                                    break;
                                case 1:
                                    linkValue = "all";
                                    break;
                                case 2:
                                    linkValue = "adm";
                                    break;
                            }
                            loadingView.setVisibility(View.VISIBLE);
                            xa.g_2 dbRef = activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/filter");
                            HashMap tempMap = new HashMap();
                            tempMap.put("links", linkValue);
                            tempMap.put("censor_enable", String.valueOf(registrSW.isChecked()));
                            // censWords goes back exactly as it was read; this panel has no
                            // control that edits it.
                            tempMap.put("censor_value", censWords);
                            tempMap.put("user_enable", String.valueOf(formatSW.isChecked()));
                            tempMap.put("user_value", tempWords.toString());
                            // set records the id of the user who saved.
                            tempMap.put("set", MainActivity2.currentUser.getId());
                            // Записываем новую информацию в БД
                            dbRef.i(tempMap);
                            // The dialog is dismissed as soon as dbRef.i returns.
                            activity.messageDialog.dismiss();
                        }
                    }
                });
                // Кнопка добавления слов фильтра
                addBView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Сокрываем виртуальную клавиатуру
                        addEtView.clearFocus();
                        InputMethodManager imm = (InputMethodManager) activity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(addEtView.getWindowToken(), 0);

                        int counter = 0;
                        String tempWord = addEtView.getText().toString().trim().toLowerCase();
                        // The field is emptied before the empty check, so blank input is cleared
                        // too.
                        addEtView.setText("");

                        if (TextUtils.isEmpty(tempWord)) {
                            return;
                        }
                        // Разбиваем полученную строку на отдельные слова
                        tempWord = tempWord.replaceAll("\\.", ",");
                        // Dots act like commas, e.g. "Spam. ab, hello" becomes "spam, ab, hello"
                        // and splits into "spam", "ab", "hello"; after trimming, "ab" is skipped
                        // as shorter than three characters.
                        String[] tempArr = tempWord.split(",");
                        for (String word : tempArr) {
                            word = word.trim();
                            if (word.length() < 3)
                                continue;
                            View itemView = activity.inflater.inflate(R.layout.prof_com_filter_item, null);
                            TextView tv = itemView.findViewById(R.id.word);
                            tv.setText(word);
                            // Each new chip goes to index 0, so in that example "hello" ends up
                            // before "spam"; no check stops a word that is already shown.
                            fview.addView(itemView, 0);
                            counter++;
                        }
                        // Save is marked changed only if at least one word was added.
                        if (counter > 0) {
                            saveButton.setAlpha(1);
                        }
                    }
                }); // End ClickListener
                // Автотекстурирование переключателя фильтра текста комментариев
                registrSW.setChecked(censI);
                // The initial tint matches what the listener would set, and setChecked ran before
                // the listener is attached, so loading the stored value does not mark the form
                // changed.
                if (censI) {
                    registrSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_500)));
                } else {
                    registrSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_extra)));
                }
                // Предупреждение о внесении нового значения
                registrSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        saveButton.setAlpha(1);
                        if (isChecked) {
                            registrSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_500)));
                        } else {
                            registrSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_extra)));
                        }
                    }
                });
                // Автотекстурирование переключателя пользовательского фильтра
                formatSW.setChecked(useFilter);
                // As with the censor switch, the stored state is applied before the listener,
                // leaving the save alpha untouched.
                if (useFilter) {
                    formatSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_500)));
                } else {
                    formatSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_extra)));
                }
                // Слушаем переключатель пользовательского фильтра
                formatSW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        saveButton.setAlpha(1);
                        // Toggling also shows or hides userFilterView, besides changing the tint.
                        View filterButtons = userFilterView;
                        // Если фильтр включен
                        if (isChecked) {
                            filterButtons.setVisibility(View.VISIBLE);
                            formatSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_500)));
                        } else {
                            // Прячем кнопки конфигурации
                            filterButtons.setVisibility(View.GONE);
                            formatSW.setThumbTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_text_extra)));
                        }
                    }
                });
                // Показываем или прячем настройки пользовательского фильтра
                if (!formatSW.isChecked()) {
                    // Initial visibility follows the switch as set from the stored user_enable
                    // value.
                    userFilterView.setVisibility(View.GONE);
                } else {
                    userFilterView.setVisibility(View.VISIBLE);
                }
                // Если пользовательские слова уже отмечены, выводим их
                if (!TextUtils.isEmpty(userWords)) {
                    // Stored words are appended in stored order, so saving without edits writes
                    // the same list back; words added later are inserted ahead of them.
                    String[] words = userWords.split(",");
                    for (String word : words) {
                        View itemView = activity.inflater.inflate(R.layout.prof_com_filter_item, null);
                        TextView tv = itemView.findViewById(R.id.word);
                        tv.setText(word);
                        fview.addView(itemView);
                    }
                }

                // Убираем значок загрузки
                loadingView.setVisibility(View.GONE);
                // Показываем конфигурацию
                panel.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any exception above lands here and ends like a(): dialog closed, error toast
                // shown.
                if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
                    activity.messageDialog.dismiss();
                }
                Toast.makeText(activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public FilterDialogLoader(ProfileActivity activity, View panel, View loadingView, View userFilterView) {
        this.activity = activity;
        this.panel = panel;
        this.loadingView = loadingView;
        this.userFilterView = userFilterView;
    }
}
