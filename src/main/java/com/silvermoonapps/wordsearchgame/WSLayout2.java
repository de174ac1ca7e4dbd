/*
 * Exposes WSLayout's buildPlacement as the public buildSelection, with the same argument order, so
 * the Layout2TouchListener that the constructor attaches to this grid can build a word placement
 * from a drag.
 */
package com.silvermoonapps.wordsearchgame;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import app.game.Layout2TouchListener;
import app.game.WordPlacement;

/**
 * The letter grid of the native-script game: a WSLayout whose drags come through
 * Layout2TouchListener.
 */
public class WSLayout2 extends WSLayout {

    public WSLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new Layout2TouchListener(this));
    }

    public WordPlacement buildSelection(int direction, Point currentCell, Point startCell) {
        return buildPlacement(direction, currentCell, startCell);
    }
}
