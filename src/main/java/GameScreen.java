/*
 * Runs the board game: a 16x16 grid of ARGB colours is copied from a per-level image. Firing on a
 * cell with a same-coloured orthogonal neighbour starts a clear that spreads one step per tick
 * through that colour; the remaining cells then slide step by step toward the magnet's target
 * cell. prepare resets state and loads level 1. tick then runs the timer, cursor movement, the
 * clear phase (markMatches), the settle phase (collapseCells) and level changes, and redrawBoard
 * maps cells to the tiles built by loadLevel. The two phases run one after the other and share
 * stepCounter, while musicDelay holds a jingle for fps*2 ticks before play resumes or the screen
 * ends.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Supplies prepare, tick and stop for this screen; the layers, sprites, text helpers and board
 * geometry it uses are inherited from GameScreen2.
 */
final class GameScreen extends GameScreen2 {
    
    int score;
    int level;
    /**
     * Seconds remaining; prepare starts it at 20 and every loadLevel adds 10, so level 1 begins
     * with 30 and unused time carries into the next level.
     */
    int timeLeft;
    /**
     * Frames within the current second; reaching fps takes one second off timeLeft, and its low
     * two bits pick the magnet frame.
     */
    int tickCount;
    int cursorRow, cursorCol;
    /**
     * Cell of the magnet, from levelParams columns 0 and 1; collapseCells pulls pieces toward this
     * row and column.
     */
    int targetRow, targetCol;
    int moveDelay, moveRepeat;
    /**
     * Board as 16 rows of 16 ARGB values, indexed row*16+col (also written (row<<4)+col). Alpha 0
     * means empty; the marker values 0x1aaaaaa (alpha 1) and 0x777777 (alpha 0) exist only while a
     * clear runs.
     */
    int cells[] = new int[256];
    
    /**
     * At most one of these two is true; fire clicks and the level-end checks wait until both are
     * false.
     */
    boolean clearing;
    boolean settling;
    
    /**
     * Steps of the current clear; it starts at 1 on the click, and each step that marks cells adds
     * the new count to score.
     */
    int chainCount;
    /**
     * Colour the clear spreads through, read from the clicked cell before the marker overwrites
     * it.
     */
    int matchColor;
    
    
    Image           cellImage;
    TiledLayer      boardLayer;
    Hashtable       colorIndex;
    /**
     * Each player is null after a MediaException while it was created or prefetched, and every use
     * checks for that.
     */
    Player          bubbleMusic;
    Player          vintoMusic;
    Player          persoMusic;
    
    /**
     * Set when time runs out; tick then only runs the music countdown and returns false once it
     * reaches zero.
     */
    boolean gameOver;
    /**
     * Steps taken in the current clear or settle phase, compared with the per-level limits in
     * levelParams columns 2 and 3.
     */
    int stepCounter;
    /**
     * Ticks left before the running jingle is stopped; zero means no countdown.
     */
    int musicDelay;
    
    
    GameScreen() throws IOException {
        // One row of 16 tiles, each cellWidth by cellHeight; loadLevel paints one tile per
        // distinct colour into it.
        cellImage = Image.createImage(GameScreen2.cellWidth*16, GameScreen2.cellHeight);
        boardLayer = new TiledLayer(16, 16, cellImage, GameScreen2.cellWidth, GameScreen2.cellHeight);
        
        boardLayer.setPosition(GameScreen2.tileSize, GameScreen2.halfTile);
        
        InputStream in;
        
        in = getClass().getResourceAsStream("/bubble.mid");
        try {
            // Looping background music; a failure leaves the field null and the game runs without
            // it.
            bubbleMusic = Manager.createPlayer(in, "audio/midi");
            bubbleMusic.prefetch();
            bubbleMusic.setLoopCount(-1);
        }
        catch (MediaException x) {
            System.err.println(x);
            bubbleMusic = null;
        }
        
        in = getClass().getResourceAsStream("/vinto.mid");
        try {
            // Played after a board is cleared.
            vintoMusic = Manager.createPlayer(in, "audio/midi");
            vintoMusic.prefetch();
        }
        catch (MediaException x) {
            System.err.println(x);
            vintoMusic = null;
        }
        
        in = getClass().getResourceAsStream("/perso.mid");
        try {
            // Played after time runs out or when a level restarts.
            persoMusic = Manager.createPlayer(in, "audio/midi");
            persoMusic.prefetch();
        }
        catch (MediaException x) {
            System.err.println(x);
            persoMusic = null;
        }
    }
    
