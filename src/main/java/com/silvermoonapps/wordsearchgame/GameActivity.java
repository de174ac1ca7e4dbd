/*
 * Runs one word-search round. onCreate reads the chosen set from the intent, starts GameSetupTask
 * on a worker thread, and starts an optional countdown plus a per-second counter on the main
 * handler. The board is built through resetBoard, then addWord once per word, then showBoard,
 * which fills blank cells and hands the letters and the sorted word list to the views. Each
 * finished drag comes back through onSelection; once every word is found, the timers stop, the
 * record is saved and the rating dialog opens. The static helpers are shared with GameActivity2.
 */
package com.silvermoonapps.wordsearchgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.game.AdLoadHandler;
import app.game.DismissClickListener;
import app.game.DismissRunnable;
import app.game.GameSetupTask;
import app.game.GameTimer;
import app.game.RateAppClickListener;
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
import java.util.Random;

/**
 * The game for every language but Japanese and Korean: GameSetupTask places eight words of the set
 * on a 10x10 grid, and the player finds them by dragging across it, against a 3:00 countdown unless
 * the timer is off.
 */
public class GameActivity extends Activity implements WSLayout.OnWordHighlightedListener {
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Three minutes in milliseconds, ticked every 1000 ms by GameTimer.
     */
    public static final long GAME_TIME = 180000;

