/*
 * paint fills the 240x320 screen white and draws the components in the order they were added. It
 * then draws both bars and the centred title over them. Pointer events go to every LabelButton or
 * PagedList among the components. Subclasses override enter, onAction and onBack, while update
 * here only turns the back key into onBack.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A page of the client: the title bar, the components in the area between the bars, and the back
 * soft key (-7, onBack) when softKeyMode is 2. ScreenManager updates its active lists.
 */
public class BaseScreen extends Screen {
	public String title = "";
	public int softKeyMode;
	public int left = 0;
	public int top = 26;
	public int width = 240;
	/**
	 * 320 minus 26 for each bar leaves 268 pixels of content area below top.
	 */
	public int height = 320 - 26 - 26;
	public int contentWidth = 240;
	public Font font = AppFonts.defaultFont;
	public Vector components = new Vector();

	public void addComponent(ListItem component) {
		// A listener set beforehand is kept; otherwise this page receives the component's actions.
		if (component.listener == null) {
			component.listener = this;
		}
		components.addElement(component);
	}

	/** Two tabs side by side; a move between them fires onAction. */
	public PagedList createTabs(String first, String second, int x, int y, int width, int height, int padding) {
		PagedList tabs = new PagedList();
		tabs.horizontal = true;
		tabs.setWidth(width);
		tabs.setBounds(x, y, width, height);
		tabs.listener = this;
		tabs.addItem(new ListItem(0, first, AppFonts.buttonFont));
		tabs.addItem(new ListItem(0, second, AppFonts.buttonFont));
		addComponent(tabs);
		return tabs;
	}

	public void enter() {
	}

	public void update() {
		// In any other softKeyMode the key -7 is left for the subclass to handle.
		if (softKeyMode == 2 && Config.keyCode == -7) {
			onBack();
		}
	}

	public void pause() {
	}

	public void leave() {
	}

	public void onAction(int a) {
	}

	public void onAction(Object sender, int code) {
	}

	public void onBack() {
	}

	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 240, 320);
		for (int i = 0; i < components.size(); i++) {
			ListItem component = (ListItem) components.elementAt(i);
			if (component instanceof Button) {
				((Button) component).drawButton(g);
			} else {
				component.paint(g);
			}
		}
		// The bars are drawn after the components, so anything reaching past the content area is
		// covered.
		drawTopBar(g);
		drawBottomBar(g);
		g.setColor(0xFFFFFF);
		g.setFont(AppFonts.buttonFont);
		ListLayout.drawCenteredString(g, title, 120, 13);
		if (softKeyMode == 2) {
			// The label sits at the bottom right corner, over the soft key that triggers onBack.
			g.drawString("Назад", 236, 317, Graphics.RIGHT | Graphics.BOTTOM);
		}
	}

	public void pointerPressed() {
		for (int i = 0; i < components.size(); i++) {
			Object component = components.elementAt(i);
			if (component instanceof LabelButton) {
				((LabelButton) component).checkPress();
			} else if (component instanceof PagedList) {
				((PagedList) component).pointerPressed();
			}
		}
	}

	public void pointerReleased() {
		for (int i = 0; i < components.size(); i++) {
			Object component = components.elementAt(i);
			if (component instanceof PagedList) {
				((PagedList) component).pointerReleased();
			}
		}
	}
}
