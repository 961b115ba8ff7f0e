package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One drawable entry: a row of a PagedList, a component of a page, or a text inside a ListModel.
 * kind tells rows apart: 0 a data row, 1 the pager row, 2 the empty row.
 */
public class ListItem {
	public int x;
	public int y;
	public int width;
	public int height;
	public int kind;
	public String text;
	public Font font;
	public int color;
	public int offsetY;
	public int marginLeft;
	public int marginRight;
	public int backgroundMode;
	/** Gets onAction(this, code) when the item is pressed. */
	public BaseScreen listener;

	public ListItem() {
	}

	public ListItem(int color, String text, Font font) {
		this.color = color;
		this.text = text;
		this.font = font;
		this.width = font.stringWidth(text);
		this.height = font.getHeight() + 4;
	}

	public void paint(Graphics g) {
		drawContent(g);
	}

	public void drawContent(Graphics g) {
		if (text != null) {
			g.setFont(font);
			g.setColor(color);
			g.drawString(text, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void press() {
		if (listener != null) {
			listener.onAction(this, 8);
		}
	}

	public void pointerPressed() {
	}

	public void pointerReleased() {
	}
}
