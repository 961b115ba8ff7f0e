/*
 * Three system fonts built once at class load: small plain, small bold for buttons and titles, and
 * medium plain for list rows.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The client's fonts.
 */
final class AppFonts {
	static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	static final Font buttonFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	static final Font listFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
}
