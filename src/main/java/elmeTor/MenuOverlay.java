package elmeTor;

import javax.microedition.lcdui.Graphics;

/**
 * The menu: Play, Help and Exit, one under the other. Up and down move the highlight; select, or a
 * tap on an item, acts on it.
 */
final class MenuOverlay {

    private static String[] items = {"Play", "Help", "Exit"};
    private BroncoAdventure midlet;
    private int selectedIndex;
    private int width;
    private int height;
    private int itemX;
    private int itemY;
    private int itemWidth;
    private int itemHeight;

    MenuOverlay(BroncoAdventure midlet) {
        this.midlet = midlet;
    }

    /**
     * Lays the items out for a w x h screen: half the width, centred, from a third of the height.
     */
    void init(int w, int h) {
        width = w;
        height = h;
        itemWidth = w / 2;
        itemHeight = h / 10;
        itemX = (w - itemWidth) / 2;
        itemY = h / 3;
    }

    void draw(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < items.length; i++) {
            int y = itemTop(i);
            g.setColor(i == selectedIndex ? 0x00ff00 : 0x808080);
            g.fillRect(itemX, y, itemWidth, itemHeight);
            g.setColor(0, 0, 0);
            // Centres the label vertically in its box, using the current font's height.
            g.drawString(items[i], width / 2, y + (itemHeight - g.getFont().getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Other key codes are ignored.
     */
    void handleKey(int keyCode) {
        switch (keyCode) {
            case -1: {              //up
                // Adding items.length before taking one away keeps the value from going negative,
                // so up from Play wraps to Exit: (0 + 3 - 1) % 3 = 2.
                selectedIndex = (selectedIndex + items.length - 1) % items.length;
                break;
            }
            case -2: {              //down
                selectedIndex = (selectedIndex + 1) % items.length;
                break;
            }
            case -5: {              //select
                select(selectedIndex);
                break;
            }
        }
    }

    void handlePointerReleased(int x, int y) {
        for (int i = 0; i < items.length; i++) {
            int top = itemTop(i);
            // Half-open box; a tap between items matches none and does nothing.
            if (x >= itemX && x < itemX + itemWidth && y >= top && y < top + itemHeight) {
                selectedIndex = i;
                select(i);
            }
        }
    }

    private int itemTop(int index) {
        // Items are 1.5 heights apart, leaving half a height between them; at 240x320, itemHeight
        // is 32 and the tops are 106, 154 and 202.
        return itemY + index * itemHeight * 3 / 2;
    }

    private void select(int index) {
        if (index == 0) {
            midlet.startGame();
        } else if (index == 1) {
            midlet.showHelpScreen();
        } else {
            midlet.quit();
        }
    }
}