    protected final void prepare() {
        //draw static background
        for (int y=0; y<mapRows; y++) {
            for (int x=0; x<mapColumns; x++) {
                // Map values are shifted by one because TiledLayer tile indexes start at 1, with 0
                // meaning empty.
                backgroundLayer.setCell(x, y, backgroundMap[y][x] + 1);
            }
        }
        
        textLayer.fillCells(0, 0, mapColumns, mapRows, 0);
        
        //put game variables in start position
        moveDelay = 1;
        moveRepeat = 3;
        score = 0;
        // loadLevel adds 10 to this, so play starts with 30 seconds.
        timeLeft = 20;
        tickCount = 0;
        cursorCol = 8;
        cursorRow = 8;
        
        clearing = false;
        settling = false;
        
        //draw score
        drawText(scoreLabelX, scoreLabelY, "SCORE");
        drawText(timeLabelX, timeLabelY, "TIME");
        drawText(levelLabelX, levelLabelY, "LEVEL");
        drawNumber(scoreX, scoreY, score, 5);
        
        //load level 1 (1 to 45)
        loadLevel(1);
        
        //start the background music
        if (bubbleMusic != null) {
            try {
                // Rewinds so a new game starts the music from the beginning, since stop only
                // pauses a Player.
                bubbleMusic.setMediaTime(0);
                bubbleMusic.start();
            }
            catch (MediaException x) {
                System.err.println(x);
            }
            // Cancels any jingle countdown left from a previous game.
            musicDelay = 0;
        }
        
        handSprite.setFrame(1);
        positionCursor();
        
        gameOver = false;
        
        // LayerManager draws earlier-appended layers on top, so the hand is frontmost and the
        // background is at the back.
        layers.append(handSprite);
        layers.append(textLayer);
        layers.append(boardLayer);
        layers.append(magnetSprite);
        layers.append(backgroundLayer);
        layers.setViewWindow(0, 0, pixelWidth, pixelHeight);
        layers.paint(graphics, cameraX, cameraY);
    }
    
    
    /**
     * Advances one frame and returns false only when the time-over countdown ends. input and
     * lastInput are key bit masks for this and the previous frame, so press and release tests
     * compare the two.
     */
    final boolean tick(int input, int lastInput) {
        // A lastInput of -1 makes this frame see no keys at all, so no press can start on it.
        if (lastInput == -1) {
            input = lastInput = 0;
        }
        
        // When the countdown hits zero the jingles stop; the game then either fades out or resumes
        // the background music from where stop paused it.
        if (musicDelay != 0) {
            musicDelay--;
            if (musicDelay == 0) {
                try {
                    if (vintoMusic != null) {
                        vintoMusic.stop();
                    }
                    if (persoMusic != null) {
                        persoMusic.stop();
                    }
                }
                catch (MediaException x) {
                    System.err.println(x);
                }
                // The hand was already removed at time over, so only the background is painted
                // before the screen ends.
                if (gameOver) {
                    //fadeout the paintings
                    layers.remove(textLayer);
                    layers.remove(boardLayer);
                    layers.remove(magnetSprite);
                    layers.paint(graphics, cameraX, cameraY);
                    
                    return false;
                }
                
                if (bubbleMusic != null) {
                    try {
                        bubbleMusic.start();
                    }
                    catch (MediaException x) {
                        System.err.println(x);
                    }
                }
            }
        }
        
        // While the time-over countdown runs, no timer, input or board logic runs.
        if (gameOver) {
            return true;
        }
        
        tickCount++;
        //second has changed
        if (tickCount == fps) {
            // timeLeft is tested at each second boundary before it is decremented, so the game
            // ends one full second after the display shows 0.
            if (timeLeft == 0) {
                layers.remove(handSprite);
                
                try {
                    musicDelay = fps*2;
                    if (bubbleMusic != null) {
                        bubbleMusic.stop();
                    }
                    if (persoMusic != null) {
                        persoMusic.stop();
                        persoMusic.setMediaTime(0);
                        persoMusic.start();
                    }
                }
                catch (MediaException x) {
                    System.err.println(x);
                }
                
                // Centres TIME and OVER on rows just above and below the middle row.
                drawText(mapColumns/2 - 2, mapRows/2 - 1, "TIME");
                drawText(mapColumns/2 - 2, mapRows/2 + 1, "OVER");
                gameOver = true;
                
                layers.paint(graphics, cameraX, cameraY);
                return true;
            }
            
            tickCount = 0;
            timeLeft --;
            
            drawNumber(timeX, timeY, timeLeft, 3);
        }
        
        if (moveDelay == 0) {
            // Up wins over down and left over right, but a vertical and a horizontal step can
            // happen in the same tick.
            if ((input & UP_PRESSED ) != 0 && cursorRow > 0) {
                cursorRow--;
            }
            else if ((input & DOWN_PRESSED) != 0 && cursorRow < 15) {
                cursorRow++;
            }
            
            if ((input & LEFT_PRESSED ) != 0 && cursorCol > 0) {
                cursorCol--;
            }
            else if ((input & RIGHT_PRESSED) != 0 && cursorCol < 15) {
                cursorCol++;
            }
            
            if ((input & (UP_PRESSED | DOWN_PRESSED | LEFT_PRESSED | RIGHT_PRESSED)) != 0) {
                positionCursor();
                
                // Holding a direction repeats with shrinking gaps: a move, 3 idle ticks, a move, 2
                // idle, a move, 1 idle, then a move every tick, as moveRepeat falls from 3 to 0
                // and stays there.
                moveDelay = moveRepeat;
                if (moveRepeat > 0) {
                    moveRepeat--;
                }
            }
            else {
                // Releasing every direction resets both, so the next press moves at once and
                // repeats start slow again.
                moveDelay = 0;
                moveRepeat = 3;
            }
        }
        else {
            // While waiting, the delay only counts down while a direction is still held.
            if ((input & (UP_PRESSED | DOWN_PRESSED | LEFT_PRESSED | RIGHT_PRESSED)) != 0) {
                moveDelay--;
            }
            else {
                moveDelay = 0;
                moveRepeat = 3;
            }
        }
        
        
        // Acts only on the frame fire goes from up to down; holding fire does nothing more.
        if (((input & FIRE_PRESSED) == FIRE_PRESSED) && ((lastInput & FIRE_PRESSED) == 0)) {
            handSprite.setFrame(0);
            
            if (!clearing && !settling) {
                // A click starts a clear only on an opaque cell with a same-coloured orthogonal
                // neighbour, and only while no clear or settle runs.
                if (hasAdjacentMatch(cursorRow, cursorCol) == true) {
                    clearing = true;
                    stepCounter = 0;
                    // Starting at 1 makes the first marking step score 2.
                    chainCount = 1;
                    matchColor = cells[cursorRow*16+cursorCol];
                    // The clicked cell becomes the "spreading" marker, a value of alpha 1
                    // distinct from any opaque colour.
                    cells[cursorRow*16+cursorCol] = 0x1aaaaaa;
                }
            }
        }
        
        else if (((input & FIRE_PRESSED) == 0) && ((lastInput & FIRE_PRESSED) == FIRE_PRESSED)) {
            handSprite.setFrame(1);
        }
        
        
        // Each tick spreads the clear one step. Example: a clicked cell with a single
        // same-coloured neighbour: in this same tick markMatches marks the neighbour (chainCount
        // 2, score +2); the next tick marks nothing, so the markers are erased and settling
        // begins. A clear that marks on three steps scores 2+3+4 = 9.
        if (clearing) {
            clearing = markMatches();
            stepCounter ++;
            // stepCounter is at least 1 here, so a limit of -1 is never reached and that level
            // clears without limit. With a limit of 5 the clear stops after five steps even if
            // matching cells remain; that last step's marks are removed but not scored.
            if (stepCounter == levelParams[level-1][2]) {
                clearing  = false;
                stepCounter = 0;
            }
            
            if (clearing) {
                chainCount++;
                score += chainCount;
                
                drawNumber(scoreX, scoreY, score, 5);
            }
            else {
                // Both marker values become empty cells, including cells marked on the final step.
                for (int i=0; i<256; i++) {
                    if (cells[i] == 0x1aaaaaa || cells[i] == 0x777777) {
                        cells[i] = 0;
                    }
                }
                
                // Settling begins in the same tick the clear ends.
                settling = true;
                stepCounter = 0;
            }
        }
        
        if (settling) {
            // Each step slides pieces one cell toward the target; the phase ends when nothing
            // moves or the settle limit in column 3 is reached, with -1 meaning no limit.
            settling = collapseCells();
            stepCounter ++;
            if (stepCounter == levelParams[level-1][3]) {
                settling  = false;
                stepCounter = 0;
            }
        }
        
        if (!clearing && !settling) {
            // An empty board starts the win jingle and loads the next level, which adds 10
            // seconds.
            if (isBoardClear() == true) {
                try {
                    musicDelay = fps*2;
                    if (bubbleMusic != null) {
                        bubbleMusic.stop();
                    }
                    if (vintoMusic != null) {
                        vintoMusic.stop();
                        vintoMusic.setMediaTime(0);
                        vintoMusic.start();
                    }
                }
                catch (MediaException x) {
                    System.err.println(x);
                }
                
                loadLevel(level + 1);
            }
            else if (isStuck() || (((input & GAME_A_PRESSED) != 0) && ((lastInput & GAME_A_PRESSED) == 0))) {
                // A new GAME_A press restarts the level at a cost of 20 seconds, clamped to -10
                // before loadLevel adds 10 back. With 5 seconds left: -15, clamped to -10, then 0.
                // A stuck board restarts with no penalty.
                if (((input & GAME_A_PRESSED) != 0) && ((lastInput & GAME_A_PRESSED) == 0)) {
                    if ((timeLeft -= 20) < -10) {
                        timeLeft = -10;
                    }
                }
                
                try {
                    musicDelay = fps*2;
                    if (bubbleMusic != null) {
                        bubbleMusic.stop();
                    }
                    if (persoMusic != null) {
                        persoMusic.stop();
                        persoMusic.setMediaTime(0);
                        persoMusic.start();
                    }
                }
                catch (MediaException x) {
                    System.err.println(x);
                }
                
                loadLevel(level);
            }
            
            // A new press of GAME_B and GAME_D together skips to the next level without the
            // jingle.
            if (((input & (GAME_B_PRESSED | GAME_D_PRESSED)) == (GAME_B_PRESSED | GAME_D_PRESSED)) && ((lastInput & (GAME_B_PRESSED | GAME_D_PRESSED)) != (GAME_B_PRESSED | GAME_D_PRESSED))) {
                loadLevel(level + 1);
            }
        }
        
        
        // Cycles the magnet through frames 0 to 3 as tickCount advances.
        magnetSprite.setFrame(tickCount & 0x0003);
        
        redrawBoard();
        layers.paint(graphics, cameraX, cameraY);
        return true;
    }
    
