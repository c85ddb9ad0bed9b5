package elmeTor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The intro screen: the game's title; any key or tap goes on to the menu. It also loads the back
 * button and scales images for the other screens.
 */
public final class ImageUtil extends Canvas {

    static Image backButton;
    private BroncoAdventure midlet;

    ImageUtil(BroncoAdventure midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            // Static, so HelpScreen's paint and tap test read the button loaded here.
            backButton = Image.createImage("/res/back.png");
        } catch (IOException e) {
            System.out.println("Exception loadImage--ImageUtil " + e);
        }
    }

    /**
     * Returns the image scaled to w x h, nearest pixel, transparency kept.
     */
    static Image resizeImage(Image image, int w, int h) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Nearest pixel by integer division: scaling 100 px to 240, x 239 reads column 239
                // * 100 / 240 = 99, so it never goes past the last column; rows work the same way.
                scaled[y * w + x] = source[(y * sourceHeight / h) * sourceWidth + x * sourceWidth / w];
            }
        }
        // true keeps the alpha that getRGB read.
        return Image.createRGBImage(scaled, w, h, true);
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 0);
        g.drawString("Bronco Adventure", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
        g.setColor(255, 255, 255);
        g.drawString("Press any key", getWidth() / 2, getHeight() * 2 / 3, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void keyPressed(int keyCode) {
        // Any key or tap moves on through startApp to the menu, as ScreensTest checks.
        midlet.startApp();
    }

    protected void pointerPressed(int x, int y) {
        midlet.startApp();
    }
}
