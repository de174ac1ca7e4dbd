package app.game;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.data.WordGridBuilder;
import app.grid.DirectionUtils;

import com.silvermoonapps.wordsearchgame.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Word selection runs in run() itself. Everything that touches the board, grid arrays or views is
 * posted to the UI thread.
 */
public class GameSetupTask implements Runnable{

    public final GameActivity activity;

    public GameSetupTask(GameActivity activity){
        this.activity = activity;
    }
    // Start heavy lifting here (outside UI thread)
    // Generate puzzle
    public void run() {
        // Clean puzzle text
        activity.puzzleText = activity.puzzleText.toLowerCase();
        String puzzleText = "";
        // Strips spaces after lowercasing, e.g. "a b c" becomes "abc".
        for (int j = 0; j < activity.puzzleText.length(); j++) {
            String thisChar = activity.puzzleText.substring(j, j + 1);
            if (!thisChar.equals(" "))
                puzzleText += thisChar;
        }
        // Build word table (may take some time)
        activity.wordTable = WordGridBuilder.build(activity, activity.levelData, puzzleText);

        // Copy puzzle words into array
        ArrayList<String> puzzleWords = new ArrayList<>();
        // Takes exactly eight words, one from each of the first eight rows of wordTable at
        // wordColumn. The table must have at least eight rows.
        for (int h = 0; h < 8; h++) {
            puzzleWords.add(activity.wordTable.get(h).get(activity.wordColumn));
        }
        // Store reference to puzzle words
        activity.gridWords = puzzleWords.toArray(new String[puzzleWords.size()]);
        // Start UI work at end
        activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.resetBoard();
                    // Generate random cell order so letters are visited in random order
                    // Create array to hold the order and populate it
                    activity.cellOrder = new int[activity.gridRows * activity.gridColumns];
                    for (int k = 0; k < activity.cellOrder.length; k++) {
                        activity.cellOrder[k] = k;
                    }
                    // Seeded from the clock, so the order differs between games.
                    Random rand = new Random(System.currentTimeMillis());
                    // Shuffle the cell order
                    for (int k = activity.cellOrder.length - 1; k >= 1; k--) {
                        int idx = rand.nextInt(k + 1);
                        int temp = activity.cellOrder[k];
                        activity.cellOrder[k] = activity.cellOrder[idx];
                        activity.cellOrder[idx] = temp;
                    }
                    // Shuffle puzzle words also
                    for (int k = activity.gridWords.length - 1; k >= 1; k--) {
                        int idx = rand.nextInt(k + 1);
                        String temp = activity.gridWords[k];
                        activity.gridWords[k] = activity.gridWords[idx];
                        activity.gridWords[idx] = temp;
                    }
                /*
                Work out how to place each word on the letter grid
                (direction, starting position and score (number of
                crossovers) for best fit).
                 */
                    // For each word...
                    for (String gridWord : activity.gridWords) {
                        // Word won't fit grid, don't try to insert
                        if (gridWord.length() > activity.gridColumns
                                && gridWord.length() > activity.gridRows) continue;
                        // -1 means no placement yet. A clashing placement also scores -1, so it
                        // can never replace this start.
                        int bestScore = -1;
                        int bestRow = -1;
                        int bestCol = -1;
                        int bestDir = 0;
                        // Randomise the directions
                        Random rDir = new Random();
                        // directions is shuffled in place on the activity, so its order carries
                        // over from one word to the next.
                        for (int k = activity.directions.length - 1; k >= 1; k--) {
                            int idx = rDir.nextInt(k + 1);
                            int temp = activity.directions[k];
                            activity.directions[k] = activity.directions[idx];
                            activity.directions[idx] = temp;
                        }
                        // Try each cell in grid in random order for this word
                        for (int c : activity.cellOrder) {
                            // Current row
                            int cRow = (c / activity.gridColumns);
                            // Current column
                            int cCol = (c % activity.gridColumns);
                            // Try each direction in random order
                            for (int dir : activity.directions) {
                                // Maximum length the word can be in this direction from this starting position
                                int available = 0;
                                // Each case bounds how many cells lie between the start cell and
                                // the grid edge in that direction. Case 0 with 10 columns at
                                // column 7 gives 3.
                                switch (DirectionUtils.toIndex(dir)) {
                                    case 0:
                                        available = activity.gridColumns - cCol;
                                        break;
                                    case 1:
                                        available = Math.min(cRow + 1, activity.gridColumns - cCol);
                                        break;
                                    case 2:
                                        available = cRow + 1;
                                        break;
                                    case 3:
                                        available = Math.min(cRow + 1, cCol + 1);
                                        break;
                                    case 4:
                                        available = cCol + 1;
                                        break;
                                    case 5:
                                        available = Math.min(activity.gridRows - cRow, cCol + 1);
                                        break;
                                    case 6:
                                        available = activity.gridRows - cRow;
                                        break;
                                    case 7:
                                        available = Math.min(activity.gridRows - cRow,
                                                activity.gridColumns - cCol);
                                        break;
                                }
                                // Word won't fit in (remaining) grid in this direction, continue
                                if (available < gridWord.length()) continue;
                                int testRow = cRow;
                                int testCol = cCol;
                                int score = 0;
                                // Check cells along the direction for crossovers
                                // Check as many cells as there are letters in this word
                                for (int m = 0; m < gridWord.length(); m++) {
                                    char letter = gridWord.charAt(m);

                                    // There's a letter at this position and it clashes with
                                    // the proposed letter?
                                    if (activity.occupied[testRow][testCol] &&
                                            activity.letters[testRow][testCol] != letter) {
                                        // A clash rules out this start and direction.
                                        score = -1;
                                        break;
                                    }
                                    // Crossover here, increase score
                                    if (activity.occupied[testRow][testCol]) {
                                        score++;
                                    }
                                    // Step one cell along the direction
                                    if (DirectionUtils.isUp(dir)) {
                                        testRow--;
                                    } else if (DirectionUtils.isDown(dir)) {
                                        testRow++;
                                    }
                                    if (DirectionUtils.isLeft(dir)) {
                                        testCol--;
                                    } else if (DirectionUtils.isRight(dir)) {
                                        testCol++;
                                    }
                                }
                                // Keep the placement with the most crossovers
                                if (score > bestScore) {
                                    bestScore = score;
                                    bestRow = cRow;
                                    bestCol = cCol;
                                    bestDir = dir;
                                }
                            }
                        }
                        // Words with no clash-free placement are dropped, so fewer than eight
                        // words may end up on the board.
                        if (bestScore >= 0) {
                            /*
                            We found an acceptable placement for the word. Add it to the list of
                            word placements.
                             */
                            WordPlacement wordPlacement = new WordPlacement(gridWord,
                                    bestRow, bestCol, bestDir);

                            activity.addWord(wordPlacement);

                        }
                    }
                    activity.gridView.setOnWordHighlightedListener(activity);

                    activity.showBoard();
                    if (activity.loadingLayout != null) { activity.loadingLayout.setVisibility(View.GONE); }
                    activity.gridView.setVisibility(View.VISIBLE);
                    // Fades the grid in, from alpha 0 to 1 over 500 ms.
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f ) ;
                    fadeIn.setDuration(500);
                    activity.gridView.startAnimation(fadeIn);
                }});
        // END UI work
    }
}
