package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import elmeTor.GameScreen;

/**
 * Two layers that scroll left and wrap: the back one, and in front of it the ground that the horse
 * and the obstacles stand on.
 */
public class Ground {

    public int backSpeed;
    public int frontSpeed;
    private GameScreen gameScreen;
    private Image backImage;
    private Image frontImage;
    private int backOffset;
    private int frontOffset;

    public Ground(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        try {
            backImage = Image.createImage("/res/ground/back.png");
            frontImage = Image.createImage("/res/ground/front.png");
        } catch (IOException e) {
            System.out.println("Exception loadImage--Ground " + e);
        }
    }

    /**
     * The height at which the ground begins: sprites standing on it have their bottom here.
     */
    static int surface(GameScreen gameScreen) {
        // At 240x320 this is y 240, the ground line RoundTest checks.
        return gameScreen.screenHeight * 3 / 4;
    }

    public void reset() {
        backOffset = 0;
        frontOffset = 0;
    }

    public void start() {
        // At width 240 the back layer moves 2 px a tick and the front 5 px, the step RoundTest
        // measures.
        backSpeed = gameScreen.screenWidth / 120;
        frontSpeed = gameScreen.screenWidth / 48;
    }

    public void scrollBack() {
        // Taking the modulo keeps the offset in [0, width), so the first tile, drawn at -offset,
        // always covers x 0.
        backOffset = (backOffset + backSpeed) % backImage.getWidth();
    }

    public void scrollFront() {
        frontOffset = (frontOffset + frontSpeed) % frontImage.getWidth();
    }

    public void draw(Graphics g) {
        int y = surface(gameScreen);
        // The back layer rests on the surface line; the front layer hangs below it.
        drawLayer(g, backImage, backOffset, y - backImage.getHeight());
        drawLayer(g, frontImage, frontOffset, y);
    }

    private void drawLayer(Graphics g, Image image, int offset, int y) {
        // Lays tiles from -offset until the screen's right edge is covered.
        for (int x = -offset; x < gameScreen.screenWidth; x += image.getWidth()) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
