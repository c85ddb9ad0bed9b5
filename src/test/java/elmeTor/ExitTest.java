/*
 * Uses the shared emulator's first screen, the menu, to choose Exit by key codes, then checks that
 * MicroEmulator no longer holds a context for the midlet.
 */
package elmeTor;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitFromTheMenuEndsTheMidlet() throws InterruptedException {
        BroncoAdventure midlet = Phone.start();
        MenuScreen menu = (MenuScreen) Phone.firstScreen;
        menu.keyPressed(-1);              // up from Play wraps round to Exit
        menu.keyPressed(-5);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
