package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list of rows in a box: up/down (left/right for tabs) move the selection and fire goes to the
 * listener. The window of visible rows moves with ScrollUtil.scrollPosition. Left/right move
 * the selection inside the selected row's model.
 */
public final class PagedList extends ListItem {
	public Vector items = new Vector();
	public int selectedIndex;
	public boolean active;
	public boolean scrollable;
	/** Tabs: the rows stand side by side and a move fires the listener. */
	public boolean horizontal;
	public int innerWidth;
	private int scrollTop;
	private int updatedFrame = -1;

	public final void setWidth(int width) {
		this.width = width;
		// room for the scroll bar
		this.innerWidth = width - 6;
	}

	public final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final void addItem(ListItem item) {
		items.addElement(item);
	}

	public final ListItem getSelectedItem() {
		return (ListItem) items.elementAt(selectedIndex);
	}

	public final void focus() {
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		refresh();
	}

	public final void setSelection(int index) {
		selectedIndex = index;
		refresh();
	}

	public final void resetSelection() {
		scrollTop = 0;
		setSelection(0);
	}

	/** Only the selected row's model is active, and only while the list is. */
	public final void refresh() {
		for (int i = 0; i < items.size(); i++) {
			Object row = items.elementAt(i);
			if (row instanceof TextAreaListItem) {
				((TextAreaListItem) row).model.active = active && i == selectedIndex;
			}
		}
	}

	/** Rows that fit from scrollTop on, at least one. */
	private int visibleRows() {
		int h = 0;
		int n = 0;
		for (int i = scrollTop; i < items.size(); i++) {
			h += ((ListItem) items.elementAt(i)).height;
			if (h > height && n > 0) {
				break;
			}
			n++;
		}
		return Math.max(n, 1);
	}

	private void move(int step) {
		selectedIndex += step;
		int visible = visibleRows();
		if (selectedIndex < scrollTop) {
			scrollTop = ScrollUtil.scrollPosition(false, scrollTop, selectedIndex - scrollTop, visible, items.size());
		} else if (selectedIndex >= scrollTop + visible) {
			scrollTop = ScrollUtil.scrollPosition(false, scrollTop, selectedIndex - scrollTop - visible + 1, visible, items.size());
		}
		refresh();
		if (horizontal && listener != null) {
			listener.onAction(this, step);
		}
	}

	/** Takes this frame's action once, however often it is called in the frame. */
	public final void update() {
		if (updatedFrame == GameScreen3.frameCounter) {
			return;
		}
		updatedFrame = GameScreen3.frameCounter;
		int action = Config.currentAction;
		if (action == (horizontal ? Canvas.LEFT : Canvas.UP) && selectedIndex > 0) {
			move(-1);
		} else if (action == (horizontal ? Canvas.RIGHT : Canvas.DOWN) && selectedIndex < items.size() - 1) {
			move(1);
		} else if (action == Canvas.FIRE && listener != null && items.size() > 0) {
			listener.onAction(this, action);
		} else if ((action == Canvas.LEFT || action == Canvas.RIGHT) && !horizontal && selectedIndex >= 0
				&& getSelectedItem() instanceof TextAreaListItem) {
			ListModel model = ((TextAreaListItem) getSelectedItem()).model;
			if (action == Canvas.LEFT && model.selectedIndex > 0) {
				model.selectedIndex--;
			} else if (action == Canvas.RIGHT && model.selectedIndex < model.selectableItems.size() - 1) {
				model.selectedIndex++;
			}
		}
	}

	public final void paint(Graphics g) {
		g.setClip(x, y, width, height);
		int rowY = y;
		for (int i = horizontal ? 0 : scrollTop; i < items.size() && rowY < y + height; i++) {
			ListItem row = (ListItem) items.elementAt(i);
			if (horizontal) {
				row.width = width / items.size();
				row.height = height;
				row.x = x + i * row.width;
				row.y = y;
			} else {
				row.x = x;
				row.y = rowY;
				rowY += row.height;
			}
			if (i == selectedIndex) {
				g.setColor(active || horizontal ? 0xD5E8F5 : 0xEEEEEE);
				g.fillRect(row.x, row.y, horizontal ? row.width : innerWidth, row.height);
			}
			row.paint(g);
		}
		if (scrollable && items.size() > 1) {
			g.setColor(0x3C83);
			g.fillRect(x + width - 4, y + height * scrollTop / items.size(), 3, height * visibleRows() / items.size());
		}
		g.setClip(0, 0, 240, 320);
	}

	private int rowAtPointer() {
		if (!ListLayout.isInRect(Config.pointerX, Config.pointerY, x, y, width, height)) {
			return -1;
		}
		for (int i = horizontal ? 0 : scrollTop; i < items.size(); i++) {
			ListItem row = (ListItem) items.elementAt(i);
			if (ListLayout.isInRect(Config.pointerX, Config.pointerY, row.x, row.y, horizontal ? row.width : innerWidth, row.height)) {
				return i;
			}
		}
		return -1;
	}

	/** Selects the row under the pointer and hands the tap to it. */
	public final void pointerPressed() {
		int row = rowAtPointer();
		if (row >= 0) {
			if (horizontal && row != selectedIndex) {
				move(row - selectedIndex);
				return;
			}
			setSelection(row);
			getSelectedItem().pointerPressed();
		}
	}

	/** Fires when released on the selected row, on a row's model only when its item was hit. */
	public final void pointerReleased() {
		if (horizontal || selectedIndex < 0 || rowAtPointer() != selectedIndex) {
			return;
		}
		ListItem row = getSelectedItem();
		row.pointerReleased();
		if (listener != null && (!(row instanceof TextAreaListItem) || ((TextAreaListItem) row).model.clicked)) {
			listener.onAction(this, Canvas.FIRE);
		}
	}
}
