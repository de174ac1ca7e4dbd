/*
 * Returns false for each group click, so ExpandableListView still applies its default expand and
 * collapse. The activity argument is not used.
 */
package app.game;

import android.view.View;
import android.widget.ExpandableListView;

import com.silvermoonapps.wordsearchgame.IntroActivity;

public class GroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener {

    public GroupClickIgnoreListener(IntroActivity introActivity) {
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