    /**
     * Runs the superclass stop, then closes the three players; destroyApp calls this.
     */
    final void stop() {
        super.stop();
        
        if (bubbleMusic != null) {
            bubbleMusic.close();
        }
        if (vintoMusic != null) {
            vintoMusic.close();
        }
        if (persoMusic != null) {
            persoMusic.close();
        }
    }
    
    
    final void positionCursor() {
        // The cursor sits one pixel right of the cell's left edge, offset by tileSize and halfTile
        // like the board layer.
        handSprite.setPosition(tileSize + cursorCol*cellWidth + 1, halfTile + cursorRow*cellHeight);
    }
    
    final void positionTarget() {
        // The magnet's reference pixel goes on the top-left corner of the target cell.
        magnetSprite.setRefPixelPosition(tileSize + targetCol*cellWidth, halfTile + targetRow*cellHeight);
    }
    
    
    /**
     * Accepts 1 to 45, with 46 wrapping to 1. Copies the level image into cells, adds 10 seconds,
     * rebuilds the colour tiles and colorIndex, then draws the hints and places the magnet.
     * Reloading the same level restores its starting board.
     */
    final void loadLevel(int newLevel) {
        if (newLevel == 46) {
            newLevel = 1;
        }
        
        // level is 1-based, and the tables are indexed with level-1.
        level = newLevel;
        drawNumber(levelX, levelY, level, 3);
        
        //parse level image
        levelImages[level-1].getRGB(cells, 0, 16, 0, 0, 16, 16);
        
        timeLeft += 10;
        drawNumber(timeX, timeY, timeLeft, 3);
        
        //build one tile per distinct color
        Graphics g = cellImage.getGraphics();
        // Maps each distinct ARGB value to its tile index; a new table per level holds only this
        // level's colours.
        colorIndex = new Hashtable();
        
        int colorTiles = 0;
        for (int i=0; i<256; i++) {
            if ((cells[i] & 0xff000000) != 0) { //opaque
                Integer color = new Integer(cells[i]);
                if (colorIndex.containsKey(color) == false) {
                    int x = colorTiles*cellWidth;
                    
                    // Each tile is bevelled. The darker edge fills the cell, the highlight covers
                    // all but the last column and row, and the colour fills the inside one pixel
                    // in. This leaves light top-left and dark bottom-right borders.
                    g.setColor(edgeColor(cells[i]));
                    g.fillRect(x, 0, cellWidth, cellHeight);
                    
                    g.setColor(highlightColor(cells[i]));
                    g.fillRect(x, 0, cellWidth-1, cellHeight-1);
                    
                    g.setColor(cells[i]);
                    g.fillRect(x+1, 1, cellWidth-2, cellHeight-2);
                    
                    // Pre-increment makes the first colour tile 1, leaving 0 for empty cells.
                    colorIndex.put(color, new Integer(++colorTiles));
                }
            }
        }
        boardLayer.setStaticTileSet(cellImage, cellWidth, cellHeight);
        
        //draw level tips
        drawText(hintX, hintY, levelHints[level-1][0]);
        // The two rows of levelHints for this level are drawn one under the other.
        drawText(hintX, hintY+1, levelHints[level-1][1]);
        
        // collapseCells reads targetCol and targetRow to know where pieces slide.
        targetCol = levelParams[level-1][0];
        targetRow = levelParams[level-1][1];
        positionTarget();
    }
    
