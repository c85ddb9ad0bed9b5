package elmeTor;

/**
 * The device's full-screen canvas size, taken once at start by the first screen (MenuScreen).
 * A canvas whose size later differs from it has been rotated.
 */
final class ScreenSize {

    /**
     * Zero until MenuScreen's constructor sets them.
     */
    static int width;
    static int height;
}
