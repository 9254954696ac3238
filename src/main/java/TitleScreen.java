/**
 * prepare fills the background with tile 160, clears the text layer, and places the logo sprite
 * and the credits. It also works out where the prompt sits centred. Each tick then blinks the
 * prompt, shown for fps ticks and hidden for fps ticks, until a new fire press returns false and
 * the screen ends.
 */
final class TitleScreen extends GameScreen2 {
    
    int    blinkCounter;
    int    promptX, promptY;
    String promptText = "FIRE TO START";
    
    
    final void prepare() {
        //background layer
        backgroundLayer.fillCells(0, 0, mapColumns, mapRows, 160);
        
        //text layer
        textLayer.fillCells(0, 0, mapColumns, mapRows, 0);
        
        
        //shrink logo
        shrinkSprite.setRefPixelPosition(pixelWidth / 2, logoY);
        
        //credits
        drawText(mapColumns/2 - 3, mapRows - 8, "? 2003");
        drawText(mapColumns/2 - 7, mapRows - 7, "BRIGHT STUDIO");
        drawText(mapColumns/2 - 3, mapRows - 5, "@ 2005");
        drawText(mapColumns/2 - 8, mapRows - 4, "FUNSITE:EXAMPLE");
        
        layers.append(textLayer);
        layers.append(shrinkSprite);
        layers.append(backgroundLayer);
        
        // Centres the prompt in map columns, e.g. 13 characters starting at (mapColumns-13)/2.
        promptX = (mapColumns - promptText.length())/2;
        promptY = mapRows/2 - 2;
    }
    
    
    final boolean tick(int input, int lastInput) {
        if (((input & FIRE_PRESSED) == FIRE_PRESSED) && ((lastInput & FIRE_PRESSED) == 0)) {
            return false;
        }
        
        blinkCounter++;
        if (blinkCounter == fps) {
            drawText(promptX, promptY, promptText);
        }
        else if (blinkCounter == 2*fps) {
            // Erases the prompt with as many spaces as it has characters.
            drawText(promptX, promptY, "                   ".substring(0, promptText.length()));
            blinkCounter = 0;
        }
        
        
        layers.paint(graphics, cameraX, cameraY);
        return true;
    }
    
}
