/*
 * Turns touch events on a WSLayout into word selections. Moves go to WSLayout.onDrag, which
 * updates the drag state. A lift or cancel reports a selection built from that state to the
 * layout's listener. It then clears the start cell, current cell and direction for the next drag.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.silvermoonapps.wordsearchgame.WSLayout;

public class GridTouchListener implements View.OnTouchListener {

    public final WSLayout layout;

    public GridTouchListener(WSLayout wsLayout) {
      layout = wsLayout;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
         case MotionEvent.ACTION_MOVE:
           WSLayout.onDrag(layout, event.getX(), event.getY());
           return true;
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP:
           // End. Trigger the selection listener and reset the state.
           if (layout.direction != 0 && layout.startCell != null) {
             layout.listener.onSelection(layout.buildPlacement(
                 layout.direction, layout.currentCell, layout.startCell));
           }
           layout.currentCell = null;
           layout.startCell = null;
           layout.direction = 0;
           // Clear the trace being displayed.
           layout.postInvalidate();
           return true;
         // Returning true for every action, ACTION_DOWN included, keeps this view receiving the
         // MOVE and UP events that follow.
         default:
           // Ignore all other actions.
           return true;
       }
    }

}
