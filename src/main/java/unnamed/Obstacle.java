package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import elmeTor.GameScreen;

/**
 * One obstacle that comes from the right along the ground.
 */
public class Obstacle {

    private GameScreen gameScreen;
    private Image image;
    private Sprite sprite;

    public Obstacle(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public void init(int index) {
        try {
            // index picks the file /res/obstacles/<index>.png.
            image = Image.createImage("/res/obstacles/" + index + ".png");
        } catch (IOException e) {
            System.out.println("Exception loadImage--Obstacle " + e);
        }
    }

    public void createSprite() {
        // Call after init; the sprite has a single frame made of the whole image.
        sprite = new Sprite(image);
    }

    public Sprite getSprite() {
        return sprite;
    }

    /**
     * Puts the obstacle just past the right edge, on the ground.
     */
    public void spawn(int index) {
        // x = screenWidth puts the left edge just off the right side of the screen.
        sprite.setPosition(gameScreen.screenWidth, Ground.surface(gameScreen) - sprite.getHeight());
    }

    /**
     * Moves left at the front layer's normal speed.
     */
    public void move() {
        // This is the ground's starting front speed, 5 px at width 240, so an obstacle keeps pace
        // with the ground.
        sprite.move(-gameScreen.screenWidth / 48, 0);
    }

    public void draw(Graphics g) {
        sprite.paint(g);
    }
}
