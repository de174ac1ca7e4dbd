/*
 * Tests the set menu under Robolectric: an expandable list with one group per category and one
 * child per set, plus its records, the timer switch and the settings screen. Rows are built
 * straight from the adapter instead of from the list's visible children. A set is opened by
 * clicking its flat list position and reading the intent that the shadow activity captured. The
 * last test checks how MaterialThemeOverlay.wrap behaves.
 */
package com.silvermoonapps.wordsearchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.silvermoonapps.englishwordsearchgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    static IntroActivity menu() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    static View child(IntroActivity menu, int group, int child) {
        // A null convert view makes the adapter build a fresh row, so the result does not depend
        // on what the list has laid out or recycled.
        return menu.list.getExpandableListAdapter().getChildView(group, child, false, null, menu.list);
    }

    static int drawn(ImageView image) {
        // Gives the resource id that the shadow recorded for the drawable, which shows which icon
        // was set.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps a set of the first category and returns the game it starts. */
    static Intent tapSet(IntroActivity menu, int child) {
        // Flat position 0 is the first category's header, so its children start at 1. This relies
        // on that category being the expanded one, as it is when no MENU_POS is saved.
        menu.list.performItemClick(null, 1 + child, 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startListsTheCategoriesOfTheDeviceLanguageWithTheirIcons() {
        IntroActivity menu = menu();
        ExpandableListAdapter adapter = menu.list.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        View group = adapter.getGroupView(2, false, null, menu.list);
        assertEquals("Clothing", ((TextView) group.findViewById(R.id.tSetName)).getText().toString());
        assertEquals(R.drawable.m_clothing, drawn(group.findViewById(R.id.iIcon)));
    }

    @Test
    public void browseShowsSetsWithTheirRecordsAndReopensTheLastCategory() {
        // Times are stored as milliseconds in a string, so 125000 shows as 2:05. MENU_POS 1
        // reopens the second category, and commit writes both before the menu reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", Context.MODE_PRIVATE).edit()
                .putString("TIME_3", "125000").putString("MEDAL_3", "g").putInt("MENU_POS", 1).commit();
        IntroActivity menu = menu();
        assertTrue(menu.list.isGroupExpanded(1));
        assertFalse(menu.list.isGroupExpanded(0));
        View second = child(menu, 1, 1);
        assertEquals("2", ((TextView) second.findViewById(R.id.tSetName)).getText().toString());
        assertEquals("2:05", ((TextView) second.findViewById(R.id.tTime)).getText().toString());
        assertEquals(R.drawable.m_gem72, shadowOf(second.findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
        // A set with no record shows no time and the apple icon.
        View first = child(menu, 1, 0);
        assertEquals("", ((TextView) first.findViewById(R.id.tTime)).getText().toString());
        assertEquals(R.drawable.m_apple72, shadowOf(first.findViewById(R.id.iCup).getBackground()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseSetsAreLabelledByScriptAndOpenInGameActivity2() {
        IntroActivity menu = menu();
        assertEquals("動物", menu.list.getExpandableListAdapter().getGroup(0));
        // Child 0 is romanized and labelled ABC, and child 1 is kana. Tapping child 1 opens
        // GameActivity2 with that set's name and file.
        assertEquals("ABC", ((TextView) child(menu, 0, 0).findViewById(R.id.tType)).getText().toString());
        assertEquals("かな", ((TextView) child(menu, 0, 1).findViewById(R.id.tType)).getText().toString());
        Intent game = tapSet(menu, 1);
        assertEquals(GameActivity2.class.getName(), game.getComponent().getClassName());
        assertEquals("Animals B", game.getStringExtra("SET_NAME"));
        assertEquals("ja_animals.xml", game.getStringExtra("XML_FILE"));
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanNativeSetsAreLabelledHangul() {
        assertEquals("한글", ((TextView) child(menu(), 0, 1).findViewById(R.id.tType)).getText().toString());
    }

    @Test
    public void openingASetStartsGameActivityWithItsNameFileAndNumber() {
        IntroActivity menu = menu();
        Intent game = tapSet(menu, 1);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Animals 2", game.getStringExtra("SET_NAME"));
        assertEquals("en_animals.xml", game.getStringExtra("XML_FILE"));
        assertEquals(1, game.getIntExtra("SET_NO", -1));
        // Opening a set also requests the slide-in-from-right transition.
        assertEquals(R.anim.slidein_right, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void timerSwitchTurnsTheCountdownOff() throws Exception {
        IntroActivity menu = menu();
        assertEquals(R.drawable.switchon_yellow, drawn(menu.switchIcon));
        // The switch flips its icon and stores TIMER_OFF as true. A game started after that shows
        // no clock, and even 200 seconds, past the 180-second limit, neither ends it nor disables
        // the grid.
        menu.switchIcon.performClick();
        assertEquals(R.drawable.switchoff_grey, drawn(menu.switchIcon));
        assertTrue(menu.prefs.getBoolean("TIMER_OFF", false));

        GameActivity game = Robolectric.buildActivity(GameActivity.class, tapSet(menu, 0)).setup().get();
        GameActivityTest.waitForBoard(game);
        GameActivityTest.idle(200);
        assertEquals("", game.timerText.getText().toString());
        assertFalse(game.timeUp);
        assertTrue(game.gridView.isEnabled());
    }

    @Test
    public void settingsSetTheVolumeAndTheRandomSetThatTheMenuUses() {
        AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
        ((SeekBar) settings.findViewById(R.id.volume)).setProgress(3);
        assertEquals(3, settings.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((CheckBox) settings.findViewById(R.id.randomSet)).performClick();

        IntroActivity menu = menu();
        Set<Integer> setNumbers = new HashSet<>();
        // With random sets on, ten taps of the same row must give at least two different set
        // numbers, so the row no longer fixes the set.
        for (int i = 0; i < 10; i++) {
            setNumbers.add(tapSet(menu, 0).getIntExtra("SET_NO", -1));
        }
        assertTrue(setNumbers.size() > 1);
    }

    @Test
    public void themeOverlayWrapsTheContextOnlyWhenTheAttributesNameOne() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet plain = Robolectric.buildAttributeSet().build();
        // Without an overlay attribute, the same context comes back unwrapped.
        assertSame(context, MaterialThemeOverlay.wrap(context, plain, 0, 0));

        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material")
                .addAttribute(android.R.attr.theme, "@android:style/ThemeOverlay.Material.Dark")
                .build();
        // With materialThemeOverlay given, the result is a ContextThemeWrapper on that theme
        // rather than the android:theme value. Wrapping it again returns it unchanged.
        Context wrapped = MaterialThemeOverlay.wrap(context, overlay, 0, 0);
        assertEquals(android.R.style.Theme_Material, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, overlay, 0, 0));
    }
}
