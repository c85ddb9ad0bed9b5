package elmeTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The first screen: draws and handles its MenuOverlay, repainted by its own thread while it is
 * shown. Being made first, it takes the device's screen size for ScreenSize.
 */
final class MenuScreen extends Canvas implements Runnable {

    private MenuOverlay menuOverlay;
    private boolean running;

    MenuScreen(BroncoAdventure midlet) {
        setFullScreenMode(true);
        // Read after setFullScreenMode, so the size is that of the full screen; other screens size
        // themselves from these values.
        ScreenSize.width = getWidth();
        ScreenSize.height = getHeight();
        menuOverlay = new MenuOverlay(midlet);
        menuOverlay.init(ScreenSize.width, ScreenSize.height);
    }

    /**
     * Starts or stops the thread that repaints the menu.
     */
    void setRunning(boolean running) {
        // A thread starts only when running goes from false to true, so repeated calls never start
        // a second one.
        if (running && !this.running) {
            this.running = true;
            new Thread(this).start();
        }
        this.running = running;
    }

    public void run() {
        // The loop ends within one 50 ms sleep of setRunning(false), giving about 20 repaints a
        // second.
        while (running) {
            repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Stops the repaint thread once another screen is shown.
     */
    protected void hideNotify() {
        setRunning(false);
    }

    protected void paint(Graphics g) {
        menuOverlay.draw(g);
    }

    protected void keyPressed(int keyCode) {
        menuOverlay.handleKey(keyCode);
    }

    protected void pointerReleased(int x, int y) {
        menuOverlay.handlePointerReleased(x, y);
    }
}
