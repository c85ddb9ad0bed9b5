package elmeTor;

import java.util.TimerTask;

/**
 * Repaints the game canvas; each repaint is one game tick.
 */
final class GameTimerTask extends TimerTask {

    private GameScreen gameScreen;

    GameTimerTask(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    /**
     * Called on the Timer's thread; repaint only asks the display to paint later.
     */
    public void run() {
        gameScreen.repaint();
    }
}
