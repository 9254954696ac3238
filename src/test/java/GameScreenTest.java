/*
 * Drives one GameScreen per test by calling tick directly on the device that Host starts, then
 * checks the board, timer, score, text tiles, sprites and music players it leaves behind. tick
 * takes the keys down now and the keys already down before, so a bit set in both counts as held,
 * not as a fresh press. hold repeats such held ticks, and click builds a bare board and fires
 * once. Text tiles are compared as character minus '0' plus 1, with 0 for a blank.
 */
import static javax.microedition.lcdui.game.GameCanvas.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A game screen of the test's own, ticked by hand on the host's device. */
public class GameScreenTest {

    /**
     * Built and prepared fresh before each test; tests read and write its fields directly.
     */
    GameScreen game;

    @BeforeClass
    public static void startDevice() throws Exception {
        // The headless device is shared by the whole JVM; a second Host.start returns at once.
        Host.start();
    }

    @Before
    public void newGame() throws Exception {
        game = new GameScreen();
        // prepare() sets up a new game: level 1, 30 seconds, score 0.
        game.prepare();
    }

    @After
    public void closePlayers() {
        game.stop();
    }

    /**
     * Both arguments get the same keys, so every tick sees them held; each tick must return true,
     * so a game ending inside the run fails the test.
     */
    void hold(int keys, int ticks) {
        for (int i = 0; i < ticks; i++) {
            assertTrue(game.tick(keys, keys));
        }
    }

    int text(int x, int y) {
        // Column x, row y of the shared text layer.
        return GameScreen2.textLayer.getCell(x, y);
    }

    int count(int color) {
        int n = 0;
        for (int cell : game.cells) {
            if (cell == color) {
                n++;
            }
        }
        return n;
    }

    /**
     * Empties the level's board but for a pair at the magnet, which never moves, and the given
     * cells of another colour, then clicks the first of them. Returns that colour.
     */
    int click(int level, int... group) {
        // Starting a new game first resets score and time before the level is loaded.
        game.prepare();
        game.loadLevel(level);
        // Both colours come from the loaded level, cells 0 and 4, before the board is wiped.
        int color = game.cells[0];
        int magnet = game.targetRow * 16 + game.targetCol;
        int pair = game.cells[4];
        Arrays.fill(game.cells, 0);
        // Keeping the pair on the board stops the empty-board check from loading the next level on
        // later ticks.
        game.cells[magnet] = game.cells[magnet + 1] = pair;
        for (int cell : group) {
            game.cells[cell] = color;
        }
        // group[0] picks the cursor, so group must not be empty; 8 * 16 + 2 gives row 8, column 2.
        game.cursorRow = group[0] / 16;
        game.cursorCol = group[0] % 16;
        assertTrue(game.tick(FIRE_PRESSED, 0));
        return color;
    }

    @Test
    public void newGameStartsLevelOne() throws Exception {
        int[] level1 = new int[256];
        // Level 1 is the 16x16 RGB pixels of /sch01.png, one pixel per cell, row by row.
        Image.createImage("/sch01.png").getRGB(level1, 0, 16, 0, 0, 16, 16);
        assertArrayEquals(level1, game.cells);
        assertEquals(1, game.level);
        assertEquals(30, game.timeLeft);
        assertEquals(0, game.score);
        // TIME, the seconds and the score on row 11, the hints on 12 and 13, LEVEL and its number on 14.
        assertEquals('T' - '0' + 1, text(1, 11));
        assertEquals(4, text(7, 11));
        assertEquals(1, text(14, 11));
        assertEquals('F' - '0' + 1, text(2, 12));
        assertEquals('G' - '0' + 1, text(1, 13));
        assertEquals('L' - '0' + 1, text(4, 14));
        assertEquals(2, text(11, 14));
        // Columns are 6 pixels wide from x 16 and rows 5 high from y 8; the hand sits one pixel
        // right of column 8, on row 8.
        assertEquals(16 + 8 * 6 + 1, GameScreen2.handSprite.getX());
        assertEquals(8 + 8 * 5, GameScreen2.handSprite.getY());
        assertEquals(16 + 8 * 6, GameScreen2.magnetSprite.getRefPixelX());
        assertEquals(8 + 8 * 5, GameScreen2.magnetSprite.getRefPixelY());
    }

