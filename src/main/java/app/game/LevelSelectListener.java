/*
 * Starts a game when a level is tapped in the expandable menu. It turns the group and child
 * position into a running set number and saves the group position under MENU_POS. It picks the
 * level file list for the current language. It then opens GameActivity2 for "ja" or "ko" and
 * GameActivity for any other language, passing the set name, level file and set number.
 */
package app.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;

import com.silvermoonapps.englishwordsearchgame.R;
import com.silvermoonapps.wordsearchgame.GameActivity;
import com.silvermoonapps.wordsearchgame.GameActivity2;
import com.silvermoonapps.wordsearchgame.IntroActivity;

import java.util.Random;

public class LevelSelectListener implements ExpandableListView.OnChildClickListener {

	public final IntroActivity activity;

    public LevelSelectListener(IntroActivity activity2) {
	    activity = activity2;
    }

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // setNo counts the children of all earlier groups plus the child's position. For example,
        // group sizes 20, 20, 15 with group 2, child 3 give 20+20+3 = 43.
        int setNo = 0;
        for (int i = 0; i < groupPosition+1; i++) {
            if (i < groupPosition) {
                setNo += activity.groupSizes[i];
            } else if (i == groupPosition) {
                setNo += childPosition;
                break;
            }
        }
        // MENU_POS stores only the group position; commit writes it synchronously before the next
        // screen starts.
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putInt("MENU_POS", groupPosition);
        edit.commit();
        if (activity.language.equals("ja")) {
            activity.xmlFiles = activity.xmlFilesJa;
        } else if (activity.language.equals("ko")) {
            activity.xmlFiles = activity.xmlFilesKo;
        } else if (activity.language.equals("es")) {
            activity.xmlFiles = activity.xmlFilesEs;
        } else {
            activity.xmlFiles = activity.xmlFilesEn;
        }
        // Random mode replaces the computed number with one from 0 to 19, whatever group was
        // tapped.
        if (activity.randomSet) {
        	setNo = new Random().nextInt(20);
        }
        Intent intent;
        // xmlFiles is indexed by group, so each group needs a matching file entry for the selected
        // language.
        String xmlFile = activity.xmlFiles[groupPosition];
        if (activity.language.equals("ja") || activity.language.equals("ko")) {
            intent = new Intent(activity, GameActivity2.class);
            intent.putExtra("SET_NAME", activity.sets.get(activity.groupNames.get(groupPosition)).get(childPosition));
            intent.putExtra("XML_FILE", xmlFile);
            intent.putExtra("SET_NO", setNo);
            
        } else {
            intent = new Intent(activity, GameActivity.class);
            intent.putExtra("SET_NAME", activity.sets.get(activity.groupNames.get(groupPosition)).get(childPosition));
            intent.putExtra("XML_FILE", xmlFile);
            intent.putExtra("SET_NO", setNo);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
