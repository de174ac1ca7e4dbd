/*
 * Feeds touch events on a WSLayout2 into its drag state through WSLayout2.onDrag. When a finger
 * lifts or the gesture is cancelled, a selection built by buildSelection goes to the layout's
 * listener. Direction and cells are then reset so the next drag starts clean.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.silvermoonapps.wordsearchgame.WSLayout2;

public class Layout2TouchListener implements View.OnTouchListener {

    public final WSLayout2 layout;

    public Layout2TouchListener(WSLayout2 wsLayout) {
        this.layout = wsLayout;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                WSLayout2.onDrag(layout, event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // End. Trigger the selection listener and reset the state.
                if (layout.direction != 0 && layout.startCell != null) {
                    layout.listener.onSelection(layout.buildSelection(
                            layout.direction, layout.currentCell, layout.startCell));
                }
                // The reset runs on every lift or cancel, including ones that reported nothing, so
                // stale cells never carry into the next gesture.
                layout.currentCell = null;
                layout.startCell = null;
                layout.direction = 0;
                // Clear the trace being displayed.
                layout.postInvalidate();
                return true;
            // Consuming ACTION_DOWN here is what lets the following move and lift events reach
            // this listener.
            default:
                // Ignore all other actions.
                return true;
        }
    }
}
