package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for screens: enter and leave bracket active use, and update and paint run every frame.
 * Drawing assumes a 240×320 display.
 */
public abstract class Screen
{
    public abstract void enter();
    
    public abstract void update();
    
    public abstract void paint(Graphics g);
    
    public abstract void leave();
    
    public abstract void onAction(int a);
    
    public static void clearScreen(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
    }
    
    /**
     * The top and bottom bars are both 26 pixels high in the same colour.
     */
    public static void drawTopBar(Graphics g)
    {
        g.setColor(0x3c83);
        g.fillRect(0, 0, 240, 26);
    }
    
    public static void drawBottomBar(Graphics g)
    {
        g.setColor(0x3C83);
        g.fillRect(0, 320 - 26, 240, 26);
    }
}
