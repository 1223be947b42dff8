package unnamed;

/**
 * One splash particle: a position and a size in pixels.
 */
public class Particle {
    /**
     * x, y and size share one pixel unit. Nothing here bounds them.
     */
    public int x;
    public int y;
    public int size;

    public Particle(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
