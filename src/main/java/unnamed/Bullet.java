package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything on the road that draws itself.
 */
public interface Bullet {
    void paint(Graphics g);
}
