package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import elmeTor.GameScreen;

/**
 * The horse. Its image holds 13 equal frames side by side: 0 to 6 the idle cycle, 7 to 11 the
 * running leap and 12 the hit.
 */
public class Horse {

    public Image image;
    public Sprite sprite;
    public int tickCount;
    public int frameIndex;
    public int frame;
    private GameScreen gameScreen;
    private Image grid;

    public Horse(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public void init() {
        try {
            image = Image.createImage("/res/horse.png");
        } catch (IOException e) {
            System.out.println("Exception loadImage--Horse " + e);
        }
        // MicroEmulator 2.0.4's pixel-level collision places a frame by the image's count of rows
        // where it means columns, and throws for any frame of a strip but the first. The sprite is
        // given the same 13 frames in a 4 x 4 grid, where the two counts agree.
        int width = image.getWidth() / 13;
        int height = image.getHeight();
        int[] strip = new int[image.getWidth() * height];
        image.getRGB(strip, 0, image.getWidth(), 0, 0, image.getWidth(), height);
        // 16 cells, so the 3 after the 13 frames stay all-zero, which is transparent.
        int[] cells = new int[16 * width * height];
        for (int f = 0; f < 13; f++) {
            for (int y = 0; y < height; y++) {
                // Frame f goes to grid row f / 4 and column f % 4; frame 7, for example, lands at
                // x 3 * width, y height. Each pixel row of a frame is copied separately.
                System.arraycopy(strip, y * image.getWidth() + f * width, cells, ((f / 4) * height + y) * 4 * width + (f % 4) * width, width);
            }
        }
        grid = Image.createRGBImage(cells, 4 * width, 4 * height, true);
    }

    /**
     * Puts the horse at its start, standing on the ground, visible.
     */
    public void reset() {
        // Keeping the sprite's frame size makes the grid's cells its frames, numbered as in the
        // strip.
        sprite.setImage(grid, sprite.getWidth(), sprite.getHeight());
        // x is a sixth of the width (40 at 240), and the bottom sits on the ground surface.
        sprite.setPosition(gameScreen.screenWidth / 6, Ground.surface(gameScreen) - sprite.getHeight());
        sprite.setVisible(true);
    }

    public void resetAnimation() {
        tickCount = 0;
        frameIndex = 0;
        frame = 0;
        sprite.setFrame(0);
    }

    public void startRunning() {
        tickCount = 0;
        // Frame 7 is the first frame of the running leap.
        frameIndex = 7;
        frame = 7;
        sprite.setFrame(7);
    }
}
