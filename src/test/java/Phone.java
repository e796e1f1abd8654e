import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the MIDlet in MicroEmulator's Headless inside the test JVM, on its own timer, and presses
 * keys the way the emulator does: through the display, on its event thread.
 */
class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
    /** A port where nothing listens. */
    static final String NO_SERVER = "http://127.0.0.1:9";

    static {
        try {
            // The file record store lives under user.home.
            System.setProperty("user.home", Files.createTempDirectory("phone").toString());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static LakshyaSurvive_N60 m;

    /** Starts a fresh MIDlet and waits for its title screen. */
    static LakshyaSurvive_N60 start() throws Exception {
        return start(NO_SERVER, "memory");
    }

    /** rms "file" keeps the record store across starts, "memory" starts it empty. */
    static LakshyaSurvive_N60 start(String scoreServer, String rms) throws Exception {
        if (m != null) {
            // Ends the previous MIDlet's timer, so its ticks don't repaint the new one.
            m.destroyApp(true);
        }
        File jad = File.createTempFile("phone", ".jad");
        FileWriter w = new FileWriter(jad);
        w.write("MIDlet-1: LakshyaSurvive_N60, , LakshyaSurvive_N60\nMIDlet-Name: LakshyaSurvive_N60\n"
                + "Score-Server: " + scoreServer + "\n");
        w.close();
        Headless.main(new String[] {"--rms", rms, "--resizableDevice", "176", "208", "--appclassloader", "system",
                "LakshyaSurvive_N60", "--propertiesjad", jad.getPath()});
        m = (LakshyaSurvive_N60) MIDletBridge.getCurrentMIDlet();
        waitFor("the title screen", () -> m.state == 1 && m.ready == 5);
        return m;
    }

    /** Starts a fresh MIDlet and opens its main menu. */
    static LakshyaSurvive_N60 menu() throws Exception {
        return menu(NO_SERVER);
    }

    static LakshyaSurvive_N60 menu(String scoreServer) throws Exception {
        start(scoreServer, "memory");
        press(FIRE);
        waitFor("the main menu", () -> m.state == 2);
        return m;
    }

    /** Opens main menu entry n (1-based) from the main menu, stepping RIGHT to it. */
    static void open(int n) {
        while (m.no != n) {
            press(RIGHT);
        }
        press(FIRE);
    }

    /** From the main menu, plays into level 1 and waits for its first frames. */
    static void startGame() {
        open(1);
        waitFor("the mission summary", () -> m.state == 12);
        press(FIRE);
        waitFor("level 1", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas && m.gamePaint == 2);
    }

    /** From the main menu, starts a game and lets a grenade that no dive escapes end it. */
    static void gameOverByGrenade() {
        startGame();
        set(() -> m.enc = 10);
        waitFor("the game over screen", () -> m.state == 11);
    }

    /** The MIDlet's prefetched sound players, in the order of sndnm. */
    static Player[] players() throws ReflectiveOperationException {
        Field field = LakshyaSurvive_N60.class.getDeclaredField("snd");
        field.setAccessible(true);
        return (Player[]) field.get(null);
    }

    static void press(int key) {
        hold(key);
        release(key);
    }

    static void hold(int key) {
        display().keyPressed(key);
        sync();
    }

    static void release(int key) {
        display().keyReleased(key);
        sync();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
    }

    /** Chooses the command with this label on the current screen, as its soft key does. */
    static void command(String label) {
        final Displayable screen = m.display.getCurrent();
        try {
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            for (Object c : (Vector<?>) commands.invoke(screen)) {
                final Command command = (Command) c;
                if (command.getLabel().equals(label)) {
                    m.display.callSerially(() -> display().commandAction(command, screen));
                    sync();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        fail("no command " + label + " on " + screen);
    }

    /** Waits until the event thread has handled everything queued so far. */
    static void sync() {
        set(() -> { });
    }

    /** Changes the MIDlet's fields on the event thread, between two paints. */
    static void set(final Runnable change) {
        final CountDownLatch done = new CountDownLatch(1);
        m.display.callSerially(() -> {
            change.run();
            done.countDown();
        });
        try {
            if (!done.await(5, TimeUnit.SECONDS)) fail("the event thread is stuck");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for n more ticks of the MIDlet's timer and the paints they ask for. */
    static void ticks(int n) {
        final int end = m.gc + n;
        waitFor(n + " ticks", () -> m.gc >= end || m.gc < end - n);
        sync();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A 176x208 offscreen Graphics that adds each string it draws to strings. */
    static Graphics graphics(final List<String> strings) {
        final J2SEMutableImage image = new J2SEMutableImage(176, 208);
        final Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
        awt.setClip(0, 0, 176, 208);
        return new J2SEDisplayGraphics(awt, image) {
            public void drawString(String s, int x, int y, int anchor) {
                strings.add(s);
                super.drawString(s, x, y, anchor);
            }
        };
    }

    /** The strings that one paint of the canvas draws, painted on the event thread. */
    static List<String> drawn(final Canvas canvas) {
        final List<String> strings = new ArrayList<String>();
        final Graphics g = graphics(strings);
        final CountDownLatch done = new CountDownLatch(1);
        final RuntimeException[] failure = new RuntimeException[1];
        m.display.callSerially(() -> {
            try {
                if (canvas == m.intro) m.intro.paint(g); else m.gameCanvas.paint(g);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
            done.countDown();
        });
        try {
            if (!done.await(5, TimeUnit.SECONDS)) fail("the paint did not finish");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failure[0] != null) throw failure[0];
        return strings;
    }
}
