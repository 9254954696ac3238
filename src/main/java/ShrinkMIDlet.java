/*
 * Owns the three screens and one worker thread that shows them in turn through each screen's run.
 * The order is splash, then title, then game and title alternating until the application is
 * destroyed. startApp builds everything once, and destroyApp sets the flag and stops the screens.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class ShrinkMIDlet extends MIDlet implements Runnable {
    
    SplashScreen   splashScreen;
    TitleScreen    titleScreen;
    GameScreen     gameScreen;
    
    
    /**
     * Written by destroyApp and read by the screen thread, hence volatile; it is checked only
     * between screens.
     */
    volatile boolean destroyed = false;
    
    
    protected final void destroyApp(boolean unconditional) {
        destroyed = true;
        titleScreen.stop();
        gameScreen.stop();
    }
    
    protected final void pauseApp() {
    }
    
    protected final void startApp() throws MIDletStateChangeException {
        // A resume after pauseApp calls this again; the screens and their thread already run.
        if (gameScreen != null) {
            return;
        }
        
        try {
            splashScreen = new SplashScreen();
            titleScreen = new TitleScreen();
            gameScreen = new GameScreen();
            
            // The screen sequence runs on its own thread so startApp returns at once.
            new Thread(this).start();
        }
        
        
        catch (Throwable x) {
            x.printStackTrace();
        }
    }
    
    public final void run() {
        
        try {
            GameScreen2 view = splashScreen;
            while (destroyed == false) {
                Display.getDisplay(this).setCurrent(view);
                view.run();
                
                // Collects garbage between screens, after the previous one has finished.
                System.gc();
                
                if (view == splashScreen) {
                    view = titleScreen;
                }
                
                else if (view == titleScreen) {
                    view = gameScreen;
                }
                
                else {
                    view = titleScreen;
                }
            }
        }
        
        catch (Throwable x) {
            x.printStackTrace();
        }
    }
    
}
