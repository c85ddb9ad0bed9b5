package elmeTor;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game as the phone does, in MicroEmulator's display-less host (240x320, the JAD's
 * properties), and reads what a canvas paints.
 */
final class Phone {

    static BroncoAdventure midlet;
    static Displayable firstScreen;

    static synchronized BroncoAdventure start() throws InterruptedException {
        // The emulator starts once per JVM; later calls return the same MIDlet, so tests share it
        // and its static state.
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "--propertiesjad", "src/main/jad/BroncoAdventure.jad", "elmeTor.BroncoAdventure"});
            // Waits up to 200 x 50 ms = 10 s for the MIDlet and its first screen.
            for (int i = 0; i < 200 && (BroncoAdventure.instance == null || current() == null); i++) {
                Thread.sleep(50);
            }
            midlet = BroncoAdventure.instance;
            firstScreen = current();
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(BroncoAdventure.instance).getCurrent();
    }

    /**
     * Waits for the display, which changes screens on its own thread, to show a screen of type.
     */
    static Displayable waitFor(Class type) throws InterruptedException {
        // Waits up to 100 x 20 ms = 2 s, then returns whatever is current, so callers still check
        // its type.
        for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
            Thread.sleep(20);
        }
        return current();
    }

    /**
     * Paints the game screen once, which is one tick, and returns its pixels, row by row.
     */
    static int[] paint(GameScreen game) {
        // Paints into a mutable 240x320 image, the device's size, without showing it.
        Image image = Image.createImage(240, 320);
        game.paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        // Row by row: pixel (x, y) is at y * 240 + x.
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        return pixels;
    }
}
