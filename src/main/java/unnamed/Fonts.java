package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The road game's one text font and its line height.
 */
public final class Fonts {
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final int lineHeight = font.getHeight();
}
