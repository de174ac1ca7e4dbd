/*
 * Builds and shows a new puzzle. It derives a set key from puzzleText, loads the word maps, and
 * picks six native-script words or eight "ph" words. On the UI thread it clears the grid, then
 * shuffles start cells, words and directions. Each word goes where it overlaps the most letters
 * already placed. The native or standard grid view then fades in. Because placement reads used and
 * letters, each placeWord call affects where later words can go.
 */
package app.game;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.data.WordGridBuilder;
import app.grid.DirectionUtils;
import app.text.StringUtils;
import com.silvermoonapps.wordsearchgame.GameActivity2;

import java.util.ArrayList;
import java.util.Random;

public class GameStartTask implements Runnable {
  public final GameActivity2 activity;

  public GameStartTask(GameActivity2 act) {
      activity = act;
  }

  @Override
  public void run() {
      // puzzleText must be non-empty, because the last-character substring throws on an empty
      // string.
      activity.puzzleText = activity.puzzleText.toLowerCase();
      String endChar = activity.puzzleText.substring(activity.puzzleText.length()-1, activity.puzzleText.length());
      // A trailing "b", checked after lowercasing, selects the six-word native-script game that reads
      // words by langKey.
      if (endChar.equals("b")) {
          activity.nativeScript = true;
      }
      // setKey is puzzleText with its spaces dropped, for example "set 1b" becomes "set1b".
      String setKey = "";
      for (int i = 0; i < activity.puzzleText.length(); i++) {
          String thisChar = activity.puzzleText.substring(i, i + 1);
          if (!thisChar.equals(" ")) {
              setKey = StringUtils.concat(setKey, thisChar);
          }
      }
      // Words are read from wordMaps by position, so it needs at least six entries for native
      // script and eight otherwise.
      activity.wordMaps = WordGridBuilder.build(activity, activity.levelData, setKey);
      ArrayList<String> puzzleWords = new ArrayList<String>();
      if (activity.nativeScript) {
          for (int i = 0; i < 6; i++) {
              puzzleWords.add(activity.wordMaps.get(i).get(activity.langKey));
          }
      } else {
          for (int i = 0; i < 8; i++) {
              puzzleWords.add(activity.wordMaps.get(i).get("ph"));
          }
      }
      activity.words = puzzleWords.toArray(new String[puzzleWords.size()]);
      // Grid and view changes are posted to the UI thread, after the word data above is ready.
      activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              activity.clearGrid();
              // cellOrder lists every cell index from 0 to rows*cols-1 and is then shuffled, so
              // start cells are tried in a random order; a 10x10 grid gives 0..99.
              activity.cellOrder = new int[activity.rows * activity.cols];
              Random rand = new Random(System.currentTimeMillis());
              for (int i = 0; i < activity.cellOrder.length; i++) {
                  activity.cellOrder[i] = i;
              }
              // r is drawn from [0, i], so every order is equally likely.
              for (int i = activity.cellOrder.length - 1; i >= 1; i--) {
                  int r = rand.nextInt(i + 1);

                  int tmp = activity.cellOrder[i];
                  activity.cellOrder[i] = activity.cellOrder[r];
                  activity.cellOrder[r] = tmp;
              }
              // Words are shuffled the same way, which changes the order they claim space in;
              // earlier words face fewer conflicts.
              for (int i = activity.words.length - 1; i >= 1; i--) {
                  int r = rand.nextInt(i + 1);

                  String tmp = activity.words[i];
                  activity.words[i] = activity.words[r];
                  activity.words[r] = tmp;
              }
              for (String word : activity.words) {
                  // A word longer than both the width and the height cannot fit in any direction,
                  // because the diagonals are bounded by the smaller side. It is skipped unplaced.
                  if (word.length() > activity.cols && word.length() > activity.rows) {
                      continue;
                  }

                  // Directions are reshuffled for each word, so among equally good fits the
                  // direction tried first, which the strict comparison below keeps, varies from
                  // word to word.
                  Random r = new Random();
                  for (int i = activity.directions.length - 1; i >= 1; i--) {
                      int rd = r.nextInt(i + 1);

                      int tmp = activity.directions[i];
                      activity.directions[i] = activity.directions[rd];
                      activity.directions[rd] = tmp;
                  }
                  // Starting overlapsBest at -1 lets the first conflict-free fit with zero
                  // overlaps be taken. A fit that hits a conflicting letter scores -1 and can
                  // never win.
                  WordPlacement best = null;
                  int overlapsBest = -1;
                  for (int i : activity.cellOrder) {
                      // The index maps row-major, so with 10 columns index 37 is row 3, column 7.
                      int startRow = i / activity.cols;
                      int startCol = i % activity.cols;
                      for (int direction : activity.directions) {
                          int foundOverlapCount = 0;
                          int currentRow = startRow;
                          int currentCol = startCol;
                          // Number of cells available from the start cell in this direction
                          int dl;
                          // dl is how many cells remain from the start cell along this direction.
                          // The even indexes are straight runs: 0 rightward, 2 upward, 4 leftward,
                          // 6 downward. The odd indexes are diagonals limited by two edges. With
                          // 10 columns, column 7 at index 0 gives dl 3, so a four-letter word is
                          // rejected there.
                          switch (DirectionUtils.toIndex(direction)) {
                          case 0:
                              dl = activity.cols - currentCol;
                              break;
                          case 1:
                              dl = Math.min(currentRow + 1, activity.cols - currentCol);
                              break;
                          case 2:
                              dl = currentRow + 1;
                              break;
                          case 3:
                              dl = Math.min(currentRow + 1, currentCol + 1);
                              break;
                          case 4:
                              dl = currentCol + 1;
                              break;
                          case 5:
                              dl = Math.min(activity.rows - currentRow, currentCol + 1);
                              break;
                          case 6:
                              dl = activity.rows - currentRow;
                              break;
                          case 7:
                              dl = Math.min(activity.rows - currentRow, activity.cols - currentCol);
                              break;
                          default:
                              dl = 0;
                              break;
                          }
                          if (dl < word.length()) {
                              continue;
                          }
                          // The walk scores the fit. A used cell holding a different letter makes
                          // it -1 and stops the walk. A used cell holding the same letter adds one
                          // shared letter.
                          for (int pos = 0; pos < word.length(); pos++) {
                              char c = word.charAt(pos);
                              if (activity.used[currentRow][currentCol]
                                      && activity.letters[currentRow][currentCol] != c) {
                                  foundOverlapCount = -1;
                                  break;
                              } else if (activity.used[currentRow][currentCol]) {
                                  foundOverlapCount++;
                              }
                              // Row and column move on their own, so a direction that is neither
                              // up nor down keeps the row fixed, and likewise for the column.
                              if (DirectionUtils.isUp(direction)) {
                                  currentRow--;
                              } else {
                                  if (DirectionUtils.isDown(direction)) {
                                      currentRow++;
                                  }
                              }
                              if (DirectionUtils.isLeft(direction)) {
                                  currentCol--;
                              } else {
                                  if (DirectionUtils.isRight(direction)) {
                                      currentCol++;
                                  }
                              }
                          }
                          if (foundOverlapCount > overlapsBest) {
                              overlapsBest = foundOverlapCount;
                              best = new WordPlacement(word, startRow, startCol, direction);
                          }
                      }
                  }
                  // If no start cell and direction could hold the word, best stays null and the
                  // word is left off the board.
                  if (overlapsBest >= 0) {
                      activity.placeWord(best);
                  }
              }
              // Both branches do the same work on different grid views: listen for highlighted
              // words, prepare the board, hide the overlay if present, and fade the grid in from
              // transparent over 500 ms.
              if (activity.nativeScript) {
                  activity.nativeGridView.setOnWordHighlightedListener(activity);
                  activity.prepareBoard();
                  if (activity.overlay != null) {
                      activity.overlay.setVisibility(View.GONE);
                  }
                  activity.nativeGridView.setVisibility(View.VISIBLE);
                  AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);
                  fadeIn.setDuration(500);
                  activity.nativeGridView.startAnimation(fadeIn);
              } else {
                  activity.gridView.setOnWordHighlightedListener(activity);
                  activity.prepareBoard();
                  if (activity.overlay != null) {
                      activity.overlay.setVisibility(View.GONE);
                  }
                  activity.gridView.setVisibility(View.VISIBLE);
                  AlphaAnimation fadeIn = new AlphaAnimation(0.0f,1.0f);
                  fadeIn.setDuration(500);
                  activity.gridView.startAnimation(fadeIn);
              }
          }
      });
  }
}
