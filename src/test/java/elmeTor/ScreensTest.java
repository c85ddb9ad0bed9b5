/*
 * Checks the flow between screens in the shared emulator: the JAD property read at start, the
 * menu's Play and Help, help's way back to the intro screen and from there to the menu, a round's
 * ways into help and out to banner links, and a turned screen. Each transition is asserted through
 * Phone.waitFor, which polls the display until a screen of the wanted type is current, because the
 * display switches screens on its own thread.
 */
package elmeTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The start, the menu, help, the intro, and what a round hands to other screens or the phone.
 */
public class ScreensTest {

    private static BroncoAdventure midlet;

    @BeforeClass
    public static void startPhone() throws InterruptedException {
        midlet = Phone.start();
    }

    private static MenuScreen menu() throws InterruptedException {
        // Puts ScreenNo at 0 and calls startApp, the same call the intro makes on any key, to
        // bring up the menu.
        BroncoAdventure.ScreenNo = 0;
        midlet.startApp();
        return (MenuScreen) Phone.waitFor(MenuScreen.class);
    }

    private static GameScreen round() throws InterruptedException {
        midlet.startGame();
        return (GameScreen) Phone.waitFor(GameScreen.class);
    }

    @Test
    public void startReadsTheJadAndShowsTheMenu() {
        // appId comes from the JAD that Phone.start passes to the emulator.
        assertEquals("placeholder-app-id", BroncoAdventure.appId);
        assertTrue(Phone.firstScreen instanceof MenuScreen);
    }

    @Test
    public void menuPlayStartsARoundAndHelpShowsHelp() throws InterruptedException {
        menu().keyPressed(-5);
        assertTrue(Phone.waitFor(GameScreen.class) instanceof GameScreen);
        assertEquals(GameScreen.STATE_PLAY, GameScreen.state);
        // On 240x320, items are 32 px high, start at y 106 (320 / 3) and step 48 px (32 * 3 / 2),
        // so Help spans y 154 to 186 and x 60 to 180; (120, 170) falls inside it.
        menu().pointerReleased(120, 170);
        assertTrue(Phone.waitFor(HelpScreen.class) instanceof HelpScreen);
    }

    @Test
    public void helpBackShowsTheIntroAndAKeyThereTheMenu() throws InterruptedException {
        midlet.showHelpScreen();
        ((HelpScreen) Phone.waitFor(HelpScreen.class)).keyPressed(-7);
        ((ImageUtil) Phone.waitFor(ImageUtil.class)).keyPressed(Canvas.KEY_NUM1);
        assertTrue(Phone.waitFor(MenuScreen.class) instanceof MenuScreen);
        midlet.showHelpScreen();
        ((HelpScreen) Phone.waitFor(HelpScreen.class)).pointerPressed(230, 310);
        assertTrue(Phone.waitFor(ImageUtil.class) instanceof ImageUtil);
    }

    @Test
    public void softKeyOrBackButtonInARoundShowsHelp() throws InterruptedException {
        round().keyPressed(-7);
        assertTrue(Phone.waitFor(HelpScreen.class) instanceof HelpScreen);
        round().pointerPressed(230, 310);
        assertTrue(Phone.waitFor(HelpScreen.class) instanceof HelpScreen);
    }

    @Test
    public void selectingABannerInARoundHandsItsLinkToThePhone() throws InterruptedException {
        // Collects every message text MicroEmulator shows; each banner link handed to the phone is
        // expected to arrive as a text ending in its URL.
        final List messages = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.add(text);
            }
        });
        GameScreen game = round();
        // Up then select chooses the top banner; the tap at y 300 falls within the 50 px bottom
        // banner.
        game.keyPressed(-1);
        game.keyPressed(-5);
        waitForMessages(messages, 1);
        game.pointerPressed(120, 300);
        waitForMessages(messages, 2);
        assertTrue(messages.get(0).toString().endsWith(HelpScreen.topBannerUrl));
        assertTrue(messages.get(1).toString().endsWith(HelpScreen.bottomBannerUrl));
    }

    private static void waitForMessages(List messages, int count) throws InterruptedException {
        // Polls for up to about 2 s before asserting the count.
        for (int i = 0; i < 100 && messages.size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, messages.size());
    }

    @Test
    public void aTurnedScreenShowsTheNoticeAndFreezesTheRound() throws InterruptedException {
        GameScreen game = round();
        try {
            // A size of 320 x 240 differs from ScreenSize's 240 x 320, so the round counts the
            // screen as turned: it goes inactive, paints 0x191919 (25, 25, 25) at (120, 260), and
            // the soft key no longer leaves it.
            game.sizeChanged(320, 240);
            int[] pixels = Phone.paint(game);
            assertFalse(GameScreen.active);
            assertEquals(0x191919, pixels[260 * 240 + 120] & 0xffffff);
            game.keyPressed(-7);
            Thread.sleep(200);
            assertSame(game, Phone.current());
        } finally {
            // Reports the upright size again so that later tests start from it.
            game.sizeChanged(240, 320);
        }
    }
}
