/*
 * Plays GameActivity and GameActivity2 under Robolectric from intents carrying the extras the menu
 * sends, and waits until the loading view is gone before using the board. Drags are dispatched as
 * touch events at cell centres, worked out from the grid's pixel size and its letters. Game time
 * moves only when a test advances the main looper's clock, so the countdown, the one-second
 * confirmation and the stubbed ad all run at known moments.
 */
package com.silvermoonapps.wordsearchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.game.WordPlacement;
import app.grid.DirectionUtils;

import com.silvermoonapps.englishwordsearchgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so any work begun at
     * creation is already running when this returns.
     */
    static <T extends Activity> T start(Class<T> type, String setName, String xmlFile, int setNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("SET_NAME", setName).putExtra("XML_FILE", xmlFile).putExtra("SET_NO", setNo);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the setup task has shown the board and hidden the loading view. */
    static void waitForBoard(Activity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loading);
        // This makes up to 400 rounds of a 10 ms sleep, about four seconds in all. The sleep gives
        // the background setup time to work, and idle() runs whatever it has posted to the main
        // thread.
        for (int i = 0; i < 400 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    static String words(List<WordPlacement> placements) {
        List<String> words = new ArrayList<>();
        for (WordPlacement placement : placements) {
            words.add(placement.word);
        }
        return words.toString();
    }

    static void idle(int seconds) {
        // Advances the main looper's clock and runs every task due by then; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Drags over the cells from (row, column) to (toRow, toColumn). */
    static void drag(WSLayout grid, int row, int column, int toRow, int toColumn) {
        // Assumes every row is as long as the first. For example, 800 px over 10 columns gives 80
        // px cells, so the centre of column 3 is at 3.5 * 80 = 280.
        float cellWidth = (float) grid.getWidth() / grid.letters[0].length;
        float cellHeight = (float) grid.getHeight() / grid.letters.length;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            boolean end = i >= 2;
            // Aiming at cell centres keeps each point well inside its cell; the down time, event
            // time and meta state are all 0.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], ((end ? toColumn : column) + 0.5f) * cellWidth,
                    ((end ? toRow : row) + 0.5f) * cellHeight, 0));
        }
    }

    static void drag(WSLayout grid, WordPlacement word, boolean backwards) {
        int last = word.word.length() - 1;
        // The last letter is length - 1 steps on from the first. For example, a four-letter word
        // at row 2, column 5 that steps +1 row and -1 column ends at row 5, column 2.
        int endRow = word.row + last * DirectionUtils.rowStep(word.direction);
        int endColumn = word.column + last * DirectionUtils.columnStep(word.direction);
        // A backwards drag begins on the last letter, to check that a reversed selection counts as
        // the same word.
        if (backwards) {
            drag(grid, endRow, endColumn, word.row, word.column);
        } else {
            drag(grid, word.row, word.column, endRow, endColumn);
        }
    }

    @Test
    public void playMarksWordsFoundEitherWayAndIgnoresOtherDrags() throws Exception {
        GameActivity game = start(GameActivity.class, "Animals 1", "en_animals.xml", 0);
        waitForBoard(game);
        assertEquals(View.VISIBLE, game.gridView.getVisibility());
        assertEquals("[bear, cat, dog, horse, lion, mouse, sheep, tiger]", words(game.placements));
        assertEquals(8, game.adapter.getCount());

        // Every word in this set has three or more letters, so this two-cell drag finds nothing
        // and raises no confirmation.
        drag(game.gridView, 0, 0, 0, 1);
        assertTrue(game.gridView.found.isEmpty());
        assertNull(game.confirmDialog);

        WordPlacement first = game.placements.get(0);
        drag(game.gridView, first, false);
        // A find goes into both the grid's found set and the adapter's solved words. The
        // confirmation shows the word itself and closes on its own within a second.
        assertTrue(game.gridView.found.contains(first));
        assertTrue(game.adapter.solvedWords.contains(first));
        assertEquals(first.word, shadowOf((AlertDialog) game.confirmDialog).getMessage().toString());
        idle(1);
        assertFalse(game.confirmDialog.isShowing());
        // Row 0 was built for a found word and is passed back as the recycled view for unfound row
        // 1. That row must come out black, so reusing a row has to reset the found colour.
        View foundRow = game.adapter.getView(0, null, null);
        TextView recycled = (TextView) game.adapter.getView(1, foundRow, null);
        assertEquals(Color.BLACK, recycled.getCurrentTextColor());

        WordPlacement second = game.placements.get(1);
        drag(game.gridView, second, true);
        assertEquals(2, game.adapter.solvedWords.size());
        assertTrue(game.gridView.found.contains(second));
    }

    @Test
    public void winSavesTheRecordThatTheMenuShowsAsksForARatingAndShowsTheResults() throws Exception {
        ActivityController<IntroActivity> menu = Robolectric.buildActivity(IntroActivity.class).setup();
        Intent intent = IntroActivityTest.tapSet(menu.get(), 1);
        // The game is started from the menu's own intent, and the menu is then stopped, so that
        // restarting it below reloads the list with the new record.
        menu.pause().stop();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        waitForBoard(game);
        // Thirty seconds pass before the first drag. The ten seconds idled after the win leave
        // seconds at 30, so a win stops the clock.
        idle(30);
        for (WordPlacement word : game.placements) {
            drag(game.gridView, word, false);
        }
        assertTrue(game.resultDialog.isShowing());
        idle(10);
        assertEquals(30, game.seconds);

        // Rate opens this app's store page through the market scheme and dismisses the rating
        // dialog.
        game.resultDialog.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.silvermoonapps.englishwordsearchgame", store.getDataString());
        assertFalse(game.resultDialog.isShowing());

        // No still works on the dismissed dialog and opens the results alert, whose message is the
        // time as minutes:seconds.
        game.resultDialog.findViewById(R.id.no).performClick();
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WELL DONE!", shadowOf(results).getTitle().toString());
        assertEquals("0:30", shadowOf(results).getMessage().toString());
        results.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());

        menu.restart().start().resume();
        View row = IntroActivityTest.child(menu.get(), 0, 1);
        assertEquals("0:30", ((TextView) row.findViewById(R.id.tTime)).getText().toString());
        assertEquals(R.drawable.m_crown72, shadowOf(row.findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
    }

    @Test
    public void recordKeepsTheFastestWinAndUntimedWinsOnlyFillAnEmptyOne() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        // The arguments are the preferences, the set number, whether the timer ran and the seconds
        // taken. The return value is the icon of the record kept: medal m for an untimed win on an
        // empty record.
        assertEquals(R.drawable.m_medal72, GameActivity.saveRecord(prefs, 5, false, 0));
        assertEquals("m", prefs.getString("MEDAL_5", null));
        assertEquals(R.drawable.m_cup72, GameActivity.saveRecord(prefs, 5, true, 100));
        assertEquals(R.drawable.m_gem72, GameActivity.saveRecord(prefs, 5, true, 70));
        // After timed wins of 100 s (cup) and 70 s (gem), a slower 130 s win and an untimed win
        // leave the time at 70000 milliseconds and the medal at g.
        GameActivity.saveRecord(prefs, 5, true, 130);
        GameActivity.saveRecord(prefs, 5, false, 0);
        assertEquals("70000", prefs.getString("TIME_5", null));
        assertEquals("g", prefs.getString("MEDAL_5", null));
    }

    @Test
    public void timeUpEndsTheGameShowsTheAdThenTheResults() throws Exception {
        GameActivity game = start(GameActivity.class, "Clothing 1", "en_clothing.xml", 4);
        waitForBoard(game);
        assertNotNull(game.interstitialAd);
        // The stub supplies an ad at once. After 180 seconds, play and quit are disabled, the ad
        // has been shown and dropped, and GAME OVER opens.
        idle(180);
        assertEquals("0:00", game.timerText.getText().toString());
        assertTrue(game.timeUp);
        assertFalse(game.gridView.isEnabled());
        assertFalse(game.quitButton.isEnabled());
        assertNull(game.interstitialAd);
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GAME OVER!", shadowOf(results).getTitle().toString());
        assertTrue(results.isShowing());
    }

    @Test
    public void timeUpWithoutALoadedAdShowsTheResultsAtOnce() throws Exception {
        GameActivity game = start(GameActivity.class, "Clothing 2", "en_clothing.xml", 5);
        waitForBoard(game);
        game.interstitialAd = null;
        idle(180);
        assertEquals("GAME OVER!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void quitReturnsToTheMenu() throws Exception {
        GameActivity game = start(GameActivity.class, "Animals 2", "en_animals.xml", 1);
        waitForBoard(game);
        game.quitButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void foundWordsSurviveSavedState() throws Exception {
        GameActivity game = start(GameActivity.class, "Animals 1", "en_animals.xml", 0);
        waitForBoard(game);
        WordPlacement word = game.placements.get(0);
        drag(game.gridView, word, false);

        SparseArray<Parcelable> saved = new SparseArray<>();
        // A Parcel round trip, rewound by setDataPosition(0), makes sure the found words survive
        // being written out and read back.
        game.gridView.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(saved.get(R.id.grid), 0);
        parcel.setDataPosition(0);
        saved.put(R.id.grid, parcel.readParcelable(getClass().getClassLoader()));

        // A new WSLayout with the same id picks up the state, because hierarchy state is keyed by
        // view id. Fields are compared one by one because the placement comes back as a new
        // object.
        WSLayout restored = new WSLayout(game, null);
        restored.setId(R.id.grid);
        restored.restoreHierarchyState(saved);
        WordPlacement back = restored.found.iterator().next();
        assertEquals(1, restored.found.size());
        assertEquals(word.direction, back.direction);
        assertEquals(word.row, back.row);
        assertEquals(word.column, back.column);
    }

    @Test
    @Config(qualifiers = "ja")
    public void nativeScriptGameIsPlayedAndWonOnLayoutA() throws Exception {
        GameActivity2 game = start(GameActivity2.class, "Animals B", "ja_animals.xml", 1);
        waitForBoard(game);
        // Set B is native script: the kana grid shows, gridView is invisible, the grid has 7 rows
        // and the list uses its alternate layout.
        assertTrue(game.nativeScript);
        assertEquals(View.VISIBLE, game.nativeGridView.getVisibility());
        assertEquals(View.INVISIBLE, game.gridView.getVisibility());
        assertEquals(7, game.letters.length);
        assertEquals("[うさぎ, さる, しまうま, へび, やぎ, らくだ]", words(game.placements));
        assertTrue(game.adapter.useAltLayout);

        drag(game.nativeGridView, game.placements.get(0), true);
        assertTrue(game.confirmDialog.isShowing());
        idle(1);
        assertFalse(game.confirmDialog.isShowing());
        // All words are dragged, the first one again, yet six stay found, so a repeated word is
        // not counted twice; the win opens the rating dialog.
        for (WordPlacement word : game.placements) {
            drag(game.nativeGridView, word, false);
        }
        assertEquals(6, game.nativeGridView.found.size());
        assertTrue(game.dialog.isShowing());
        game.dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.silvermoonapps.englishwordsearchgame",
                shadowOf(game).getNextStartedActivity().getDataString());
        game.dialog.findViewById(R.id.no).performClick();
        assertEquals("WELL DONE!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("k", game.getSharedPreferences("prefs_string", Context.MODE_PRIVATE).getString("MEDAL_1", null));
    }

    @Test
    @Config(qualifiers = "ko")
    public void romanizedGameRunsOutOfTimeIntoTheAdAndTheResults() throws Exception {
        GameActivity2 game = start(GameActivity2.class, "Body A", "ko_body.xml", 2);
        waitForBoard(game);
        // Body A is romanized: gridView is the visible grid and the ad is held in adHandle.
        assertFalse(game.nativeScript);
        assertEquals(View.VISIBLE, game.gridView.getVisibility());
        assertEquals(View.INVISIBLE, game.nativeGridView.getVisibility());
        assertEquals("[dari, eokkae, eolgul, heori, ipsul, meori, mureup, songarak]", words(game.placements));
        assertNotNull(game.adHandle);

        idle(180);
        assertTrue(game.gameOver);
        assertFalse(game.gridView.isEnabled());
        assertFalse(game.quitButton.isEnabled());
        assertNull(game.adHandle);
        assertEquals("GAME OVER!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
