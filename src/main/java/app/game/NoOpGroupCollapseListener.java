/*
 * Collapse listener that takes the intro activity but ignores it and does nothing on collapse.
 */
package app.game;

import android.widget.ExpandableListView;

import com.silvermoonapps.wordsearchgame.IntroActivity;

public class NoOpGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public NoOpGroupCollapseListener(IntroActivity introActivity) {
    }

    public void onGroupCollapse(int groupPosition) {
    }
}