    final void redrawBoard() {
        for (int y=0; y<16; y++) {
            for (int x=0; x<16; x++) {
                // Only fully opaque cells are looked up, so marker values, which are not opaque,
                // draw as empty.
                if ((cells[y*16+x] & 0xff000000) == 0xff000000) {
                    boardLayer.setCell(x, y, ((Integer) colorIndex.get(new Integer(cells[y*16+x]))).intValue());
                }
                else {
                    boardLayer.setCell(x, y, 0);
                }
            }
        }
    }
    
    
    /**
     * True when the cell at row ty, column tx has non-zero alpha and an equal ARGB value directly
     * left, right, above or below. The bounds tests keep the index on the board; column 0, for
     * example, has no left neighbour.
     */
    final boolean hasAdjacentMatch(int ty, int tx) {
        int color;
        if (((color = cells[(ty<<4)+tx]) & 0xff000000) == 0) {
            return false;
        }
        
        if (tx > 0 && color == cells[(ty<<4)+tx - 1]) {
            return true;
        }
        if (tx < 15 && color == cells[(ty<<4)+tx + 1]) {
            return true;
        }
        if (ty > 0 && color == cells[((ty-1)<<4)+tx]) {
            return true;
        }
        if (ty < 15 && color == cells[((ty+1)<<4)+tx]) {
            return true;
        }
        
        return false;
    }
    
