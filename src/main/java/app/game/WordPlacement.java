/*
 * Describes one word on the board: its text, start row and column, direction, and an order value.
 * It is parcelled with the direction written as a name through DirectionUtils and read back
 * through the same class. Placements sort alphabetically by word.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import app.grid.DirectionUtils;

import java.text.Collator;
import java.util.Locale;

public class WordPlacement implements Parcelable, Comparable {

    /**
     * A fixed English locale keeps lowercasing and collation the same whatever the device locale
     * is.
     */
    private static final Locale SORT_LOCALE = Locale.ENGLISH;
    public String word;
    public int row;
    public int column;
    public int direction;
    public int order;

    /**
     * Ordering looks only at the word, lowercased and compared with a collator. Placements with
     * the same word at different cells therefore compare as equal.
     */
    public int compareTo(Object another) {
        WordPlacement other = (WordPlacement) another;
        Collator collator = Collator.getInstance(SORT_LOCALE);
        return collator.compare(word.toLowerCase(SORT_LOCALE), other.word.toLowerCase(SORT_LOCALE));
    }

    public static final Creator<WordPlacement> CREATOR = new Creator<WordPlacement>() {

        public WordPlacement createFromParcel(Parcel source) {
            return new WordPlacement(source);
        }

        public WordPlacement[] newArray(int size) {
            return new WordPlacement[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them: word, row, column, direction
     * name, order. Changing one side requires the same change on the other.
     */
    public WordPlacement(Parcel source) {
        word = source.readString();
        row = source.readInt();
        column = source.readInt();
        // The direction travels as a name, so DirectionUtils.toName and fromName must map each
        // direction to a name and back.
        direction = DirectionUtils.fromName(source.readString());
        order = source.readInt();
    }

    /**
     * order is not set here and stays 0 until assigned.
     */
    public WordPlacement(String word, int row, int column, int direction) {
        this.word = word;
        this.row = row;
        this.column = column;
        this.direction = direction;
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        WordPlacement other = (WordPlacement) obj;
        String reversed = new StringBuilder(other.word).reverse().toString();
        if (word.equals(reversed)) return true;

        if (column != other.column) return false;
        if (direction != other.direction) return false;
        if (row != other.row) return false;
        if (word == null) {
            if (other.word != null) return false;
        } else if (!word.equals(other.word)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Writes the same field sequence the Parcel constructor reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeInt(row);
        dest.writeInt(column);
        dest.writeString(DirectionUtils.toName(direction));
        dest.writeInt(order);
    }
}
