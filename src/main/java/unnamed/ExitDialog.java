/*
 * Shows one shared modal message box. show wraps the text and sizes the box, handleInput turns key
 * codes -6 and -7 into a callback result and hides the box, and draw paints it over a shaded
 * background while it is visible. show must run before draw or handleInput, because show is the
 * only place messageLines is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitDialog {
	private int selectedIndex = 0;

	private Actionable callback;

	private static ExitDialog instance = null;

	private int buttonState = 0;

	private String[] messageLines;

	private Image yesImage;

	private Image noImage;

	private boolean visible = false;

	private int barWidth;

	private int boxHeight;

	private int boxX;

	private Image barImage;

	private int boxY;
	
	/**
	 * Image load errors are only printed and leave the affected fields unset. The centring assumes
	 * a 240 by 320 area, and show later replaces boxHeight and boxY.
	 */
	private ExitDialog() {
		try {
			this.barImage = DrawUtil.getOrLoadImage(this.barImage,
					"/background/exit_bar.png");
			this.barWidth = this.barImage.getWidth();
			this.boxHeight = this.barImage.getHeight();
			this.yesImage = DrawUtil.getOrLoadImage(this.yesImage,
					"/button/yes.png");
			this.noImage = DrawUtil.getOrLoadImage(this.noImage,
					"/button/no.png");
			this.boxX = (240 - this.barWidth) / 2;
			this.boxY = (320 - this.boxHeight) / 2;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static ExitDialog getInstance() {
		if (instance == null) {
			instance = new ExitDialog();
		}
		return instance;
	}

	/**
	 * x and y are not used. Lines break at '$' and at the bar width less 30. For example, 3 lines
	 * with lineHeight 12 give a height of 3*14+20 = 62 and boxY = 160-31 = 129.
	 */
	public final void show(int x, int y, String message, Actionable listener) {
		this.callback = listener;
		this.selectedIndex = 0;
		this.buttonState = 0;
		this.messageLines = DrawUtil.wrapText(message,
				Fonts.font, new char[] { '$' }, this.barWidth - 30);
		this.boxHeight = this.messageLines.length
				* (Fonts.lineHeight + 2) + 20;
		this.boxY = 160 - this.boxHeight / 2;
		this.visible = true;
	}

	public final void handleInput() {
		if (!this.visible) {
			return;
		}
		// Key -6 reports the current selection with 0, but only while buttonState is 0. Key -7
		// reports it with 1. Either key hides the dialog.
		if (Input.getInstance().isKeyPressed(-6)
				&& this.buttonState == 0) {
			this.callback.onDialogResult(this.selectedIndex, 0);
			this.visible = false;
		}
		if (Input.getInstance().isKeyPressed(-7)) {
			if (this.callback != null) {
				this.callback.onDialogResult(this.selectedIndex, 1);
			}
			this.visible = false;
		}
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final void draw(Graphics g) {
		if (!this.visible) {
			return;
		}
		DrawUtil.drawShadeBackground(g);
		// The bar is centred on the box centre.
		g.drawImage(this.barImage, this.boxX + this.barWidth / 2,
				this.boxY + this.boxHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		Screen.drawBottomBar(g);
		g.setColor(0xFFFFFF);
		for (int i = 0; i < this.messageLines.length; ++i) {
			g.drawString(this.messageLines[i], this.boxX + 20, this.boxY
					+ 10 + i * (Fonts.lineHeight + 2), Graphics.TOP | Graphics.LEFT);
		}
		if (this.buttonState != 1) {
			// The buttons are pinned to the lower corners.
			g.drawImage(this.yesImage, 3, 317, Graphics.BOTTOM | Graphics.LEFT);
		}
		g.drawImage(this.noImage, 237, 317, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