    /**
     * One spreading step. Spreading cells become done (0x777777), then each matchColor cell next
     * to a done cell, in a direction the level enables, becomes spreading. Cells marked in this
     * pass count as done only on the next call, so the clear grows one cell per call. Returns
     * whether any cell was marked.
     */
    final boolean markMatches() {
        boolean marked = false;
        
        for (int i=0; i<256; i++) {
            if (cells[i] == 0x1aaaaaa) {
                cells[i] = 0x777777;
            }
        }
        
        for (int y=0; y<16; y++) {
            for (int x=0; x<16; x++) {
                // Columns 4 to 7 enable taking the clear from the neighbour below, above, right
                // and left; column 7 at 0 means a done cell never passes the clear to the cell on
                // its right.
                if (cells[(y<<4)+x] == matchColor &&
                ((levelParams[level-1][7] != 0 && x > 0 && cells[(y<<4)+x - 1] == 0x777777) ||
                (levelParams[level-1][6] != 0 && x < 15 && cells[(y<<4)+x + 1] == 0x777777) ||
                (levelParams[level-1][5] != 0 && y > 0 && cells[((y-1)<<4)+x] == 0x777777) ||
                (levelParams[level-1][4] != 0 && y < 15 && cells[((y+1)<<4)+x] == 0x777777))) {
                    cells[(y<<4)+x] = 0x1aaaaaa;
                    marked = true;
                }
            }
        }
        
        return marked;
    }
    
