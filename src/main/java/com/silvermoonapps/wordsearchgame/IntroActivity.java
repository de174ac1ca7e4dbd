/*
 * Builds the menu. It picks the word files for the device language, reads each file's name list to
 * get a category and its sets, and binds them with the stored records to an expandable list.
 * onResume rereads RANDOM_SET and every set's time and medal, so results saved by a finished game
 * or by the settings screen appear on return. Sets are numbered across all categories in file
 * order, matching the keys that saveRecord writes.
 */
package com.silvermoonapps.wordsearchgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.data.WordGridBuilder;
import app.game.EmptyIntroListener;
import app.game.GroupClickIgnoreListener;
import app.game.LevelSelectListener;
import app.game.NoOpGroupCollapseListener;
import app.game.NoOpGroupExpandListener;
import app.game.TimerToggleListener;
import app.game.WordSetAdapter;

import com.google.android.gms.ads.MobileAds;
import com.silvermoonapps.englishwordsearchgame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The menu: the categories of the device language's word files, each with its sets and their
 * records, the timer switch and the way to the settings.
 */
public class IntroActivity extends Activity {
    public SharedPreferences prefs;
    public String language;
    public String[] xmlFiles;
    public String[] xmlFilesEn = {"en_animals.xml", "en_body.xml", "en_clothing.xml"};
    public String[] xmlFilesEs = {"es_animals.xml", "es_body.xml", "es_clothing.xml"};
    public String[] xmlFilesJa = {"ja_animals.xml", "ja_body.xml", "ja_clothing.xml"};
    public String[] xmlFilesKo = {"ko_animals.xml", "ko_body.xml", "ko_clothing.xml"};
    public boolean randomSet;
    /** Category names, in the order of the word files. */
    public List<String> groupNames = new ArrayList<>();
    /** Set names by category. */
    public HashMap<String, List<String>> sets = new HashMap<>();
    public int[] groupSizes;
    public HashMap<String, List<String>> childTimes = new HashMap<>();
    public HashMap<String, List<String>> childMedals = new HashMap<>();
    public boolean timerOff;
    public ImageView switchIcon;
    public ExpandableListView list;
    public WordSetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        MobileAds.initialize(this, new EmptyIntroListener(this));
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        language = Locale.getDefault().getLanguage();
        // ja and ko select their own files and es the Spanish ones; any other language falls back
        // to English.
        xmlFiles = language.equals("ja") ? xmlFilesJa : language.equals("ko") ? xmlFilesKo
                : language.equals("es") ? xmlFilesEs : xmlFilesEn;
        groupSizes = new int[xmlFiles.length];
        for (int i = 0; i < xmlFiles.length; i++) {
            // The first name is taken as the category and the rest as its sets. Each file must
            // therefore start with its category tag and give name attributes only to the category
            // and its sets.
            List<String> names = WordGridBuilder.names(this, xmlFiles[i]);
            groupNames.add(names.get(0));
            sets.put(names.get(0), names.subList(1, names.size()));
            // A file with a category and four sets gives 4.
            groupSizes[i] = names.size() - 1;
        }
        list = findViewById(R.id.list);
        adapter = new WordSetAdapter(this, groupNames, sets, childTimes, childMedals, null,
                (int) (48 * getResources().getDisplayMetrics().density), null, false, language);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new GroupClickIgnoreListener(this));
        list.setOnGroupExpandListener(new NoOpGroupExpandListener(this));
        list.setOnGroupCollapseListener(new NoOpGroupCollapseListener(this));
        list.setOnChildClickListener(new LevelSelectListener(this));
        // Reopens the category stored as MENU_POS, the first one by default; the stored value must
        // be a valid group index.
        list.expandGroup(prefs.getInt("MENU_POS", 0));
        timerOff = prefs.getBoolean("TIMER_OFF", false);
        switchIcon = findViewById(R.id.switchIcon);
        switchIcon.setImageResource(timerOff ? R.drawable.switchoff_grey : R.drawable.switchon_yellow);
        switchIcon.setOnClickListener(new TimerToggleListener(this));
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(new Intent(this, AppSettings.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        randomSet = prefs.getBoolean("RANDOM_SET", false);
        readRecords();
        // Redraws the list with the records just read.
        adapter.notifyDataSetChanged();
    }

    /** Each set's time and medal, kept under its flat index: the SET_NO of LevelSelectListener. */
    private void readRecords() {
        int setNo = 0;
        for (String group : groupNames) {
            List<String> times = new ArrayList<>();
            List<String> medals = new ArrayList<>();
            // setNo keeps counting across groups: with three sets in the first category, the
            // second category's first set is 3.
            for (int i = 0; i < sets.get(group).size(); i++, setNo++) {
                // The defaults "0" and "" mean no record, the same values that saveRecord checks.
                times.add(prefs.getString("TIME_" + setNo, "0"));
                medals.add(prefs.getString("MEDAL_" + setNo, ""));
            }
            childTimes.put(group, times);
            childMedals.put(group, medals);
        }
    }
}
