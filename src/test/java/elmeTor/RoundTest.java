/*
 * Checks a round's timing, scoring, energy, pausing and speed by reading single pixels from frames
 * painted off-screen at 240x320. Each test takes a fresh round from round() and moves it on with
 * tick(), since each paint is one tick. The centre (120, 160) shows the ready, pause and game-over
 * colours; row 235, just above the ground, shows obstacles and the hit frame; column 12 shows the
 * energy bar; row 260 lies in the front ground layer, whose stripes scrolled() compares to measure
 * movement.
 */
package elmeTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * A round, tick by tick, read off the placeholder art's colours at 240x320: the ground line is at
 * y 240, the horse stands at x 40 to 80, the energy bar fills x 10 to 14.
 */
public class RoundTest {

    /**
     * Written as 0xrrggbb because at() drops a pixel's alpha byte before comparing.
     */
    private static final int READY = 0x00a000;
    private static final int PAUSE = 0x0000c0;
    private static final int GAME_OVER = 0xc00000;
    private static final int OBSTACLE = 0xc0c0c0;
    private static final int HIT = 0xc03030;
    private static final int ENERGY = 0xffff00;

    /**
     * Several loops below, such as the waits for an energy drop or for an obstacle, have no count
     * limit, so this rule ends a test that would otherwise spin forever.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    @BeforeClass
    public static void startPhone() throws InterruptedException {
        // Phone.start launches the emulator only on its first call; every test class then shares
        // the same midlet.
        Phone.start();
    }

    /**
     * A new round as Play starts it; help is then shown over it, so that only the test's paints
     * tick it, and it is reset to its first tick.
     */
    private static GameScreen round() throws InterruptedException {
        Phone.midlet.startGame();
        GameScreen game = (GameScreen) Phone.waitFor(GameScreen.class);
        Phone.midlet.showHelpScreen();
        Phone.waitFor(HelpScreen.class);
        Thread.sleep(100);
        game.resetGame();
        return game;
    }

    private static int at(int[] pixels, int x, int y) {
        // Pixels are row-major, 240 to a row.
        return pixels[y * 240 + x] & 0xffffff;
    }

    /** The left edge of an obstacle on the ground, or -1. */
    private static int obstacleX(int[] pixels) {
        for (int x = 0; x < 240; x++) {
            // The first matching column from the left is the obstacle's left edge.
            if (at(pixels, x, 235) == OBSTACLE) {
                return x;
            }
        }
        return -1;
    }

    private static int energy(int[] pixels) {
        int count = 0;
        for (int y = 0; y < 320; y++) {
            // Column 12 is the middle of the bar's x 10 to 14, so the count is the bar's filled
            // height in pixels.
            count += at(pixels, 12, y) == ENERGY ? 1 : 0;
        }
        return count;
    }

    /** How far the ground's 30 px stripes moved left between two paints. */
    private static int scrolled(int[] before, int[] after) {
        // Adding 30 before the modulo keeps the result in 0 to 29 when an edge wraps: an edge at 3
        // before and 28 after gives (3 - 28 + 30) % 30 = 5.
        return (stripeEdge(before) - stripeEdge(after) + 30) % 30;
    }

    private static int stripeEdge(int[] pixels) {
        // Starts at 1 so that x - 1 is valid, and walks right to the first colour change, which is
        // a stripe boundary.
        int x = 1;
        while (at(pixels, x, 260) == at(pixels, x - 1, 260)) {
            x++;
        }
        return x;
    }

    private static int[] tick(GameScreen game, int ticks) {
        int[] pixels = null;
        for (int i = 0; i < ticks; i++) {
            pixels = Phone.paint(game);
        }
        return pixels;
    }

    @Test
    public void readyThenTheGroundScrollsAndAnObstacleComesEvery140Ticks() throws InterruptedException {
        GameScreen game = round();
        // At 62 ticks the round is still in its ready state; the next tick is the first of play.
        assertEquals(READY, at(tick(game, 62), 120, 160));
        int[] first = tick(game, 1);
        assertTrue(at(first, 120, 160) != READY);
        // 5 px a tick is the front layer's speed, 240 / 48.
        assertEquals(5, scrolled(first, tick(game, 1)));
        int[] arrivals = new int[2];
        // t starts at 65 because 64 ticks have been painted. An obstacle spawns at x 240, off the
        // screen, and one move of 5 px brings its left edge to 235, so a match marks the tick
        // after each spawn.
        for (int t = 65, found = 0; found < 2 && t < 400; t++) {
            if (obstacleX(tick(game, 1)) == 235) {
                arrivals[found++] = t;
            }
        }
        // The arrivals are 293 - 153 = 140 ticks apart.
        assertEquals(153, arrivals[0]);
        assertEquals(293, arrivals[1]);
    }

