package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the client's current page. A state switch starts a PageLoader for that page code; the
 * loader hands the page over through Backend.showPage and the next frame enters it.
 */
public final class ScreenManager extends GameScreen3 {
	public BaseScreen page;
	public BaseScreen nextPage = new GameScreen();

	public final void tick() {
		BaseScreen next;
		synchronized (this) {
			next = nextPage;
			nextPage = null;
		}
		if (next != null) {
			if (page != null) {
				page.leave();
			}
			page = next;
			page.enter();
		}
		if (page == null || Backend.loading) {
			return;
		}
		if (Backend.dialogs[1] != null) {
			Backend.dialogs[1].update();
			return;
		}
		// lists that were active before the page's own update take the frame's key after it
		Vector lists = new Vector();
		for (int i = 0; i < page.components.size(); i++) {
			Object component = page.components.elementAt(i);
			if (component instanceof PagedList && ((PagedList) component).active) {
				lists.addElement(component);
			}
		}
		page.update();
		for (int i = 0; i < lists.size(); i++) {
			PagedList list = (PagedList) lists.elementAt(i);
			if (list.active) {
				list.update();
			}
		}
	}

	public final void handleKey(int state) {
		// PageLoader has no case for the message page
		if (state == 9) {
			Backend.showPage(new MessagePage());
			return;
		}
		new PageLoader(Config.backend, (byte) state);
	}

	public final void render(Graphics g) {
		if (page != null) {
			page.paint(g);
		}
		if (Backend.dialogs[1] != null) {
			Backend.dialogs[1].paint(g);
		}
		if (Backend.loading) {
			g.setColor(0x3C83);
			g.fillRect(60, 145, 120, 30);
			g.setColor(0xFFFFFF);
			g.setFont(AppFonts.defaultFont);
			ListLayout.drawCenteredString(g, "Загрузка...", 120, 160);
		}
	}

	final void pointerPressed() {
		if (page != null && !Backend.loading && Backend.dialogs[1] == null) {
			page.pointerPressed();
		}
	}

	final void pointerReleased() {
		if (page != null && !Backend.loading && Backend.dialogs[1] == null) {
			page.pointerReleased();
		}
	}
}
