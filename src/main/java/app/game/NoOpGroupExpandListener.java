/*
 * Expand listener that takes the intro activity but ignores it and does nothing on expand.
 */
package app.game;

import android.widget.ExpandableListView;

import com.silvermoonapps.wordsearchgame.IntroActivity;

public class NoOpGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public NoOpGroupExpandListener(IntroActivity introActivity) {
    }

    public void onGroupExpand(int groupPosition) {
    }
}