    @Test
    public void cursorMovesRepeatsAndStopsAtEdges() {
        game.tick(0, 0);
        // A fresh press moves one column at once.
        game.tick(RIGHT_PRESSED, 0);
        assertEquals(9, game.cursorCol);
        assertEquals(16 + 9 * 6 + 1, GameScreen2.handSprite.getX());
        // Held, the cursor waits three ticks and moves on the fourth; 30 held ticks reach either
        // edge, where it stays.
        hold(RIGHT_PRESSED, 3);
        assertEquals(9, game.cursorCol);
        hold(RIGHT_PRESSED, 1);
        assertEquals(10, game.cursorCol);
        hold(RIGHT_PRESSED | DOWN_PRESSED, 30);
        assertEquals(15, game.cursorCol);
        assertEquals(15, game.cursorRow);
        hold(UP_PRESSED | LEFT_PRESSED, 30);
        assertEquals(0, game.cursorCol);
        assertEquals(0, game.cursorRow);
        assertEquals(16 + 1, GameScreen2.handSprite.getX());
        assertEquals(8, GameScreen2.handSprite.getY());
    }

    @Test
    public void clickClearsGroupRingByRingThenCollapsesTowardsMagnet() {
        // Four cells on row 8, columns 2 to 5, clicked at column 2.
        int color = click(1, 8 * 16 + 2, 8 * 16 + 3, 8 * 16 + 4, 8 * 16 + 5);
        // The click tick removes two cells for 2 points; each later tick removes one more ring
        // worth one point more: 2, 3, 4, total 9.
        assertEquals(2, game.score);
        assertEquals(2, count(color));
        hold(0, 1);
        assertEquals(2 + 3, game.score);
        assertEquals(1, count(color));
        hold(0, 1);
        assertEquals(2 + 3 + 4, game.score);
        assertEquals(0, count(color));
        // A corner cell is pulled towards the magnet one diagonal step per tick, (0,0) to (1,1) to
        // (2,2), and ten ticks later rests at row 7, column 8.
        game.cells[0] = color;
        hold(0, 1);
        assertEquals(color, game.cells[1 * 16 + 1]);
        hold(0, 1);
        assertEquals(color, game.cells[2 * 16 + 2]);
        hold(0, 10);
        assertEquals(color, game.cells[7 * 16 + 8]);
        // A lone cell and an empty cell take no click.
        game.cursorRow = 7;
        game.cursorCol = 8;
        int[] board = game.cells.clone();
        game.tick(FIRE_PRESSED, 0);
        game.cursorRow = game.cursorCol = 0;
        game.tick(FIRE_PRESSED, 0);
        // Neither press starts clearing, and board and score stay as they were.
        assertFalse(game.clearing);
        assertArrayEquals(board, game.cells);
        assertEquals(9, game.score);
    }

    @Test
    public void clearedBoardLoadsNextLevelAndLevel45WrapsToOne() {
        Arrays.fill(game.cells, 0);
        // An empty board is handled on the next tick: level 2 starts with 40 seconds.
        game.tick(0, 0);
        assertEquals(2, game.level);
        assertEquals(40, game.timeLeft);
        // Clearing level 45 goes back to level 1.
        game.loadLevel(45);
        Arrays.fill(game.cells, 0);
        game.tick(0, 0);
        assertEquals(1, game.level);
    }

    @Test
    public void stuckBoardOrFreshGameAReloadsLevel() {
        int[] level1 = game.cells.clone();
        // Only cell 0 is left, a lone cell no click can take, so the tick reloads level 1 with 40
        // seconds.
        Arrays.fill(game.cells, 1, 256, 0);
        game.tick(0, 0);
        assertArrayEquals(level1, game.cells);
        assertEquals(1, game.level);
        assertEquals(40, game.timeLeft);
        // The board is now empty, yet a fresh GAME_A reloads level 1 instead of loading level 2,
        // and costs time: 40 becomes 30.
        game.cells[0] = 0;
        game.tick(GAME_A_PRESSED, 0);
        assertArrayEquals(level1, game.cells);
        assertEquals(40 - 20 + 10, game.timeLeft);
        // A held GAME_A does nothing.
        game.tick(GAME_A_PRESSED, GAME_A_PRESSED);
        assertEquals(30, game.timeLeft);
        // From 5 seconds the reload leaves 0.
        game.timeLeft = 5;
        game.tick(GAME_A_PRESSED, 0);
        assertEquals(-10 + 10, game.timeLeft);
    }

    @Test
    public void freshGameBWithGameDSkipsLevel() {
        // A fresh GAME_B alone keeps the level.
        game.tick(GAME_B_PRESSED, 0);
        assertEquals(1, game.level);
        // GAME_D pressed fresh while GAME_B is already down skips to level 2; with both held
        // nothing changes.
        game.tick(GAME_B_PRESSED | GAME_D_PRESSED, GAME_B_PRESSED);
        assertEquals(2, game.level);
        game.tick(GAME_B_PRESSED | GAME_D_PRESSED, GAME_B_PRESSED | GAME_D_PRESSED);
        assertEquals(2, game.level);
    }

