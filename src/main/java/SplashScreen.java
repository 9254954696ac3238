/**
 * Shows a black screen and returns false on the fifth tick. Each tick it also sets cameraX to
 * centre the play area horizontally and cameraY to align it with the display's bottom.
 */
final class SplashScreen extends GameScreen2 {
    
    int frames;
    
    final void prepare() {
        frames = 0;
    }
    
    final boolean tick(int input, int lastInput) {
        //black background
        graphics.setColor(0);
        graphics.fillRect(0, 0, 5000, 5000);
        
        flushGraphics();
        
        
        cameraX = (getWidth() - pixelWidth)/2;
        cameraY = getHeight() - pixelHeight;
        
        frames++;
        if (frames < 5) {
            return true;
        }
        else {
            return false;
        }
    }
    
}
