package elmeTor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * How to play, between the two banners. The banners and their links stand in for an ad service,
 * which is not rebuilt: both are the placeholder /res/add.png scaled to the screen width and 50 px
 * high, and both links a placeholder on this machine.
 */
public final class HelpScreen extends Canvas {

    static Image topBanner;
    static Image bottomBanner;
    static String topBannerUrl;
    static String bottomBannerUrl;
    private static String[] lines = {"How to play", "", "5 or tap: run and leap",
        "*: pause   #: resume", "Up/Down, Select: banners", "Right soft key: back"};
    private BroncoAdventure midlet;

    HelpScreen(BroncoAdventure midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            // Scaled to the width MenuScreen stored in ScreenSize, not to this canvas's own width.
            topBanner = ImageUtil.resizeImage(Image.createImage("/res/add.png"), ScreenSize.width, 50);
        } catch (IOException e) {
            System.out.println("Exception loadImage--HelpScreen " + e);
        }
        // Both banners share one image and one link; ScreensTest compares each banner's selected
        // link with these static fields.
        bottomBanner = topBanner;
        topBannerUrl = "http://localhost/";
        bottomBannerUrl = topBannerUrl;
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, w, h);
        g.drawImage(topBanner, w / 2, 0, Graphics.TOP | Graphics.HCENTER);
        g.setColor(255, 255, 255);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], w / 2, 70 + i * 20, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawImage(bottomBanner, w / 2, h, Graphics.BOTTOM | Graphics.HCENTER);
        g.drawImage(ImageUtil.backButton, w, h, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode) {
        // Only the right soft key leaves; other keys do nothing here.
        if (keyCode == -7) {              //right soft key
            back();
        }
    }

    protected void pointerPressed(int x, int y) {
        // The same bottom-right box that paint gives the back button.
        if (x > getWidth() - ImageUtil.backButton.getWidth() && y > getHeight() - ImageUtil.backButton.getHeight()) {
            back();
        }
    }

    private void back() {
        // Screen 0 makes showCurrentScreen show the intro (ImageUtil), as ScreensTest checks.
        BroncoAdventure.ScreenNo = 0;
        midlet.showCurrentScreen();
    }
}