    @Test
    public void aHitCostsEnergyALeapScoresAndNoEnergyEndsTheRound() throws InterruptedException {
        // Clears the stored best so that the single leap below is saved as the new best.
        ScoreStore.write("HighScore", "");
        GameScreen game = round();
        int[] pixels = tick(game, 1);
        int full = energy(pixels);
        // Waits for the bar to shrink for the first time, that is, for the first obstacle to reach
        // the idle horse.
        while (energy(pixels) == full) {
            pixels = tick(game, 1);
        }
        // A hit costs 16 px of bar, and x 60, mid-horse, shows the hit colour.
        assertEquals(full - 16, energy(pixels));
        assertEquals(HIT, at(pixels, 60, 235));
        // Waits for the next obstacle to enter, then for its left edge to come within 90, 10 px
        // ahead of the horse's front at x 80, before leaping.
        while (obstacleX(pixels) != 235) {
            pixels = tick(game, 1);
        }
        while (obstacleX(pixels) > 90) {
            pixels = tick(game, 1);
        }
        game.keyPressed(Canvas.KEY_NUM5);
        game.keyReleased(Canvas.KEY_NUM5);
        // After a press and release of 5 and 30 ticks, the obstacle has been cleared: energy is
        // unchanged and a score of 1.0 is stored.
        pixels = tick(game, 30);
        assertEquals(full - 16, energy(pixels));
        assertEquals("1.0", ScoreStore.read("HighScore"));
        // With no further leaps, the remaining obstacles hit the horse until the bar is empty.
        for (int t = 0; t < 2000 && energy(pixels) > 0; t++) {
            pixels = tick(game, 1);
        }
        assertEquals(0, energy(pixels));
        assertEquals(GAME_OVER, at(pixels, 120, 160));
        assertEquals(0xffffff, at(tick(game, 60), 120, 160));
    }

    @Test
    public void onA300PxScreenHitsStillEndTheRound() throws InterruptedException {
        GameScreen game = round();
        // Ground.surface reads screenHeight, so this gives 300 * 3 / 4 = 225 instead of 240; the
        // round is reset at that height and must still reach game over.
        game.screenHeight = 300;
        try {
            game.resetGame();
            int[] pixels = tick(game, 1);
            for (int t = 0; t < 2000 && at(pixels, 120, 160) != GAME_OVER; t++) {
                pixels = tick(game, 1);
            }
            assertEquals(GAME_OVER, at(pixels, 120, 160));
        } finally {
            // Puts the height back even if the assertion fails.
            game.screenHeight = 320;
        }
    }

    @Test
    public void aLowerScoreLeavesTheStoredBestScore() throws InterruptedException {
        // A best score of 7.0 must survive 70 ticks without a leap, because a lower score never
        // replaces it.
        ScoreStore.write("HighScore", "7.0");
        tick(round(), 70);
        assertEquals("7.0", ScoreStore.read("HighScore"));
    }

    @Test
    public void starPausesAndHashSelectOrATapResume() throws InterruptedException {
        GameScreen game = round();
        tick(game, 62);
        // The first two pauses resume with # and with select (-5); the third resumes with a tap at
        // the centre.
        int[] resumeKeys = {Canvas.KEY_POUND, -5};
        for (int i = 0; i < 3; i++) {
            game.keyPressed(Canvas.KEY_STAR);
            int[] paused = tick(game, 1);
            assertEquals(PAUSE, at(paused, 120, 160));
            // While paused, two paints show the ground in the same place.
            assertEquals(0, scrolled(paused, tick(game, 1)));
            if (i < 2) {
                game.keyPressed(resumeKeys[i]);
            } else {
                game.pointerReleased(120, 160);
            }
            int[] playing = tick(game, 1);
            assertTrue(at(playing, 120, 160) != PAUSE);
            assertEquals(5, scrolled(playing, tick(game, 1)));
        }
    }

    @Test
    public void holdingFiveScrollsFaster() throws InterruptedException {
        GameScreen game = round();
        tick(game, 62);
        game.keyPressed(Canvas.KEY_NUM5);
        // While 5 is held the ground moves 10 px a tick; after release it is back to 5.
        int[] held = tick(game, 2);
        assertEquals(10, scrolled(held, tick(game, 1)));
        game.keyReleased(Canvas.KEY_NUM5);
        int[] released = tick(game, 1);
        assertEquals(5, scrolled(released, tick(game, 1)));
    }
}
