/*
 * Saved view state that carries the found word placements after the superclass state. The parcel
 * constructor reads the superclass state and then an array of WordPlacement into a new HashSet.
 * writeToParcel writes them back in that same order.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class WordSearchSavedState extends View.BaseSavedState {
    /**
     * The second parameter is ignored; reading must follow the write order, superclass state
     * first, then the placement array.
     */
    public WordSearchSavedState(Parcel in, Object object) {
        super(in);
        foundWords = new HashSet<WordPlacement>();
        Parcelable[] chosen = in.readParcelableArray(
                WordPlacement.class.getClassLoader());
        // Each parcelled element is cast back to WordPlacement, so the array must hold only
        // placements.
        for (Parcelable parcelable : chosen) {
            foundWords.add((WordPlacement) parcelable);
        }
    }

    public WordSearchSavedState() {
        super(Parcel.obtain());
        foundWords = new HashSet<WordPlacement>();
    }

    public WordSearchSavedState(Parcelable superState) {
        super(superState);
    }

    public Set<WordPlacement> foundWords;

    public static final Parcelable.Creator<WordSearchSavedState> CREATOR =
        new Parcelable.Creator<WordSearchSavedState>() {

            public WordSearchSavedState createFromParcel(Parcel source) {
                return new WordSearchSavedState(source, null);
            }

            public WordSearchSavedState[] newArray(int size) {
                return new WordSearchSavedState[size];
            }

        };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The set is written as an array after the superclass state. Its iteration order is not
        // fixed, so the order of placements in the parcel is not guaranteed.
        out.writeParcelableArray(foundWords.toArray(new WordPlacement[0]), flags);
    }
}
