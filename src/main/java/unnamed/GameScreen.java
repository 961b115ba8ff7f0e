/*
 * Paints a black screen with the top bar; entering with Config.screenCode 98 calls
 * Backend.goToStart instead of the base enter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class GameScreen extends BaseScreen
{
    public final void paint(Graphics graphics)
    {
        clearScreen(graphics);
	drawTopBar(graphics);
    }

    public final void enter()
    {
        if (Config.screenCode == 98)
        {
	    Backend.goToStart();
            return;
        }
	super.enter();
    }
}
