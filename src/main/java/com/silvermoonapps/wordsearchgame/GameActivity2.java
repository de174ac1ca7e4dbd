/*
 * Runs the same round as GameActivity and reuses its static helpers for writing words, filling
 * blanks, marking finds, saving records and showing dialogs, but it plays on either of two grid
 * views. nativeScript is read by clearGrid, prepareBoard and grid(). It must hold its final value
 * before clearGrid runs, since it fixes the grid size and the view that is drawn and touched.
 * Setup goes clearGrid, then placeWord for each word, then prepareBoard.
 */
package com.silvermoonapps.wordsearchgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.game.AdLoadListener;
import app.game.DismissClickListener2;
import app.game.DismissDialogRunnable;
import app.game.GameStartTask;
import app.game.GameTimer2;
import app.game.RateAppClickListener2;
import app.game.WordListAdapter;
import app.game.WordPlacement;
import app.grid.DirectionUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.silvermoonapps.englishwordsearchgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Japanese and Korean game. A set whose name ends in "B" puts six native-script words on the
 * 7x7 nativeGridView; any other set puts eight romanized words on the 10x10 gridView.
 */
public class GameActivity2 extends Activity implements WSLayout.OnWordHighlightedListener {
    public String puzzleText;
    public boolean nativeScript;
    public String levelData;
    public String langKey;
    public List<Map<String, String>> wordMaps;
    public String[] words;
    public int rows;
    public int cols;
    public int[] cellOrder;
    public int[] directions = DirectionUtils.values();
    public boolean[][] used;
    public char[][] letters;
    public WSLayout2 nativeGridView;
    public WSLayout gridView;
    public View overlay;
    public TextView timerText;
    public boolean gameOver;
    public Button quitButton;
    public boolean timerDisabled;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timerTask;
    public String title;
    public int imageRes;
    public boolean adEnabled;
    public String adSetting;
    public InterstitialAd adHandle;
    public Dialog dialog;
    public Dialog confirmDialog;
    public SharedPreferences prefs;
    public int setNo;
    /** Seconds played, counted by timerTask. */
    public int seconds;
    public GameTimer2 timer;
    public List<WordPlacement> placements = new ArrayList<>();
    public WordListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        puzzleText = getIntent().getStringExtra("SET_NAME");
        levelData = getIntent().getStringExtra("XML_FILE");
        setNo = getIntent().getIntExtra("SET_NO", 0);
        // Unlike GameActivity, the full language code is kept rather than mapped to en or es.
        langKey = Locale.getDefault().getLanguage();
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        timerDisabled = prefs.getBoolean("TIMER_OFF", false);
        adSetting = prefs.getString("ADS_REMOVED", "no");
        adEnabled = true;
        nativeGridView = findViewById(R.id.grid2);
        gridView = findViewById(R.id.grid);
        overlay = findViewById(R.id.loading);
        timerText = findViewById(R.id.timer);
        quitButton = findViewById(R.id.quit);
        quitButton.setOnClickListener(v -> finish());
        new Thread(new GameStartTask(this)).start();
        // adEnabled is always true here, so only ADS_REMOVED gates the interstitial. The ad unit
        // and the game time come from GameActivity.
        if (adEnabled && adSetting.equals("no")) {
            InterstitialAd.load(this, GameActivity.AD_UNIT_ID, new AdRequest.Builder().build(), new AdLoadListener(this));
        }
        // When the timer is disabled, timerTask stays null and seconds stays 0, so the win is
        // saved as untimed.
        if (!timerDisabled) {
            timer = new GameTimer2(this, GameActivity.GAME_TIME, 1000);
            timer.start();
            timerTask = new Runnable() {
                public void run() {
                    seconds++;
                    handler.postDelayed(this, 1000);
                }
            };
            handler.postDelayed(timerTask, 1000);
        }
    }

    public void clearGrid() {
        // Seven by seven for native script and ten by ten otherwise; cols always equals rows.
        rows = nativeScript ? 7 : 10;
        cols = rows;
        letters = new char[rows][cols];
        used = new boolean[rows][cols];
        placements.clear();
    }

    public void placeWord(WordPlacement placement) {
        // Bounds come from the arrays that clearGrid made, so a placement must fit the size that
        // nativeScript chose.
        GameActivity.writeWord(letters, used, placement);
        placements.add(placement);
    }

    public void prepareBoard() {
        GameActivity.fillEmpty(letters, used, words);
        // Only the active view receives the letters.
        grid().letters = letters;
        grid().invalidate();
        Collections.sort(placements);
        adapter = new WordListAdapter(this, placements, nativeScript);
        ((ListView) findViewById(R.id.words)).setAdapter(adapter);
    }

    /** The layout that this game plays on. */
    public WSLayout grid() {
        // WSLayout2 is returned as a WSLayout, so both views share the found set and the listener
        // interface used here.
        return nativeScript ? nativeGridView : gridView;
    }

    @Override
    public void onSelection(WordPlacement selection) {
        // The active view records the find and redraws.
        WordPlacement word = GameActivity.markFound(placements, adapter, grid(), selection);
        if (word == null) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(this).setMessage(word.word).show();
        handler.postDelayed(new DismissDialogRunnable(this), 1000);
        // All words are found: stop the countdown, freeze seconds, then save the record and show
        // the rating dialog.
        if (adapter.solvedWords.size() == placements.size()) {
            stopGame();
            handler.removeCallbacks(timerTask);
            title = "WELL DONE!";
            imageRes = GameActivity.saveRecord(prefs, setNo, !timerDisabled, seconds);
            // DismissClickListener2 closes this dialog and opens the results through showResults.
            dialog = GameActivity.showRating(this, new RateAppClickListener2(this), new DismissClickListener2(this));
        }
    }

    public void stopGame() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void showResults() {
        GameActivity.showResults(this, title, imageRes, seconds);
    }

    @Override
    protected void onDestroy() {
        stopGame();
        // Drops the counter and any pending DismissDialogRunnable so nothing runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
