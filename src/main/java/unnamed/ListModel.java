package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The content of a TextAreaListItem: texts laid out line by line, some of them selectable.
 * Item x and y are relative to (drawX, drawY); the selected one of selectableItems is
 * highlighted while the model is active.
 */
public final class ListModel {
	public int indent;
	public int padding;
	public int spacingX;
	public int spacingY;
	public Font font = AppFonts.defaultFont;
	public boolean drawBorder;
	public Vector items = new Vector();
	public Vector selectableItems = new Vector();
	public boolean active;
	public int selectedIndex;
	public int preferredHeight;
	public int contentHeight;
	public int drawX;
	public int drawY;
	public int width;
	/** Set by pointerReleased when the pointer was released on the item it pressed. */
	public boolean clicked;
	private int pressedIndex = -1;

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void layout(int x, int y, int bottom, int height) {
		drawX = x;
		drawY = y;
		contentHeight = preferredHeight;
	}

	/** Puts the item on a new line. */
	public final void addItem(ListItem item) {
		item.x = indent;
		item.y = preferredHeight == 0 ? padding : preferredHeight - padding + spacingY;
		items.addElement(item);
		preferredHeight = item.y + item.height + padding;
	}

	/** Puts the item on the line of the last one, after it. */
	public final ListItem addItemInline(ListItem item) {
		if (items.size() == 0) {
			addItem(item);
			return item;
		}
		ListItem last = (ListItem) items.lastElement();
		item.x = last.x + last.width + spacingX;
		item.y = last.y;
		items.addElement(item);
		preferredHeight = Math.max(preferredHeight, item.y + item.height + padding);
		return item;
	}

	public final ListItem addItemInline(String text, int color) {
		return addItemInline(new ListItem(color, text, font));
	}

	public final ListItem addText(String text, int color) {
		ListItem item = new ListItem(color, text, font);
		addItem(item);
		return item;
	}

	public final void addWrappedText(String[] lines, int color) {
		for (int i = 0; i < lines.length; i++) {
			addText(lines[i], color);
		}
	}

	public final void addButton(String text, int color) {
		addText(text, color);
	}

	public final void setSelection(int index) {
		selectedIndex = index;
	}

	public final void paint(Graphics g) {
		if (drawBorder) {
			g.setColor(0x999999);
			g.drawRect(drawX, drawY, width, contentHeight);
		}
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			int index = selectableItems.indexOf(item);
			if (active && index >= 0 && index == selectedIndex) {
				g.setColor(0x59A9DE);
				g.fillRect(drawX + item.x - 2, drawY + item.y, item.width + 4, item.height);
			}
			g.setFont(item.font != null ? item.font : font);
			g.setColor(active && index >= 0 && index == selectedIndex ? 0xFFFFFF : item.color);
			g.drawString(item.text, drawX + item.x, drawY + item.y + 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	private int indexAtPointer() {
		for (int i = 0; i < selectableItems.size(); i++) {
			ListItem item = (ListItem) selectableItems.elementAt(i);
			if (ListLayout.isInRect(Config.pointerX, Config.pointerY, drawX + item.x, drawY + item.y, item.width, item.height)) {
				return i;
			}
		}
		return -1;
	}

	public final void pointerPressed() {
		pressedIndex = indexAtPointer();
		if (pressedIndex >= 0) {
			selectedIndex = pressedIndex;
		}
	}

	public final void pointerReleased() {
		clicked = pressedIndex >= 0 && pressedIndex == indexAtPointer();
		pressedIndex = -1;
	}
}
