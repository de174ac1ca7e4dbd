/*
 * Custom view for the letter grid. It sizes cells from its own width and height and the letters
 * array, and draws found words, then the current trace, then the letters. The touch listener set
 * in the constructor drives the drag. onDrag fixes a start cell and then keeps the latest cell
 * that lies on a straight or diagonal line from it, together with that line's direction.
 * buildPlacement reads the traced letters into a WordPlacement, the form that
 * OnWordHighlightedListener receives. Only the found set is kept in the saved state.
 */
package com.silvermoonapps.wordsearchgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.game.GridTouchListener;
import app.game.WordPlacement;
import app.game.WordSearchSavedState;
import app.grid.DirectionUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The letter grid. Draws the letters, the words found so far and the trace being dragged, and
 * reports each finished drag to its listener as a WordPlacement. Cells are Points: x is the
 * column, y the row.
 */
public class WSLayout extends View {

    public interface OnWordHighlightedListener {
        void onSelection(WordPlacement p);
    }

    public OnWordHighlightedListener listener;
    /** Letters by row and column; null until the board is ready. */
    public char[][] letters;
    public Set<WordPlacement> found = new HashSet<>();
    /** Direction of the trace; 0 while there is none. */
    public int direction;
    /** Cell where the drag began. */
    public Point startCell;
    /** Last cell reached along the trace's direction. */
    public Point currentCell;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new GridTouchListener(this));
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the point to a cell. The first cell of a drag becomes the start cell; a later cell on one
     * of the eight lines from it sets the trace's direction and end.
     */
    public static void onDrag(WSLayout layout, float x, float y) {
        // Negative points are rejected here because the int cast truncates toward zero and would
        // map them to row or column 0.
        if (layout.letters == null || x < 0 || y < 0) {
            return;
        }
        // Example: on a 500 px wide view with 10 columns, x = 237 gives 237 * 10 / 500 = 4.74, so
        // column 4.
        Point cell = new Point((int) (x * layout.letters[0].length / layout.getWidth()),
                (int) (y * layout.letters.length / layout.getHeight()));
        // A point exactly at the width or height gives an index one past the last cell, so it is
        // dropped.
        if (cell.x >= layout.letters[0].length || cell.y >= layout.letters.length) {
            return;
        }
        if (layout.startCell == null) {
            layout.startCell = cell;
        } else {
            int dx = cell.x - layout.startCell.x;
            int dy = cell.y - layout.startCell.y;
            // Only straight lines and exact diagonals count. A cell off every line leaves the
            // previous direction and end unchanged.
            if ((dx != 0 || dy != 0) && (dx == 0 || dy == 0 || Math.abs(dx) == Math.abs(dy))) {
                for (int direction : DirectionUtils.values()) {
                    // Example: start (2,2) and cell (5,5) give signs (1,1), which only direction
                    // 8, down-right, matches.
                    if (DirectionUtils.columnStep(direction) == Integer.signum(dx)
                            && DirectionUtils.rowStep(direction) == Integer.signum(dy)) {
                        layout.direction = direction;
                    }
                }
                // currentCell is set only together with a direction, so a non-zero direction means
                // both cells exist.
                layout.currentCell = cell;
            }
        }
        layout.invalidate();
    }

    /** Reads the letters from startCell to currentCell as a placement starting at startCell. */
    public WordPlacement buildPlacement(int direction, Point currentCell, Point startCell) {
        // Length counts the cells on the line: from (2,2) to (5,5) the larger offset is 3, so 4
        // letters. The direction must point from startCell toward currentCell, or the read can
        // leave the line or the array.
        int length = Math.max(Math.abs(currentCell.x - startCell.x), Math.abs(currentCell.y - startCell.y)) + 1;
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < length; i++) {
            word.append(letters[startCell.y + i * DirectionUtils.rowStep(direction)]
                    [startCell.x + i * DirectionUtils.columnStep(direction)]);
        }
        // The row is the point's y and the column its x.
        return new WordPlacement(word.toString(), startCell.y, startCell.x, direction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null) {
            return;
        }
        float cellWidth = (float) getWidth() / letters[0].length;
        float cellHeight = (float) getHeight() / letters.length;
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps at 80% of the smaller cell side make each bar cover its end cells.
        paint.setStrokeWidth(Math.min(cellWidth, cellHeight) * 0.8f);
        // Found words in translucent green, the trace in translucent blue.
        paint.setColor(0x6600C853);
        // Bars are drawn before the letters so the text stays on top of them.
        for (WordPlacement p : found) {
            int last = p.word.length() - 1;
            drawBar(canvas, p.column, p.row, p.column + last * DirectionUtils.columnStep(p.direction),
                    p.row + last * DirectionUtils.rowStep(p.direction), cellWidth, cellHeight);
        }
        if (direction != 0 && startCell != null) {
            paint.setColor(0x662962FF);
            drawBar(canvas, startCell.x, startCell.y, currentCell.x, currentCell.y, cellWidth, cellHeight);
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.min(cellWidth, cellHeight) * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int row = 0; row < letters.length; row++) {
            for (int column = 0; column < letters[row].length; column++) {
                // Letters are centred horizontally; a baseline at 70% of the cell height puts them
                // near the vertical middle.
                canvas.drawText(String.valueOf(letters[row][column]), (column + 0.5f) * cellWidth,
                        (row + 0.7f) * cellHeight, paint);
            }
        }
    }

    private void drawBar(Canvas canvas, int fromColumn, int fromRow, int toColumn, int toRow,
                         float cellWidth, float cellHeight) {
        canvas.drawLine((fromColumn + 0.5f) * cellWidth, (fromRow + 0.5f) * cellHeight,
                (toColumn + 0.5f) * cellWidth, (toRow + 0.5f) * cellHeight, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WordSearchSavedState state = new WordSearchSavedState(super.onSaveInstanceState());
        // Only the found words go into the state; the letters are not part of it.
        state.foundWords = found;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        WordSearchSavedState saved = (WordSearchSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        found = saved.foundWords;
        invalidate();
    }
}