    /**
     * One settle step toward the target. Columns left of targetCol pull pieces rightward, columns
     * right of it pull leftward, then rows above targetRow pull down and rows below pull up.
     * Scanning outward from the target refills each hole in the same pass, so a run of pieces
     * shifts one cell per call. Returns whether anything moved.
     */
    final boolean collapseCells() {
        boolean collapsed = false;
        
        for (int x=targetCol; x>0; x--) {
            for (int y=0; y<16; y++) {
                // Empty means alpha 0; the markers are already cleared before settling starts.
                if ((cells[(y<<4)+x] & 0xff000000) == 0 && (cells[(y<<4)+x-1] & 0xff000000) != 0) {
                    cells[(y<<4)+x] = cells[(y<<4)+x-1];
                    cells[(y<<4)+x-1] = 0;
                    collapsed = true;
                }
            }
        }
        
        for (int x=targetCol; x<15; x++) {
            for (int y=0; y<16; y++) {
                if ((cells[(y<<4)+x] & 0xff000000) == 0 && (cells[(y<<4)+x+1] & 0xff000000) != 0) {
                    cells[(y<<4)+x] = cells[(y<<4)+x+1];
                    cells[(y<<4)+x+1] = 0;
                    collapsed = true;
                }
            }
        }
        
        for (int y=targetRow; y>0; y--) {
            for (int x=0; x<16; x++) {
                if ((cells[(y<<4)+x] & 0xff000000) == 0 && (cells[((y-1)<<4)+x] & 0xff000000) != 0) {
                    cells[(y<<4)+x] = cells[((y-1)<<4)+x];
                    cells[((y-1)<<4)+x] = 0;
                    collapsed = true;
                }
            }
        }
        
        for (int y=targetRow; y<15; y++) {
            for (int x=0; x<16; x++) {
                if ((cells[(y<<4)+x] & 0xff000000) == 0 && (cells[((y+1)<<4)+x] & 0xff000000) != 0) {
                    cells[(y<<4)+x] = cells[((y+1)<<4)+x];
                    cells[((y+1)<<4)+x] = 0;
                    collapsed = true;
                }
            }
        }
        
        return collapsed;
    }
    
