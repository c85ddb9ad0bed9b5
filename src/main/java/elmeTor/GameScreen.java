/*
 * Runs a side-scrolling horse game on a full-screen canvas, where paint both draws the scene and,
 * while play is live, advances the game by one tick. initGame builds the ground, a pool of five
 * obstacles and the horse once, and resetGame returns them and the counters to a fresh round that
 * opens behind a ready image. Each tick scrolls the ground, moves the one active obstacle, checks
 * pixel collisions that drain energy and make the horse stumble, and scores an obstacle that
 * leaves the screen untouched; energy reaching zero ends the round. Key and pointer handlers flip
 * the shared flags paused, active and speeding, and move selectedIndex over the top banner, the
 * game and the bottom banner, whose links open through the MIDlet. In STATE_MENU, drawing and
 * input pass to the MenuOverlay instead.
 */
package elmeTor;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Ground;
import unnamed.Horse;
import unnamed.Obstacle;

public final class GameScreen extends Canvas
        {

    /**
     * Only created when still null in initGame, so one GameTimerTask is scheduled per canvas.
     */
    private Timer timer;
    /**
     * Index of the game itself in the selection cycle; handleMenuAction and drawBanners treat 0 as
     * the top banner and playIndex + 1 as the bottom banner.
     */
    private int playIndex = 1;
    public int screenHeight = ScreenSize.height;
    public int screenWidth = ScreenSize.width;
    /**
     * 15 on screens at most 320 pixels tall, else 0; both banner strips move that many pixels
     * toward the screen edges.
     */
    private static int adOffset = 0;
    private int selectedIndex = playIndex;
    /**
     * Lower and upper bounds of the up/down selection cycle, set in initGame from menuFlags.
     */
    private int firstIndex;
    private int lastIndex;
    /**
     * The first entry lets the top banner join the selection cycle, the second the bottom banner;
     * with both true, firstIndex is 0 and lastIndex is 2.
     */
    private static boolean[] menuFlags = {true, true};
    /**
     * False whenever the canvas size differs from ScreenSize, which blocks input and replaces the
     * game with a notice.
     */
    private boolean sizeOk = true;
    public static boolean active = true;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static int STATE_PLAY = 1;
    private static int STATE_PAUSE = 2;
    public static int STATE_MENU = 3;
    public static int state = STATE_PLAY;
    private BroncoAdventure midlet;
    //Custom game components

    private Ground ground;
    private int obstacleCount = 5;
    /**
     * Loop counter shared by initGame, resetGame, paint, checkCollisions and resetSprites, so none
     * of those loops may call another of these methods from inside its body.
     */
    private int obstacleIndex;
    private Obstacle[] obstacles = new Obstacle[obstacleCount];
    private Horse horse;
    private MenuOverlay menuOverlay;

    /**
     * Counts paint calls: it times the ready image, runs as the tick counter (wrapped above 10000)
     * and times the game over screens.
     */
    private int frameCount;

    public int distance;
    private int canvasWidth;
    private int topLimit;
    private int bottomLimit;
    /**
     * Advanced once per live tick; a new obstacle can only spawn when it is a multiple of 140.
     */
    private int spawnTimer;
    /**
     * Static and refreshed from ScoreStore on every live tick by saveHighScore.
     */
    private static double highScore = 0;
    //Startup booleans
    private boolean started;
    private Image gameOverImage;
    private boolean gameOver;
    private boolean paused;
    private boolean showReady;
    private Image readyImage;
    private Image pauseImage;
    private int activeObstacle;
    private boolean horseRunning;
    private boolean obstacleActive;
    /**
     * Set by the first collision with the current obstacle, so one obstacle costs energy once and
     * earns no point.
     */
    private boolean obstacleHit;
    private int score;
    /**
     * Length of the energy bar in half-pixels; every collision subtracts damage, clamped at zero.
     */
    private int energy;
    private int damage;
    private boolean speeding;
    private boolean stumbling;
    private int boostTicks;
    /**
     * Counts the ten ticks of a stumble.
     */
    private int stumbleTicks;
    private Image scoreBox;

    /**
     * Creates the game canvas.
     */
    GameScreen(BroncoAdventure midlet) {

        // Create a new Canvas in full screen mode
        setFullScreenMode(true);
        this.midlet = midlet;
        if (screenHeight <= 320) {
            adOffset = 15;
        } else {
            adOffset = 0;
        }
        menuOverlay = new MenuOverlay(this.midlet);
        initGame();
    }

    private void initGame() {
        ground = new Ground(this);
        for (int i = 0; i < obstacleCount; i++) {
            obstacles[i] = new Obstacle(this);
        }
        horse = new Horse(this);
        if (GameScreen.menuFlags[0]) {
            this.firstIndex = 0;
        } else {
            this.firstIndex = this.playIndex;
        }
        if (GameScreen.menuFlags[1]) {
            this.lastIndex = this.playIndex + 1;
        } else {
            this.lastIndex = this.playIndex;
        }
        try {
            ImageUtil.resizeImage(Image.createImage("/res/add.png"), this.screenWidth, 50);
            // On a 240 by 320 screen this gives a 194 by 108 game over image, 141 by 78 pause and
            // ready images and a 49 by 40 score box.
            gameOverImage = ImageUtil.resizeImage(Image.createImage("/res/items/score/gameover.png"), (int) (this.screenWidth * 0.8083333333333333), (int) (this.screenHeight * 0.3375));
            pauseImage = ImageUtil.resizeImage(Image.createImage("/res/items/score/pause.png"), (int) (this.screenWidth * 0.5875), (int) (this.screenHeight * 0.24375));
            readyImage = ImageUtil.resizeImage(Image.createImage("/res/items/score/ready.png"), (int) (this.screenWidth * 0.5875), (int) (this.screenHeight * 0.24375));
            scoreBox = ImageUtil.resizeImage(Image.createImage("/res/item/decorator/blnk.png"), (int) (this.screenWidth * 0.208333), (int) (this.screenHeight * 0.125));
        } catch (IOException e) {
            // If a load fails, the images after it stay null.
            System.out.println("Exception loadImage--MyGameCanvas " + e);
        }
        this.menuOverlay.init(this.screenWidth, this.screenHeight);
        ground.reset();
        for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
            obstacles[obstacleIndex].init(obstacleIndex);
        }
        horse.init();
        // The sprites are built before resetGame, which reaches every obstacle's sprite, and
        // before paint draws horse.sprite.
        resetSprites();
        resetGame();
        if (timer == null) {
            this.timer = new Timer();
            // First tick after 100 ms, then one every 50 ms.
            timer.schedule(new GameTimerTask(this), 100, 50);
        }
    }

    public final void resetGame() {

        ground.reset();
        showReady = true;
        paused = false;
        gameOver = false;
        started = false;
        horseRunning = false;
        active = true;
        obstacleActive = false;
        obstacleHit = false;
        stumbling = false;
        selectedIndex = playIndex;
        distance = 0;
        // The play area for touches runs between the two limits, both measured from the bottom
        // banner's height.
        canvasWidth = this.getWidth();
        topLimit = HelpScreen.bottomBanner.getHeight();
        bottomLimit = this.getHeight() - HelpScreen.bottomBanner.getHeight();
        // The ground is started after reset so each round scrolls from its start position.
        ground.start();
        //hide every obstacle
        for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
            obstacles[obstacleIndex].getSprite().setVisible(false);
        }
        horse.reset();
        horse.resetAnimation();
        frameCount = 0;
        score = 0;
        // Starting at 50 means the first obstacle spawns when the counter reaches 140, 90 live
        // ticks after the ready image.
        spawnTimer = 50;
        // On a 320 pixel tall screen energy is 80 and damage 8, so ten hits end the round.
        energy = screenHeight / 4;
        damage = screenHeight / 40;
    }

    protected final void sizeChanged(int w, int h) {

        // Any size other than the one the game was laid out for, such as a rotated screen, marks
        // the canvas unusable.
        if (w == ScreenSize.width && h == ScreenSize.height) {
            sizeOk = true;
        } else {
            sizeOk = false;

        }
    }

    protected final void paint(Graphics g) {
        if (!sizeOk) {
            // Stops the game logic while the notice is up; nothing in sizeChanged sets it back to
            // true.
            active = false;

            int cw = this.getWidth();
            int ch = this.getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, cw, ch);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", cw / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", cw / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", cw / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", cw / 2, 115, Graphics.HCENTER | Graphics.TOP);

            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenWidth, screenHeight);
        //clear the screen
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);
        if (state == STATE_PLAY) {
            ground.draw(g);
            for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
                obstacles[obstacleIndex].draw(g);
            }
            horse.sprite.paint(g);

            g.drawImage(scoreBox, screenWidth - scoreBox.getWidth(), topLimit, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 255, 255);
            g.drawString("Point", screenWidth - scoreBox.getWidth() / 2, topLimit + scoreBox.getHeight() / 16, Graphics.HCENTER | Graphics.TOP);
            g.setColor(255, 255, 255);
            g.drawString(score + " ", screenWidth - scoreBox.getWidth() / 2, topLimit + scoreBox.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            g.setColor(255, 255, 0);
            // The bar is drawn at twice energy, so a full bar (screenHeight / 4 doubled) fills the
            // red outline of height screenHeight / 2.
            g.fillRect(screenWidth / 16 - screenWidth / 48, screenHeight / 4, screenWidth / 48, energy << 1);
            g.setColor(255, 0, 0);
            g.drawRect(screenWidth / 16 - screenWidth / 48, screenHeight / 4, screenWidth / 48, screenHeight / 2);
            if (paused) {
                g.drawImage(pauseImage, screenWidth / 2 - pauseImage.getWidth() / 2, screenHeight / 2 - pauseImage.getHeight() / 2, 0);
            }
            if (showReady) {
                g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                // The ready image stays for 61 paints, then frameCount restarts for the round.
                if (frameCount > 60) {
                    showReady = false;
                    frameCount = 0;
                }
                frameCount++;
            }
            // Game logic only runs here, so each paint while live is one tick of play.
            if (active && !gameOver && !paused && !showReady) {
                ground.scrollBack();
                ground.scrollFront();
                if (horseRunning) {
                    // Running frames 7 to 11 step on once every 5 ticks; the else branch only sees
                    // frames above 11, such as the stumble frame 12, and restarts the animation.
                    if (horse.sprite.getFrame() >= 7 && horse.sprite.getFrame() <= 11) {
                        if (horse.tickCount % 5 == 0) {
                            horse.frameIndex += 1;
                            horse.frame = horse.frameIndex;
                        }
                        horse.tickCount++;
                    } else if (horse.sprite.getFrame() >= 11) {
                        System.out.println("horseSprite.getFrame()" + horse.sprite.getFrame());
                        horse.resetAnimation();
                    }
                }


                // While key 5 is held the ground runs at width / 30 and width / 24 every tick, 8
                // and 10 pixels on a 240 wide screen; boostTicks ends each tick at 0.
                if (speeding) {
                    if (boostTicks < 15) {
                        boostTicks++;
                        ground.backSpeed = screenWidth / 30;
                        ground.frontSpeed = screenWidth / 24;
                    }
                    boostTicks = 0;
                }

                // Collisions are checked before the obstacle moves, so a hit reflects the
                // positions drawn in this same paint.
                checkCollisions();

                //spawn next obstacle
                if (!obstacleActive && spawnTimer % 140 == 0) {
                    // A random pool slot is chosen and spawned; only one obstacle is live at a
                    // time, and the next waits for spawnTimer to reach a multiple of 140 again.
                    activeObstacle = new Random().nextInt(obstacleCount);
                    obstacleActive = true;
                    obstacleHit = false;
                    obstacles[activeObstacle].spawn(activeObstacle);

                }
                if (obstacleActive) {
                    //become visible
                    obstacles[activeObstacle].getSprite().setVisible(true);
                    obstacles[activeObstacle].move();
                    //hide it once it has left the screen

                    if (obstacles[activeObstacle].getSprite().getX() + obstacles[activeObstacle].getSprite().getWidth() < 0) {
                        // The obstacle has passed once its right edge is left of x = 0; it scores
                        // only if it was never hit.
                        obstacleActive = false;
                        obstacles[activeObstacle].getSprite().setVisible(false);
                        if (!obstacleHit) {
                            score++;
                        }
                    }
                }
                spawnTimer++;
                if (frameCount > 10000) {
                    frameCount = 0;
                } else {
                    frameCount++;
                }
                // Frames 0 to 5 step forward by one each tick; from frame 6 up the sprite is held
                // on horse.frame.
                if (horse.sprite.getFrame() >= 6) {
                    horse.sprite.setFrame(horse.frame);
                } else {
                    horse.sprite.nextFrame();
                }

                // A stumble holds frame 12, drops the horse 1 pixel and halts the ground for 10
                // ticks, then lifts it 10 pixels, undoing the drop, and restores the normal speeds
                // of width / 120 and width / 48.
                if (stumbling) {
                    if (stumbleTicks < 10) {
                        stumbleTicks++;
                        horse.frameIndex = 12;
                        horse.frame = horse.frameIndex;
                        horse.sprite.setFrame(horse.frame);
                        horse.sprite.move(0, 1);
                        ground.backSpeed = 0;
                        ground.frontSpeed = 0;
                    } else {
                        stumbleTicks = 0;
                        stumbling = false;
                        horse.resetAnimation();
                        horse.sprite.move(0, -10);
                        ground.backSpeed = screenWidth / 120;
                        ground.frontSpeed = screenWidth / 48;
                    }
                }

                // Setting gameOver here stops the logic from the next paint and shows the end
                // screens in this one.
                if (energy == 0) {
                    gameOver = true;
                }

                // The stored best is read and, when beaten, rewritten on every live tick.
                saveHighScore();
            }
            if (gameOver) {
                // The image shows until frameCount reaches a multiple of 60; from then on
                // frameCount is held at 0, so the score page stays. Ending at 130, the image lasts
                // 50 paints.
                if (frameCount % 60 == 0) {
                    // A negative best score is replaced by 0 and written under its own key.
                    if (0.0 > highScore) {
                        highScore = 0.00;
                        ScoreStore.write("MAXscore", "" + highScore);
                    }
                    g.setFont(this.font);
                    g.setColor(255, 255, 255);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    g.setColor(255, 0, 0);
                    g.drawString("Your Best Score is :", screenWidth / 2, screenHeight / 3 - font.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    g.drawString("" + highScore, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("Your Current Score is :", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("" + score, screenWidth / 2, screenHeight / 2 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    g.drawString("Press Back to Play Again", screenWidth / 2, 2 * screenHeight / 3 + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    frameCount = 0;
                } else {
                    g.drawImage(gameOverImage, this.getWidth() / 2 - gameOverImage.getWidth() / 2, this.getHeight() / 2 - gameOverImage.getHeight() / 2, 0);
                    frameCount++;
                }
            }
            drawBanners(g);
            // The back button sits in the bottom-right corner, matching the tap area tested in
            // pointerPressed and pointerReleased.
            g.drawImage(ImageUtil.backButton, screenWidth - ImageUtil.backButton.getWidth(), screenHeight - ImageUtil.backButton.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (state == STATE_MENU) {
            menuOverlay.draw(g);
        }

    }

    private void saveHighScore() {

        String readScore;
        // An empty stored value counts as no best score; an unparsable one leaves highScore
        // unchanged.
        if ((readScore = ScoreStore.read("HighScore")).length() != 0) {
            try {
                highScore = Double.parseDouble(readScore);
            } catch (NumberFormatException e) {
            }
        } else {
            highScore = 0;
        }
        // Equal scores also rewrite, and a best of 0 is always replaced. Since highScore is a
        // double, the stored text looks like 5.0.
        if (this.highScore <= this.score || this.highScore == 0) {
            highScore = score;
            ScoreStore.write("HighScore", "" + highScore);
        }
    }

    private void checkCollisions() {
        // Skipped once the current obstacle has hit, until a new obstacle clears obstacleHit.
        if (!obstacleHit && energy > 0) {
            for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
                // Checks pixel-level overlap against every obstacle in the pool, hidden ones
                // included.
                if (obstacles[obstacleIndex].getSprite().collidesWith(horse.sprite, true)) {
                    energy = Math.max(energy - damage, 0);
                    obstacleHit = true;
                    stumbling = true;
                }
            }
        }
    }
    //create the obstacle and horse sprites

    private void resetSprites() {
        for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
            obstacles[obstacleIndex].createSprite();
        }
        // The horse strip holds 13 equal frames side by side, numbered 0 to 12.
        horse.sprite = new Sprite(horse.image, horse.image.getWidth() / 13, horse.image.getHeight());
    }

    protected final void keyPressed(int keyCode) {
        if (!sizeOk) {
            return;
        }
        if (state == STATE_PLAY) {
            switch (keyCode) {
                // Negative key codes are soft and navigation keys as reported by the device.
                case -7: {              //right soft key
                    midlet.showHelpScreen();
                    break;
                }
                case -5: {              //select
                    handleMenuAction();
                    break;
                }
                case -2: {              //down
                    if (!paused) {
                        paused = true;
                    }
                    // Down pauses and moves the selection; from 1 it goes to 2, then 3 wraps to 0.
                    // active is set before the wrap, so it stays false after wrapping to 0.
                    selectedIndex++;

                    if (selectedIndex != playIndex) {
                        active = false;
                    }
                    if (selectedIndex == playIndex) {
                        active = true;
                    }
                    if (selectedIndex > lastIndex) {
                        selectedIndex = firstIndex;
                    }
                    if (selectedIndex == playIndex && !paused && !showReady) {
                        paused = true;
                    }

                    break;
                }
                case -1: {              //up
                    if (!paused) {
                        paused = true;
                    }
                    // Up mirrors down: from 0 it goes to -1, which wraps to lastIndex with active
                    // false.
                    selectedIndex--;

                    if (selectedIndex != playIndex) {
                        active = false;
                    }
                    if (selectedIndex == playIndex) {
                        active = true;
                    }
                    if (selectedIndex < firstIndex) {
                        selectedIndex = lastIndex;
                    }
                    if (selectedIndex == playIndex && !paused) {
                        paused = true;
                    }

                    break;
                }
                case KEY_POUND:{
                    paused = false;
                    active = true;
                    break;
                }
                case KEY_STAR:{              //pause
                    paused = true;
                    active = false;
                    break;
                }
                // Key 5 starts the run and the speed boost; keyReleased ends the boost.
                case KEY_NUM5: {
                    if (!gameOver && !paused) {
                        horse.startRunning();
                        horseRunning = true;
                        speeding = true;
                    }
                    break;
                }
            }
        } else {
            menuOverlay.handleKey(keyCode);
        }

        // Repaints after every key so the change shows at once.
        repaint();
    }

    protected final void keyReleased(int keyCode) {
        if (!sizeOk) {
            return;
        }
        // Releases are ignored while inactive, except 5's, which ends the boost even while paused.
        if (!active && keyCode != KEY_NUM5) {
            return;
        }

        switch (keyCode) {
            case -7: {              //right soft key
                active = false;
                midlet.showHelpScreen();
                break;
            }
            // Restores the normal scroll speeds of width / 120 and width / 48.
            case KEY_NUM5: {
                speeding = false;
                ground.backSpeed = screenWidth / 120;
                ground.frontSpeed = screenWidth / 48;
                break;
            }
        }
    }

    private void handleMenuAction() {

        // Selecting a banner pauses the game before asking the platform to open its link; failures
        // are ignored. Any other index resumes play.
        if (selectedIndex == 0) {

            paused = true;
            active = false;
            try {
                midlet.platformRequest(HelpScreen.topBannerUrl);
            } catch (Exception ex) {
            }
        } else if (selectedIndex == playIndex + 1) {
            paused = true;
            active = false;
            try {
               midlet.platformRequest(HelpScreen.bottomBannerUrl);
            } catch (Exception ex) {
            }
        } else {
            if (paused) {
                paused = false;
            }

            selectedIndex = playIndex;
            active = true;

        }
    }

    private void drawBanners(Graphics g) {
        try {

            // A 2 pixel green line marks the selected banner, under the top banner or above the
            // bottom one.
            if (selectedIndex == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - adOffset, screenWidth, 2);
            }
            if (selectedIndex == playIndex + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, screenHeight - 50 - 2 + adOffset, screenWidth, 2);
            }
            
            // The top banner is anchored by its bottom edge at 50 - adOffset and the bottom banner
            // by its top edge at screenHeight - 50 + adOffset; on a 320 pixel screen these are 35
            // and 285.
            g.drawImage(HelpScreen.topBanner, this.getWidth() / 2 - HelpScreen.topBanner.getWidth() / 2, 50 - adOffset, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(HelpScreen.bottomBanner, this.getWidth() / 2 - HelpScreen.bottomBanner.getWidth() / 2, screenHeight - 50 + adOffset, Graphics.TOP | Graphics.LEFT);

        } catch (Exception e) {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }

    protected final void pointerPressed(int x, int y) {
        // The back button is checked first, so it works even while the game is inactive.
        if (x > screenWidth - ImageUtil.backButton.getWidth() && y > screenHeight - ImageUtil.backButton.getHeight()) {
            midlet.showHelpScreen();
            return;
        }
        // Touches are dropped only when the game is inactive without being paused.
        if (!active && !paused) {
            return;
        }
        handlePointer(x, y);
    }

    private void handlePointer(int x, int y) {
        // Taps in either banner strip select that banner and act on it at once.
        if (y >= screenHeight - 50 + adOffset) {
            selectedIndex = playIndex + 1;
            handleMenuAction();
        } else if (y < (50 - adOffset)) {
            selectedIndex = 0;
            handleMenuAction();
        }

        // A touch in the play area starts the run without the speed boost that key 5 gives.
        if (x > 0 && x < canvasWidth && y > topLimit && y < bottomLimit) {

            if (gameOver || paused) {
                return;
            } else {
                horse.startRunning();
                horseRunning = true;
            }
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (!sizeOk) {
            return;
        }
        if (state == STATE_PLAY || state == STATE_PAUSE) {
            // While paused, a release anywhere across a band one pause image height above and
            // below the middle of the screen resumes play.
            if (x > 0 && x < screenWidth && y > this.getHeight() / 2 - pauseImage.getHeight() && y < this.getHeight() / 2 + pauseImage.getHeight() && paused) {
                paused = false;
                selectedIndex = playIndex;
                active = true;
            }
            if (x > screenWidth - ImageUtil.backButton.getWidth() && y > screenHeight - ImageUtil.backButton.getHeight()) {
                active = false;
                midlet.showHelpScreen();
                return;
            }

        } else {
            menuOverlay.handlePointerReleased(x, y);
        }

    }

    protected final void pointerDragged(int x, int y) {
        // Dragging repeats the press handling, without the sizeOk and back button checks.
        handlePointer(x, y);
    }
}
