/*
 * Draws a list item as a filled rectangle, light grey when idle and blue when active, and lets
 * subclasses draw the content. drawButton uses the selected flag to choose between the two paths.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Button extends ListItem {

    public boolean selected;

    public Button() {



    }

    public void drawIdle(Graphics g) {
        g.setColor(0xD5D5D5);
        g.fillRect(x, y, width, height);
        drawContent(g);
    }

    public void drawActive(Graphics g) {
        g.setColor(0x59A9DE);
        // 画填充的矩形
        g.fillRect(x, y, width, height);
        drawContent(g);
    }

    public void drawBackground(Graphics g, int flag) {

        g.setColor(0x59A9DE);
        // 画填充的矩形
        g.fillRect(x, y, width, height);



    }

    public final void drawButton(Graphics g) {

        // On the selected path the background and the active fill use the same colour. drawActive
        // and drawIdle call drawContent themselves, and this method calls it again.
        if (selected) {
            drawBackground(g, backgroundMode);
            drawActive(g);
            drawContent(g);
        } else {
            drawIdle(g);
            drawContent(g);
        }

    }

}
