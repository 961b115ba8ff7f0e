/*
 * Draws a text button in one of three styles, centring the label with ListLayout, and reports
 * pointer presses to its listener. The constructors size the button from the font, and create or
 * the width constructor replace that width. Button's drawButton calls drawIdle or drawActive,
 * while the empty drawContent and drawBackground here leave all painting to those two methods.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LabelButton extends Button {


    public boolean enabled = true;

    // 按钮风格
    public byte style = 0;

    /**
     * create replaces the constructor's width with the text width plus 8; text 50 wide gives 58.
     */
    public static LabelButton create(String text, Font font) {
        int txtw = font.stringWidth(text);
        LabelButton lb = new LabelButton(text, font);
        lb.width = 2 + txtw + 2 + 4;
        return lb;
    }

    /**
     * The given width replaces the one computed from the text.
     */
    public LabelButton(String text, Font f, int width) {
        this(text, f);
        this.width = width;
    }

    public LabelButton(String text, Font f) {

        this.text = text;
        this.font = f;
        int txtw = f.stringWidth(text);
        // The height adds 4 to the font height, and the width adds 24 to the text width; text 50
        // wide gives 74.
        height = this.font.getHeight() + 4;
        width = txtw + 10 + 10 + 4;
    }

    /**
     * Left empty because Button calls drawContent after drawIdle and drawActive, which already
     * draw the label.
     */
    public final void drawContent(Graphics g) {
    }

    public final void drawIdle(Graphics g) {

        if (this.font != null) {
            g.setFont(this.font);
        }
        // Idle: styles 0 and 2 fill a light background, style 1 draws orange text only, and any
        // other style draws nothing. Disabled text is always grey-blue.
        switch (style) {
            case 0:
            case 2:
                g.setColor(0xC1D5E0);
                g.fillRect(x, y,
                        width, height);
                if (enabled) {
                    g.setColor(0x0);
                } else {

                    g.setColor(0x607B8B);
                }
                // The text is centred on the button's midpoint; x 10 and width 58 give a centre x
                // of 39.
                ListLayout.drawCenteredString(g, text, x +
                        (width >> 1), y +
                        (height >> 1));
                break;
            case 1:
                if (enabled) {
                    g.setColor(0xFF8F00);
                } else {

                    g.setColor(0x607B8B);
                }
                ListLayout.drawCenteredString(g, text, x +
                        (width >> 1), y +
                        (height >> 1));
                break;
        }
    }

    public final void drawActive(Graphics g) {

        if (this.font != null) {
            g.setFont(this.font);
        }
        // Active: every style fills blue (grey when disabled), style 2 uses white text, and styles
        // 0 and 1 use black text.
        switch (style) {
            case 0:
            case 1:
                if (enabled) {
                    g.setColor(0x3296D4);
                } else {

                    g.setColor(0x969696);
                }
                g.fillRect(x, y,
                        width, height);

                if (enabled) {
                    g.setColor(0x0);
                } else {

                    g.setColor(0x607B8B);
                }
                ListLayout.drawCenteredString(g, text, x +
                        (width >> 1), y +
                        (height >> 1));
                break;
            case 2:
                if (enabled) {
                    g.setColor(0x3296D4);
                } else {

                    g.setColor(0x969696);
                }
                g.fillRect(x, y,
                        width, height);

                if (enabled) {
                    g.setColor(0xffffff);
                } else {

                    g.setColor(0x607B8B);
                }
                ListLayout.drawCenteredString(g, text, x +
                        (width >> 1), y +
                        (height >> 1));
                break;
        }


    }

    public final void drawBackground(Graphics g, int flag) {
    }

    /**
     * Tests the pointer position last recorded in Config against the button bounds, including the
     * left and top edges, and passes action 1 to the listener if one is set.
     */
    public final void checkPress() {


        if (ListLayout.isInRect(Config.pointerX,
                Config.pointerY, x, y,
                width, height)) {
            System.out.println(
                    "**********button has pressed*********************");
            if (listener
                    != null) {

                listener.onAction(this, 1);
            }
        }

    }

}
