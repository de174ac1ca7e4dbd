/*
 * Display-only list adapter for the puzzle's word list. Each row shows one WordPlacement's word,
 * drawn black while unsolved and grey with a strike-through once that placement is in solvedWords.
 * The set is read each time a row is bound, so a change shows on the next redraw.
 */
package app.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.silvermoonapps.englishwordsearchgame.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordListAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Rows follow this list's order; the adapter keeps the list it is given, not a copy.
     */
    public List<WordPlacement> words;
    public Context context;
    /**
     * Lookups use WordPlacement's equals and hashCode, so a placement counts as solved only if an
     * equal one was added.
     */
    public Set<WordPlacement> solvedWords;
    /**
     * Chooses word_item2 over word_item when new rows are inflated.
     */
    public boolean useAltLayout;

    @Override
    public boolean areAllItemsEnabled() {
        // Both methods return false, so rows never respond to taps or show selection.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public WordListAdapter(Context context, List<WordPlacement> words, boolean useAltLayout) {
        this.context = context;
        this.words = words;
        solvedWords = new HashSet<WordPlacement>();
        this.useAltLayout = useAltLayout;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing row is inflated.
        if (convertView == null) {
            if (useAltLayout) {
                convertView = LayoutInflater.from(context).inflate(R.layout.word_item2, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.word_item, null);
            }
        }

        WordPlacement word = words.get(position);

        TextView txtWord = convertView.findViewById(R.id.txt_word);

        // Keeping the row and its text unfocusable stops them from taking focus from the list.
        convertView.setFocusable(false);
        txtWord.setFocusable(false);

        txtWord.setText(word.word);

        // The strike flag and grey colour are cleared as well as set because convertView may be a
        // recycled row that last showed a solved word.
        if (!solvedWords.contains(word)) {
            txtWord.setTypeface(Typeface.DEFAULT_BOLD);
            txtWord.setPaintFlags(txtWord.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            txtWord.setTextColor(Color.BLACK);
        } else {
            txtWord.setTypeface(Typeface.DEFAULT_BOLD);
            txtWord.setPaintFlags(txtWord.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtWord.setTextColor(Color.GRAY);
        }

        return convertView;
    }
}
