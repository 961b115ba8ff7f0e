package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Layout helpers shared by the client's pages.
 */
public final class ListLayout {

	public static void log(String message) {
		if (Backend.debugMode) {
			System.out.println(message);
		}
	}

	public static void drawCenteredString(Graphics g, String text, int centerX, int centerY) {
		g.drawString(text, centerX, centerY - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}

	public static boolean isInRect(int px, int py, int x, int y, int width, int height) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	/** The row an empty page shows (kind 2: neither a data row nor the pager). */
	public static TextAreaListItem createEmptyItem(int width, byte padding) {
		TextAreaListItem item = new TextAreaListItem();
		item.kind = 2;
		item.width = width;
		ListModel model = new ListModel();
		model.indent = 5;
		model.padding = padding;
		item.setModel(model);
		model.addText("Нет данных", 0);
		item.setModel(model);
		return item;
	}

	/** The pager row: the page figures and a button for each page that there is. */
	public static void addPager(PagedList list, int width, int pages, int page) {
		if (pages <= 1) {
			return;
		}
		TextAreaListItem item = new TextAreaListItem();
		item.kind = 1;
		item.width = list.innerWidth;
		ListModel model = new ListModel();
		model.indent = 5;
		model.padding = (byte) (width / 40);
		item.setModel(model);
		model.addText(page + "/" + pages, 0);
		if (page > 1) {
			model.selectableItems.addElement(model.addText("Предыдущая страница", 0x59A9DE));
		}
		if (page < pages) {
			model.selectableItems.addElement(model.addText("Следующая страница", 0x59A9DE));
		}
		model.setSelection(0);
		item.setModel(model);
		list.addItem(item);
		item.setModel(model);
	}

	/** The text in lines that fit a list row; '\n' breaks a line. */
	public static String[] formatText(String text) {
		return DrawUtil.wrapText(text, AppFonts.defaultFont, new char[] {'\n'}, 200);
	}

	public static void appendText(ListModel model, String text, int width, int color) {
		model.addWrappedText(DrawUtil.wrapText(text, model.font, new char[] {'\n'}, width), color);
	}
}
