/*
 * Expandable list adapter for choosing a word set. Each group is a category with an icon, and each
 * child is one set in it, showing its number, best time and award icon. The group name keys three
 * maps of lists (set names, times, award codes), which are read in parallel at the child's
 * position, so all three lists for a group must be the same length. For ja and ko a second child
 * layout adds a script label.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.silvermoonapps.englishwordsearchgame.R;

import java.util.HashMap;
import java.util.List;

public class WordSetAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Set names per group; the list's length is the group's child count.
     */
    public HashMap<String, List<String>> childWords;
    /**
     * Best times as millisecond strings, where "0" means no time is shown.
     */
    public HashMap<String, List<String>> childTimes;
    /**
     * Award codes per set; getChildView maps each code to an icon.
     */
    public HashMap<String, List<String>> childMedals;
    /**
     * Applied to both the width and the height of each group icon.
     */
    public int iconSize;
    public String language;
    /**
     * Indexed by group position, not by title. Groups must therefore come in this order, and there
     * can be no more than these twenty; a later position throws ArrayIndexOutOfBoundsException.
     */
    public int[] groupIcons = {
            R.drawable.m_animals,
            R.drawable.m_body,
            R.drawable.m_clothing,
            R.drawable.m_colors,
            R.drawable.m_countries,
            R.drawable.m_dates,
            R.drawable.m_eatingout,
            R.drawable.m_essentials,
            R.drawable.m_food,
            R.drawable.m_indoors,
            R.drawable.m_interests,
            R.drawable.m_numbers,
            R.drawable.m_outdoors,
            R.drawable.m_places,
            R.drawable.m_school,
            R.drawable.m_shopping,
            R.drawable.m_transport,
            R.drawable.m_world,
            R.drawable.m_adjectives,
            R.drawable.m_verbs,
    };

    public WordSetAdapter(Context context, List<String> groups, HashMap<String, List<String>> childWords, HashMap<String,
            List<String>> childTimes, HashMap<String, List<String>> childMedals, HashMap<String, List<String>> childScores, int iconSize, String helpPreference, boolean adsRemoved, String language) {
        this.context = context;
        this.groups = groups;
        this.childWords = childWords;
        this.childTimes = childTimes;
        this.childMedals = childMedals;
        this.iconSize = iconSize;
        this.language = language;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childWords.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group and repeat across groups, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only ja and ko use child_row2, which holds the tType view read below; other
            // languages never look it up.
            if (language.equals("ja") || language.equals("ko")) {
                convertView = inflater.inflate(R.layout.child_row2, null);
            } else {
                convertView = inflater.inflate(R.layout.child_row, null);
            }
        }

        TextView tSetName = convertView
                .findViewById(R.id.tSetName);
        ImageView iTime = convertView.findViewById(R.id.iTime);
        TextView tTime = convertView.findViewById(R.id.tTime);
        ImageView iMedal = convertView.findViewById(R.id.iCup);

        if (language.equals("ja") || language.equals("ko")) {
            TextView tType = convertView.findViewById(R.id.tType);
            String thisSet = this.childWords.get(this.groups.get(groupPosition)).get(childPosition);
            // A set name ending in "B" is labelled かな for ja or 한글 for ko; any other ending is
            // labelled "ABC". Names must be non-empty for substring to work.
            boolean nativeScript = thisSet.substring(thisSet.length() - 1, thisSet.length()).equals("B");
            tType.setText(nativeScript ? (language.equals("ja") ? "かな" : "한글") : "ABC");
        }
        // The row shows the 1-based position, not the set name: the third child shows "3".
        tSetName.setText(String.valueOf(childPosition + 1));

        // Throws NumberFormatException if the stored time is not a whole number.
        long milliseconds = Long.parseLong(this.childTimes.get(this.groups.get(groupPosition)).get(childPosition));
        String timerText = "";
        // A zero time leaves the text blank; otherwise, for example, 83000 ms gives 83 s, shown as
        // "1:23".
        if (milliseconds != 0) {
            int seconds = (int) (milliseconds / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            timerText = Integer.toString(minutes) + ":" + String.format("%02d", seconds);
        }
        tTime.setText(timerText);
        // Codes "m", "c", "g" and "k" map to medal, cup, gem and crown; any other value falls back
        // to the apple icon.
        iMedal.setBackgroundResource(
                this.childMedals.get(this.groups.get(groupPosition)).get(childPosition).equals("m") ? R.drawable.m_medal72 :
                        (this.childMedals.get(this.groups.get(groupPosition)).get(childPosition).equals("c") ? R.drawable.m_cup72 :
                                (this.childMedals.get(this.groups.get(groupPosition)).get(childPosition).equals("g") ? R.drawable.m_gem72 :
                                        (this.childMedals.get(this.groups.get(groupPosition)).get(childPosition).equals("k") ? R.drawable.m_crown72 :
                                                        R.drawable.m_apple72))));


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException if the group name has no entry in childWords.
        return this.childWords.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parent_row, null);
        }

        ImageView icon = convertView
                .findViewById(R.id.iIcon);
        TextView tSetName = convertView
                .findViewById(R.id.tSetName);

        icon.setImageResource(this.groupIcons[groupPosition]);
        tSetName.setText(headerTitle);
        // requestLayout only schedules a pass, so the width and height written just after are in
        // place when it runs.
        icon.requestLayout();
        icon.getLayoutParams().height = this.iconSize;
        icon.getLayoutParams().width = this.iconSize;

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a set reach the list's child click handling.
        return true;
    }
}
