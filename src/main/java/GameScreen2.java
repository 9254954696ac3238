/*
 * Builds an abstract full-screen game canvas: the constructor loads images and creates two
 * 8x8-tile layers (text and background) sized from a static map, plus three sprites, and run()
 * drives a fixed-rate frame loop. run() empties the shared LayerManager, calls the subclass's
 * prepare(), blanks the screen, then repeatedly calls tick() with the current and previous key
 * states, flushing graphics after each call. Most state is static, so every instance shares the
 * same layers, sprites and images. drawText and drawNumber write tile indices into the shared
 * textLayer.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

abstract class GameScreen2 extends GameCanvas implements Runnable {
   static int mapRows;
   static int mapColumns;
   static int pixelWidth;
   static int pixelHeight;
   static int cameraX;
   static int cameraY;

   Graphics graphics;

   static int frameTime = 100;
   static int fps;

   static int backgroundMap[][];

   static int cellWidth = 6;
   static int cellHeight = 5;

   volatile boolean stopped;

   static int scoreLabelX = -1;
   static int scoreLabelY = 21;

   static int tileSize = 16;
   static int halfTile = tileSize / 2;

   static int timeLabelX = 1;

   static int timeLabelY = 11;
   static int levelLabelX = 4;
   static int levelLabelY = 14;
   static int scoreX = 10;
   static int scoreY = 11;
   static int timeX = 6;
   static int timeY = 11;
   static int levelX = 9;
   static int levelY = 14;
   static int hintX = 1;

   static int logoY = 28;

   static int hintY = 12;

   static Image imgSfondo;
   static Image imgFont;
   static Image imgShrink;
   static Image mano;
   static Image imgMagnet;

   static Image[] levelImages;

   static TiledLayer backgroundLayer;
   static TiledLayer textLayer;

   static Sprite shrinkSprite;
   static Sprite handSprite;
   static Sprite magnetSprite;

   static LayerManager layers;

   static {

      // Fifteen rows of sixteen tile indices; the row count and the first row's length become
      // mapRows and mapColumns.
      backgroundMap = new int[][] {
         {45, 24, 28, 25, 25, 25, 25, 25, 25,25 ,25,25,25,28,26,35},
         {56, 30, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,30,46},
         {67, 31, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,31,57},
         {69, 32, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,32,68},
         {72, 30, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,30,70},
         {73, 30, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,30,71},
         {74, 30, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,30,74},
         {74, 30, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,30,74},
         {74, 31, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,31,74},
         {74, 32, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,32,74},
         {76, 30, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,30,75},
         {87, 27, 28, 25, 25, 25, 25, 25, 25,25 ,25,25,25,28,29,77},
         {92, 33, 34, 33, 34, 33, 34, 33, 34,33 ,34,33,34,33,34,88},
         {103,34, 33, 34, 33, 34, 33, 34, 33,34 ,33,34,33,34,33,93},
         {20, 21, 22, 23, 16, 17, 18, 19, 20,21 ,22,23,16,17,18,19},
      };

      // Integer division: 1000 / 100 gives 10 frames per second.
      fps = 1000 / frameTime;

      mapColumns = backgroundMap[0].length;
      mapRows = backgroundMap.length;

      // Each cell is 8 pixels, so 16 columns by 15 rows gives 128 by 120 pixels.
      pixelWidth = mapColumns * 8;
      pixelHeight = mapRows * 8;

      cameraX = 0;
      cameraY = 0;
   }

   GameScreen2() {
      super(true); //suppress key events, keys are polled

      try {
         imgSfondo = Image.createImage("/sfondo.png");
         imgFont = Image.createImage("/testo.png");
         imgShrink = Image.createImage("/shrink.png");
         mano = Image.createImage("/mano.png");

         imgMagnet=Image.createImage("/magnete.png");

         levelImages = new Image[45];
         for (int i = 0; i < levelImages.length; i++)
            levelImages[i] = Image.createImage("/sch" + String.valueOf(101 + i).substring(1) + ".png");
      }
      catch (IOException ioe) {
         // The first failing load ends the whole block, so no image after it in the list is
         // created.
         System.out.println(ioe);
      }

      layers = new LayerManager();

      // Both layers use the map's size and 8x8 tiles, so the cell coordinates used by drawText and
      // drawNumber match the background grid.
      textLayer = new TiledLayer(mapColumns, mapRows, imgFont, 8, 8);

      backgroundLayer = new TiledLayer(mapColumns, mapRows, imgSfondo, 8, 8);

      shrinkSprite = new Sprite(imgShrink);
      // A centred reference pixel lets setRefPixelPosition place the sprite by its middle.
      shrinkSprite.defineReferencePixel(imgShrink.getWidth() / 2, imgShrink.getHeight() / 2);

      magnetSprite=new Sprite(imgMagnet,tileSize,tileSize);
      magnetSprite.defineReferencePixel(tileSize/2,tileSize/2);

      // Frames of 23 by 21 pixels are cut from the hand image.
      handSprite = new Sprite(mano, 23, 21);

      setFullScreenMode(true);
      graphics = getGraphics();
   }

   public final void run() {
      // Both start at -1, so the first tick sees every key bit set as both current and previous
      // input.
      int lastKeyStates = -1;
      int keyStates = -1;

      //remove all layers
      while (layers.getSize() != 0)
         layers.remove(layers.getLayerAt(0));

      // The layers are static, so layers left by an earlier screen are removed before prepare()
      // appends its own.
      prepare();

      //blackscreen at beginning
      graphics.setColor(0x000000);
      // The oversized rectangle covers any screen size.
      graphics.fillRect(0, 0, 3000, 5000);
      flushGraphics();

      long targetTime = System.currentTimeMillis() + frameTime;

      // The loop ends when stop() sets the flag or when tick() returns false.
      while (!stopped && tick(keyStates, lastKeyStates)) {

         flushGraphics();
         long now = System.currentTimeMillis();

         // When ahead of schedule, it sleeps and advances the target by one frame to keep a steady
         // pace; when behind, it restarts from now instead of catching up. Example: target 1100,
         // now 1040 gives a 60 ms sleep and a new target of 1200.
         if (now < targetTime) {
            try {
               Thread.sleep(targetTime - now);
            }
            catch (InterruptedException ex){}
            targetTime += frameTime;
         }
         else
            targetTime = now + frameTime;

         lastKeyStates = keyStates;
         // Keys are polled after the frame, so the next tick() receives the states read at the end
         // of this frame.
         keyStates = getKeyStates();
      }
   }

   abstract boolean tick(int input, int lastInput);

   abstract void prepare();

   void stop() {
      // The flag is volatile, so the running loop thread sees this write.
      stopped = true;
   }

   final void drawText(int x, int y, String text) {
      if (x < 0 || y < 0)
         return;

      for (int i = 0; i < text.length(); i++) {
         // Cells follow the offset from '0': '0' gives 1, '9' gives 10, 'A' gives 18 and 'Z' gives
         // 43; anything outside 0 to 43, such as a space, becomes blank cell 0.
         int value = text.charAt(i) - '0' + 1;
         if (value < 0 || value > 43)
            value = 0;
         textLayer.setCell(x + i, y, value);
      }
   }

   final void drawNumber(int x, int y, int number, int width) {
      if (x < 0 || y < 0)
         return;

      // Digits are written right-aligned into width cells, each digit d using cell d + 1.
      for (int i = 1; i <= width; i++) {
         int cell;
         // Once the number runs out, leading cells are blanked, but the units cell is always
         // drawn, so zero shows "0". For 42 with width 4 this gives blank, blank, 4, 2; digits
         // beyond width are dropped.
         if (number == 0 && i != 1)
            cell = 0;
         else {
            cell = number % 10 + 1;
            number /= 10;
         }
         // With i = 1 the units digit lands in the rightmost cell, x + width - 1.
         textLayer.setCell(x + width - i, y, cell);
      }
   }
}
