package elmeTor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
* This class is used to create the singleton instance for the app, and used to control the Intro, Menu and Help screen
*/
public class BroncoAdventure extends MIDlet {

    private MenuScreen menuScreen;
    private ImageUtil introScreen;
    private HelpScreen helpScreen;
    private GameScreen gameScreen;
    public static BroncoAdventure instance;
    public static int ScreenNo;
    static String appId = "";
    public static String isSoundOn = "";

    public BroncoAdventure() {
        appId = getAppProperty("App-ID");
        isSoundOn = getAppProperty("IsSoundOn");
        System.out.println("====" + appId);

        // Set before the screens below are created, so this MIDlet is already reachable through
        // instance while they are built.
        instance = this;
        ScreenNo = 0;


        menuScreen = new MenuScreen(this);
        introScreen = new ImageUtil(this);
        helpScreen = new HelpScreen(this);
        gameScreen = new GameScreen(this);

    }

    /**
     * Shows the screen that matches ScreenNo.
     */
    protected final void showCurrentScreen() {
        // ScreenNo values: 1 help, 2 resume the current round, 3 new round; 0 and any other value
        // show the intro screen here.
        if (ScreenNo == 1) {
            showHelpScreen();
        } else if (ScreenNo == 2) {
            resumeGame();
        } else if (ScreenNo == 3) {
            startGame();
        } else {
            Display.getDisplay(this).setCurrent(introScreen);
        }

    }

    public void constructorMainApp() {
    }

    /**
     * On first start ScreenNo is 0 and the menu is shown. Values above 3 leave the display
     * unchanged.
     */
    public void startApp() {
        if (ScreenNo == 0) { // first screen
            menuScreen.setRunning(true);
            Display.getDisplay(this).setCurrent(menuScreen);
        } else if (ScreenNo == 1) {
            showHelpScreen();
        } else if (ScreenNo == 2) {
            resumeGame();
        } else if (ScreenNo == 3) {
            startGame();
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    private void resumeGame() {
        Display.getDisplay(this).setCurrent(gameScreen);

    }

    /**
     * Runs destroyApp before telling the platform the MIDlet has finished.
     */
    final void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * Show Help Screen.
     */
    final void showHelpScreen() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(helpScreen);
    }

    /**
     * The round is reset before the canvas is shown, so this always begins a fresh round in the
     * play state.
     */
    final void startGame() {
        ScreenNo = 3;
       gameScreen.resetGame();
        GameScreen.state = GameScreen.STATE_PLAY;
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    /**
     * Failures from platformRequest are swallowed, so a URL that cannot be opened leaves the
     * current screen in place.
     */
    public void iOpenUrl(String url) {
        System.out.println("oepn URL" + url);
        try {
            platformRequest(url);
        } catch (Exception ex) {
        }
    }

}
