/*
 * Shows the MIDlet's name, version and vendor from the application properties as centred lines,
 * with the OK label drawn at the bottom right. enter reads the lines and leave drops them, so
 * paint needs enter to have run first. The key -7 returns to whichever screen id the last onAction
 * call stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The main menu's about entry: the MIDlet's name, version and vendor from the JAD.
 */
public final class AboutScreen
        extends Screen {

    String[] lines;
    /**
     * Defaults to 0, the main menu's screen id.
     */
    private int returnTarget = 0;

    public final void paint(Graphics graphics) {
        Screen.clearScreen(graphics);
        Screen.drawTopBar(graphics);
        Screen.drawBottomBar(graphics);

        //确定键
        DrawUtil.drawAnchoredRegion(graphics, GameScreen2.buttonImage,
                0, GameScreen2.buttonHeight * 1,
                GameScreen2.buttonWidth, GameScreen2.buttonHeight,
                0, 237,
                317,
                Graphics.RIGHT | Graphics.BOTTOM);

        graphics.setColor(0xFFFFFF);
        graphics.setFont(Fonts.font);
        for (int i = 0; i < lines.length; i++) {
            // Lines start at y 42 and step down one font height each, centred on x 120, the middle
            // of the 240-pixel screen.
            graphics.drawString(lines[i], 120, 42 + Fonts.lineHeight * i,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void enter() {
        MIDlet midlet = GameScreen2.getInstance().midlet;
        lines = new String[] {midlet.getAppProperty("MIDlet-Name"),
                midlet.getAppProperty("MIDlet-Version"),
                midlet.getAppProperty("MIDlet-Vendor")};
    }

    public final void update() {
        if (Input.getInstance().isKeyPressed(-7)) {
            // Switching screens calls leave here, which clears lines until the next enter.
            GameScreen2.getInstance().onAction(returnTarget);
        }
    }

    public final void leave() {
        lines = null;
    }

    public final void onAction(int target) {
        // GameScreen2.showScreen sets this before entering the screen.
        this.returnTarget = target;
    }
}