    /**
     * True when no cell on the board could start a clear; tick then reloads the level.
     */
    final boolean isStuck() {
        for (int y=0; y<16; y++) {
            for (int x=0; x<16; x++) {
                if (hasAdjacentMatch(y, x) == true) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * The board is clear when no cell has any alpha bit set.
     */
    final boolean isBoardClear() {
        for (int i=0; i<256; i++) {
            if ((cells[i] & 0xff000000) != 0) {
                return false;
            }
        }
        
        return true;
    }
    
    
    /**
     * Halves each channel and drops alpha, e.g. 0xFF8040 becomes 0x7F4020.
     */
    final int edgeColor(int rgb) {
        return ((rgb&0xff0000)>>17<<16) | ((rgb&0xff00)>>9<<8) | (rgb&0xff)>>1;
    }
    
    /**
     * Moves each channel halfway to 255, rounding down, and drops alpha; e.g. 0xFF8040 gives
     * 0xFFBF9F.
     */
    final int highlightColor(int rgb) {
        int r = (rgb>>16)&0xff;
        int g = (rgb>>8)&0xff;
        int b = rgb&0xff;
        
        return (r+((255-r)/2))<<16 | (g+((255-g)/2))<<8 | (b+((255-b)/2));
    }
    
    
    //level hints
    static final String[][] levelHints = {
        {" FIRE = CLICK ", "GAME A = ABORT"},
        {"  BIG SHRINK  ", "  BIG SCORE   "},
        {"  THE MAGNET  ", "   CAN MOVE   "},
        {"   LIMITED    ", "    FLOOD     "},
        {"  BE CAREFUL  ", "     DUDE     "},
        {"   MIND THE   ", " PASSING TIME "},
        {"    RELAX     ", "     DUDE     "},
        {"    VISIT     ", " OUR WEBSITE  "},
        {"   LIMITED    ", "    SHRINK    "},
        {" SHRINK LOGO  ", "  BY ARTLEY   "},
        {"   PATIENCE   ", "     DUDE     "},
        {"   EASY RUN   ", "  MY FRIEND   "},
        {"     EASY     ", "    AGAIN     "},
        {"     LAST     ", "   EASY ONE   "},
        {"     GOOD     ", "     ONE      "},
        {"     SOUTH    ", "     WIND     "},
        {"   CODED BY   ", "    KOMODO    "},
        {"     EAST     ", "     WIND     "},
        {" SHRINK LOGO  ", "  BY ARTLEY   "},
        {"     NORTH    ", "     WIND     "},
        {"     TAKE     ", "    A BREAK   "},
        {"     WEST     ", "     WIND     "},
        {"ORIGINAL MUSIC", "  BY TUNEMAN  "},
        {"  NORTH WEST  ", "     WIND     "},
        {"    VISIT     ", " OUR WEBSITE  "},
        {"  NORTH EAST  ", "     WIND     "},
        {"     HURRY    ", "      UP      "},
        {"  SOUTH EAST  ", "     WIND     "},
        {"    DO NOT    ", "  GET ANGRY   "},
        {"  SOUTH WEST  ", "     WIND     "},
        {"    REALLY    ", "     EASY     "},
        {"     STILL    ", "     EASY     "},
        {"   BE QUICK   ", "IN EASY LEVELS"},
        {"  SAVE TIME   ", "  FOR LATER   "},
        {"  BE CAREFUL  ", "     DUDE     "},
        {"    RELAX     ", "     DUDE     "},
        {"  PREPARE FOR ", " TOUGH LEVELS "},
        {"  LIMITS AND  ", " WIND TOGETHER"},
        {"   CODED BY   ", "    KOMODO    "},
        {" SHRINK LOGO  ", "  BY ARTLEY   "},
        {"ORIGINAL MUSIC", "  BY TUNEMAN  "},
        {"    VISIT     ", " OUR WEBSITE  "},
        {"   CODED BY   ", "    KOMODO    "},
        {" SHRINK LOGO  ", "  BY ARTLEY   "},
        {"    VISIT     ", " OUR WEBSITE  "}
    };
    
    /**
     * One row per level, indexed level-1; like levelHints it has 45 rows, matching the wrap at 46
     * in loadLevel.
     */
    static final int[][] levelParams = {
        // target column, target row, clear step limit, settle step limit,
        // spread from below, from above, from right, from left
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  4,  4, -1, -1, 1,   1,  1,  1},
        {  8,  8,  5, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8, 12, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1,  2, 1,   1,  1,  1},
        
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  8,  4, -1, -1, 1,   1,  1,  1},
        {  8,  8,  4, -1, 1,   1,  1,  1},
        {  8,  8, -1,  2, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   1,  1,  1},
        {  9,  7, -1, -1, 0,   1,  1,  1},
        { 10,  8, -1, -1, 1,   1,  1,  1},
        {  7,  8, -1, -1, 1,   1,  0,  1},
        
        {  8, 13, -1, -1, 1,   1,  1,  1},
        {  9,  6, -1, -1, 1,   0,  1,  1},
        {  6,  6, -1, -1, 1,   1,  1,  1},
        {  6,  8, -1, -1, 1,   1,  1,  0},
        {  9,  8, -1, -1, 1,   1,  1,  1},
        {  7,  8, -1, -1, 1,   0,  1,  0},
        {  8,  5, -1, -1, 1,   1,  1,  1},
        {  8,  8, -1, -1, 1,   0,  0,  1},
        {  9, 10, -1, -1, 1,   1,  1,  1},
        
        {  6,  9, -1, -1, 0,   1,  0,  1},
        {  5,  9, -1, -1, 1,   1,  1,  1},
        { 11, 10, -1, -1, 0,   1,  1,  0},
        { 10,  8,  2,  1, 1,   1,  1,  1},
        {  9,  9,  3,  1, 1,   1,  1,  1},
        {  8, 10,  3,  1, 1,   1,  1,  1},
        {  7,  9,  3,  1, 1,   1,  1,  1},
        {  6,  8,  2,  1, 1,   1,  1,  1},
        {  7,  7,  2,  1, 1,   1,  1,  1},
        
        {  8,  6,  3,  1, 1,   1,  1,  1},
        {  9,  7,  3,  2, 0,   1,  1,  1},
        { 10,  8,  3,  2, 0,   0,  1,  1},
        {  9,  9,  3,  2, 1,   0,  1,  1},
        {  8, 10,  3,  2, 1,   0,  0,  1},
        {  7,  9,  3,  2, 1,   1,  0,  1},
        {  6,  8,  3,  2, 1,   1,  0,  0},
        {  7,  7,  3,  2, 1,   1,  1,  0},
        {  8,  6,  3,  2, 0,   1,  1,  0}
    };
    
}
