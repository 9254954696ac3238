/*
 * Runs the real MIDlet on Host's device and walks one session through splash, title, game, time
 * over, pause and quit, pressing keys through the display and reaching private fields by
 * reflection. Tests run in name order and each starts from the state the last one left, so test1
 * must start the host and the names must keep their order.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Map;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The host runs ShrinkMIDlet as a phone would; the tests go in order through one session. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShrinkMIDletTest {

    @Test
    public void test1LaunchShowsSplashThenTitle() throws Exception {
        Host.start();
        // The splash is current as soon as start returns; the title must follow within five
        // seconds.
        assertEquals("SplashScreen", Host.current());
        assertTrue(Host.waitFor("TitleScreen", 5000));
    }

    @Test
    public void test2FreshFireEndsTitle() throws Exception {
        Thread.sleep(500);
        // FIRE is pressed and not released here; test3 depends on it still being down.
        Host.display().keyPressed(Host.FIRE);
        assertTrue(Host.waitFor("GameScreen", 1000));
    }

    @Test
    public void test3TimeOverGoesBackToTitleWhereHeldFireDoesNotStart() throws Exception {
        Object game = Host.display().getCurrent();
        Field timeLeft = Host.field(game, "timeLeft");
        // The screen is current before prepare() gives it 30 seconds; it may have ticked one since.
        while (timeLeft.getInt(game) < 29) {
            Thread.sleep(2);
        }
        // Zeroing the time lets the game's own loop run the time-over sequence.
        timeLeft.setInt(game, 0);
        assertTrue(Host.waitFor("TitleScreen", 5000));
        // FIRE went down on the title before the game and has not come up there since.
        assertFalse(Host.waitFor("GameScreen", 1000));
        // Releasing and pressing again makes a fresh press, which does start the game.
        Host.display().keyReleased(Host.FIRE);
        Thread.sleep(500);
        Host.display().keyPressed(Host.FIRE);
        assertTrue(Host.waitFor("GameScreen", 1000));
        // Leaves FIRE up for the tests that follow.
        Host.display().keyReleased(Host.FIRE);
    }

    @Test
    public void test4ResumeAfterPauseKeepsTheRunningScreens() throws Exception {
        Object midlet = MIDletBridge.getMIDletAccess().midlet;
        Object game = Host.field(midlet, "gameScreen").get(midlet);
        // Pausing and resuming must not replace the game screen.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(game, Host.field(midlet, "gameScreen").get(midlet));
    }

    @Test
    public void test5QuitStopsScreensAndClosesPlayers() throws Exception {
        Object midlet = MIDletBridge.getMIDletAccess().midlet;
        Object game = Host.field(midlet, "gameScreen").get(midlet);
        Thread loop = null;
        // Scans every thread for a ShrinkMIDlet frame on its stack; if several match, the last one
        // seen is kept.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("ShrinkMIDlet")) {
                    loop = thread.getKey();
                }
            }
        }
        assertNotNull(loop);
        // destroyApp(true) must end that loop within two seconds and leave all three players
        // CLOSED.
        MIDletBridge.getMIDletAccess().destroyApp(true);
        loop.join(2000);
        assertFalse(loop.isAlive());
        for (String tune : new String[] {"bubbleMusic", "vintoMusic", "persoMusic"}) {
            assertEquals(Player.CLOSED, ((Player) Host.field(game, tune).get(game)).getState());
        }
    }
}
