/*
 * Launches the MIDlet once per JVM on a background thread and gives tests polling and reflection
 * helpers to watch its screens and reach its private fields.
 */
import java.lang.reflect.Field;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts ShrinkMIDlet once per test JVM on MicroEmulator's headless device. */
final class Host {

    static final int FIRE = -5;

    private static boolean started;

    static synchronized void start() throws InterruptedException {
        if (started) {
            return;
        }
        // Set before launching, so a later call returns even while the first still waits.
        started = true;
        Thread host = new Thread(() -> Headless.main(new String[] {"ShrinkMIDlet"}));
        // Daemon, so the host does not keep the JVM alive after the tests.
        host.setDaemon(true);
        host.start();
        // Polls every 2 ms until a MIDlet, its display and a current screen all exist.
        while (MIDletBridge.getMIDletAccess() == null || display() == null || display().getCurrent() == null) {
            Thread.sleep(2);
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The class name of the current screen; the host loads the game's classes with its own loader. */
    static String current() {
        return display().getCurrent().getClass().getName();
    }

    static boolean waitFor(String screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!current().equals(screen) && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        // Checked once more after the loop, so a screen reached at the deadline still counts.
        return current().equals(screen);
    }

    static Field field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses; setAccessible
        // lets tests read and write private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
