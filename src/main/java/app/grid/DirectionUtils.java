/*
 * Maps the eight grid directions, stored as ints 1 to 8, to unit row and column steps and to
 * upper-case names. The grid writer, the drag tracker and the renderer all move along words with
 * these steps.
 */
package app.grid;

/**
 * Directions are plain ints from 1 to 8, counter-clockwise from right; 0 means no direction.
 * toIndex gives 0 right, 1 up-right, 2 up, 3 up-left, 4 left, 5 down-left, 6 down, 7 down-right.
 */
public class DirectionUtils {

    private static final String[] NAMES = {"RIGHT", "UP_RIGHT", "UP", "UP_LEFT", "LEFT", "DOWN_LEFT",
            "DOWN", "DOWN_RIGHT"};

    /**
     * Returns a new array on each call, so callers may keep or change it.
     */
    public static int[] values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    public static int toIndex(int direction) {
        return direction - 1;
    }

    public static boolean isUp(int direction) {
        return direction >= 2 && direction <= 4;
    }

    public static boolean isDown(int direction) {
        return direction >= 6;
    }

    public static boolean isLeft(int direction) {
        return direction >= 4 && direction <= 6;
    }

    public static boolean isRight(int direction) {
        return direction == 1 || direction == 2 || direction == 8;
    }

    /** Row change of one step: -1 up, 1 down, 0 level. */
    public static int rowStep(int direction) {
        // Example: direction 4 (up-left) gives -1 here and -1 from columnStep. Direction 0 fails
        // every test and gives a zero step both ways.
        return isUp(direction) ? -1 : isDown(direction) ? 1 : 0;
    }

    /** Column change of one step: -1 left, 1 right, 0 straight up or down. */
    public static int columnStep(int direction) {
        return isLeft(direction) ? -1 : isRight(direction) ? 1 : 0;
    }

    public static String toName(int direction) {
        // Only 1 to 8 are valid here; 0 would read index -1 and throw.
        return NAMES[toIndex(direction)];
    }

    public static int fromName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        // Unknown names map to 0, the no-direction value.
        return 0;
    }
}