    public String puzzleText;
    public String levelData;
    public String wordColumn;
    public List<Map<String, String>> wordTable;
    public String[] gridWords;
    public int gridRows;
    public int gridColumns;
    public int[] cellOrder;
    public int[] directions = DirectionUtils.values();
    public boolean[][] occupied;
    public char[][] letters;
    public WSLayout gridView;
    public View loadingLayout;
    public TextView timerText;
    public boolean timeUp;
    public Button quitButton;
    public boolean timerOff;
    /**
     * Bound to the main looper, so the tick counter and the delayed DismissRunnable run on the UI
     * thread even though setup runs on another thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tickRunnable;
    public String resultTitle;
    public int resultIcon;
    public boolean adsEnabled;
    public String adPreference;
    public InterstitialAd interstitialAd;
    public Dialog resultDialog;
    public Dialog confirmDialog;
    public SharedPreferences prefs;
    public int setNo;
    /** Seconds played, counted by tickRunnable. */
    public int seconds;
    public GameTimer gameTimer;
    public List<WordPlacement> placements = new ArrayList<>();
    public WordListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        puzzleText = getIntent().getStringExtra("SET_NAME");
        levelData = getIntent().getStringExtra("XML_FILE");
        setNo = getIntent().getIntExtra("SET_NO", 0);
        // Spanish devices get "es"; every other language falls back to "en".
        wordColumn = Locale.getDefault().getLanguage().equals("es") ? "es" : "en";
        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        timerOff = prefs.getBoolean("TIMER_OFF", false);
        adPreference = prefs.getString("ADS_REMOVED", "no");
        // Always true here, so only ADS_REMOVED decides whether an interstitial loads.
        adsEnabled = true;
        gridView = findViewById(R.id.grid);
        loadingLayout = findViewById(R.id.loading);
        timerText = findViewById(R.id.timer);
        quitButton = findViewById(R.id.quit);
        quitButton.setOnClickListener(v -> finish());
        // Setup runs off the UI thread; the grid draws nothing until showBoard sets its letters.
        new Thread(new GameSetupTask(this)).start();
        if (adsEnabled && adPreference.equals("no")) {
            InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new AdLoadHandler(this));
        }
        // With the timer off, neither counter starts: tickRunnable stays null and seconds stays 0,
        // and saveRecord then treats the win as untimed.
        if (!timerOff) {
            gameTimer = new GameTimer(this, GAME_TIME, 1000);
            gameTimer.start();
            tickRunnable = new Runnable() {
                public void run() {
                    // Reposts itself each second, so seconds counts whole seconds until the
                    // runnable is removed.
                    seconds++;
                    handler.postDelayed(this, 1000);
                }
            };
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    public void resetBoard() {
        gridRows = 10;
        gridColumns = 10;
        // Fresh arrays clear any earlier attempt: every letter starts as char zero and every cell
        // as unused.
        letters = new char[gridRows][gridColumns];
        occupied = new boolean[gridRows][gridColumns];
        placements.clear();
    }

    public void addWord(WordPlacement placement) {
        // Letters go into the grid before the placement is recorded; cells shared with an earlier
        // word take the newer word's letter.
        writeWord(letters, occupied, placement);
        placements.add(placement);
    }

    public void showBoard() {
        // Must run after every addWord, since only cells still marked unused get filled.
        fillEmpty(letters, occupied, gridWords);
        gridView.letters = letters;
        gridView.invalidate();
        // Sorted in place, so the list on screen and placements share one order.
        Collections.sort(placements);
        adapter = new WordListAdapter(this, placements, false);
        ((ListView) findViewById(R.id.words)).setAdapter(adapter);
    }

    @Override
    public void onSelection(WordPlacement selection) {
        WordPlacement word = markFound(placements, adapter, gridView, selection);
        // Null means the trace matches no placed word or one already found; nothing else happens.
        if (word == null) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(this).setMessage(word.word).show();
        // Runs one second later on the main handler; onDestroy removes it if the activity closes
        // first.
        handler.postDelayed(new DismissRunnable(this), 1000);
        // Win check: the adapter's found set has grown to the number of placed words.
        if (adapter.solvedWords.size() == placements.size()) {
            pauseGame();
            // Stops the counter so that seconds holds the winning time when saveRecord reads it.
            handler.removeCallbacks(tickRunnable);
            resultTitle = "WELL DONE!";
            resultIcon = saveRecord(prefs, setNo, !timerOff, seconds);
            resultDialog = showRating(this, new RateAppClickListener(this), new DismissClickListener(this));
        }
    }

    public void pauseGame() {
        if (gameTimer != null) {
            gameTimer.cancel();
        }
    }

    public void showResults() {
        showResults(this, resultTitle, resultIcon, seconds);
    }

    @Override
    protected void onDestroy() {
        pauseGame();
        // Removes the tick and any pending dialog runnable so none of them touch the activity
        // after it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Marks the placed word that the selection names as found, in the grid and the list. Returns
     * it, or null when the selection names no placed word or one already found.
     */
    public static WordPlacement markFound(List<WordPlacement> placements, WordListAdapter adapter,
                                          WSLayout grid, WordPlacement selection) {
        // Matching uses WordPlacement's equals, so the trace must agree with a stored placement on
        // whatever that method compares.
        int index = placements.indexOf(selection);
        if (index < 0 || adapter.solvedWords.contains(selection)) {
            return null;
        }
        // The stored instance, not the selection, goes into both found sets.
        WordPlacement word = placements.get(index);
        adapter.solvedWords.add(word);
        adapter.notifyDataSetChanged();
        grid.found.add(word);
        grid.invalidate();
        return word;
    }

    /** Writes the placement's letters along its direction and marks their cells used. */
    public static void writeWord(char[][] letters, boolean[][] used, WordPlacement placement) {
        // Example: "CAT" at row 2, column 3, direction 7 (down) has row step 1 and column step 0,
        // so it fills (2,3), (3,3) and (4,3). The placement must fit inside the arrays.
        for (int i = 0; i < placement.word.length(); i++) {
            int row = placement.row + i * DirectionUtils.rowStep(placement.direction);
            int column = placement.column + i * DirectionUtils.columnStep(placement.direction);
            letters[row][column] = placement.word.charAt(i);
            used[row][column] = true;
        }
    }

    /** Fills every unused cell with a letter drawn from the puzzle's own words. */
    public static void fillEmpty(char[][] letters, boolean[][] used, String[] words) {
        // Letters are drawn in proportion to how often they occur in the words. For {"CAT","DOG"}
        // the pool is "CATDOG", with six equally likely picks. An empty pool would make nextInt(0)
        // throw.
        String pool = TextUtils.join("", words);
        Random random = new Random();
        for (int row = 0; row < letters.length; row++) {
            for (int column = 0; column < letters[row].length; column++) {
                if (!used[row][column]) {
                    letters[row][column] = pool.charAt(random.nextInt(pool.length()));
                }
            }
        }
    }

    /** The dialog that asks for a rating after a win. */
    public static Dialog showRating(Activity activity, View.OnClickListener rate, View.OnClickListener no) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.rate).setOnClickListener(rate);
        dialog.findViewById(R.id.no).setOnClickListener(no);
        dialog.show();
        return dialog;
    }

    /** The results: title, icon and time played; its button returns to the menu. */
    public static void showResults(Activity activity, String title, int icon, int seconds) {
        // Example: 75 seconds shows as 1:15. The dialog can't be cancelled, so only the menu
        // button, which finishes the activity, closes it.
        new AlertDialog.Builder(activity).setTitle(title).setIcon(icon)
                .setMessage(seconds / 60 + ":" + String.format("%02d", seconds % 60))
                .setCancelable(false)
                .setPositiveButton(R.string.menu, (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * Medal of a win: under 60 s "k", under 90 s "g", under 120 s "c", else "m", and "m" with time
     * 0 when untimed. Kept as TIME_ and MEDAL_ of setNo when a timed win is faster than the record,
     * or an untimed one finds no record. Returns the medal's icon.
     */
    public static int saveRecord(SharedPreferences prefs, int setNo, boolean timed, int seconds) {
        // Example: a timed win at 75 s is not under 60 but is under 90, so it earns "g" and a time
        // of 75000 ms.
        String medal = !timed || seconds >= 120 ? "m" : seconds < 60 ? "k" : seconds < 90 ? "g" : "c";
        long time = timed ? seconds * 1000L : 0;
        // "0" stands for no timed record yet. An untimed win also writes "0", so a later timed win
        // always replaces it.
        long best = Long.parseLong(prefs.getString("TIME_" + setNo, "0"));
        // Timed wins compare against the stored time. Untimed wins only fill an empty medal slot
        // and never overwrite one.
        if (timed ? best == 0 || time < best : prefs.getString("MEDAL_" + setNo, "").isEmpty()) {
            prefs.edit().putString("TIME_" + setNo, String.valueOf(time))
                    .putString("MEDAL_" + setNo, medal).commit();
        }
        // The icon follows this win's medal even when the stored record was not replaced.
        return medal.equals("k") ? R.drawable.m_crown72 : medal.equals("g") ? R.drawable.m_gem72
                : medal.equals("c") ? R.drawable.m_cup72 : R.drawable.m_medal72;
    }
}