    @Test
    public void timeOverEndsGameTwoSecondsLaterAndNewGameStartsAgain() {
        // GameScreen2.fps ticks make a second: 30 stays for fps - 1 ticks and drops on the next.
        hold(0, GameScreen2.fps - 1);
        assertEquals(30, game.timeLeft);
        hold(0, 1);
        assertEquals(29, game.timeLeft);
        game.loadLevel(7);
        game.score = 50;
        // With time at 0, one second of ticks shows the time-over text on rows 6 and 8 and starts
        // persoMusic.
        game.timeLeft = 0;
        hold(0, GameScreen2.fps);
        assertEquals('T' - '0' + 1, text(6, 6));
        assertEquals('O' - '0' + 1, text(6, 8));
        assertEquals(Player.STARTED, game.persoMusic.getState());
        hold(0, 2 * GameScreen2.fps - 1);
        // 2 * fps ticks after that, the tick returns false and the game has ended; prepare() then
        // starts a new one.
        assertFalse(game.tick(0, 0));
        game.prepare();
        assertEquals(1, game.level);
        assertEquals(0, game.score);
        assertEquals(30, game.timeLeft);
    }

    @Test
    public void jingleStopsBackgroundTuneForTwoSeconds() {
        // Starting a game starts bubbleMusic.
        assertEquals(Player.STARTED, game.bubbleMusic.getState());
        // Clearing the board plays vintoMusic and stops bubbleMusic; exactly 2 * fps ticks later
        // vinto stops and bubble plays again.
        Arrays.fill(game.cells, 0);
        hold(0, 1);
        assertEquals(Player.STARTED, game.vintoMusic.getState());
        assertEquals(Player.PREFETCHED, game.bubbleMusic.getState());
        hold(0, 2 * GameScreen2.fps - 1);
        assertEquals(Player.PREFETCHED, game.bubbleMusic.getState());
        hold(0, 1);
        assertEquals(Player.PREFETCHED, game.vintoMusic.getState());
        assertEquals(Player.STARTED, game.bubbleMusic.getState());
        // A stuck board plays persoMusic instead, again stopping bubbleMusic.
        Arrays.fill(game.cells, 1, 256, 0);
        hold(0, 1);
        assertEquals(Player.STARTED, game.persoMusic.getState());
        assertEquals(Player.PREFETCHED, game.bubbleMusic.getState());
    }

    @Test
    public void levelParamsBlockSpreadDirectionsAndLimitSteps() {
        // Level 16 blocks spreading from below, 18 from the right, 20 from above, 22 from the left.
        assertEquals(1, count(click(16, 6 * 16 + 3, 5 * 16 + 3)));
        // Each call builds its own board; counts are read right after the click tick, by which an
        // unblocked pair is already gone.
        assertEquals(0, count(click(16, 5 * 16 + 3, 6 * 16 + 3)));
        assertEquals(1, count(click(18, 5 * 16 + 4, 5 * 16 + 3)));
        assertEquals(1, count(click(20, 5 * 16 + 3, 6 * 16 + 3)));
        assertEquals(1, count(click(22, 5 * 16 + 3, 5 * 16 + 4)));
        // Level 4 clears five rings at most: the clicked cell and five more of the row go.
        int[] row = new int[16];
        for (int i = 0; i < 16; i++) {
            row[i] = i;
        }
        // The whole of row 0, clicked at column 0; 16 minus 10 left means six cells went.
        int color = click(4, row);
        hold(0, 20);
        assertEquals(10, count(color));
        // Level 9 collapses two steps at most.
        color = click(9, 12 * 16 + 3, 13 * 16 + 3);
        game.cells[0] = color;
        hold(0, 20);
        assertEquals(color, game.cells[2 * 16 + 2]);
    }

    @Test
    public void drawNumberRightAlignsAndBlanksAndDrawTextMapsCharacters() {
        // drawNumber right-aligns in the width and blanks the rest: 7 in width 4 overwrites
        // columns 0 to 3, leaving 123's last digit 3 (tile 4) in column 4; 1234 in width 3 keeps
        // only 234.
        game.drawNumber(0, 0, 123, 5);
        game.drawNumber(0, 0, 7, 4);
        game.drawNumber(0, 1, 1234, 3);
        // '0' maps to 1 and 'Z' to 'Z' - '0' + 1 = 43; space and lower-case 'a' give 0, and
        // drawing at x -1 leaves columns 0 to 4 of row 2 as they were.
        game.drawText(0, 2, "0Z a");
        game.drawText(-1, 2, "SCORE");
        int[][] cells = new int[3][5];
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                cells[y][x] = text(x, y);
            }
        }
        assertArrayEquals(new int[] {0, 0, 0, 8, 4}, cells[0]);
        assertArrayEquals(new int[] {3, 4, 5, 0, 0}, cells[1]);
        assertArrayEquals(new int[] {1, 43, 0, 0, 0}, cells[2]);
    }
}
