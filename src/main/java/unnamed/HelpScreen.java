/*
 * Shows a title image and scrollable help text in a clipped area between the top and bottom bars.
 * enter loads the image, wraps the text to 220 pixels and puts the text at the top of the area.
 * Each update recomputes the scroll arrows, moves the text three lines per key press, and returns
 * to the target stored by onAction when key -7 is pressed. paint draws each line at scrollOffset
 * plus its index times the line height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen
        extends Screen {

    private Image helpImage;
    private String[] lines;
    private int textX = 0;
    private int scrollOffset = 0;
    private int scrollTop = 0;
    /**
     * Recomputed at the start of every update and read by paint.
     */
    private boolean canScrollUp = false, canScrollDown = false;
    /**
     * Cycles 0,1,2,3,4,0 each update, which makes the arrows bob by up to four pixels.
     */
    private int arrowOffset = 0;
    private int returnTarget = 0;

    public HelpScreen() {
    }

    public final void paint(Graphics graphics) {

        Screen.clearScreen(graphics);
        Screen.drawTopBar(graphics);
        Screen.drawBottomBar(graphics);

        //标题
        graphics.drawImage(helpImage, 120, (26 - helpImage.getHeight()) / 2,
                Graphics.TOP | Graphics.HCENTER);

        //按钮
        //确定键
        DrawUtil.drawAnchoredRegion(graphics, GameScreen2.buttonImage,
                0, GameScreen2.buttonHeight * 1,
                GameScreen2.buttonWidth, GameScreen2.buttonHeight,
                0, 237,
                317,
                Graphics.RIGHT | Graphics.BOTTOM);

        // Text is clipped to x 10..230 and y 42..278.
        graphics.setClip(10, 42, 220, 236);
        graphics.setColor(0xFFFFFF);
        for (int i = 0; i < lines.length; i++) {
            if (scrollOffset + Fonts.lineHeight * i >= 0 && scrollOffset + Fonts.lineHeight * i <= 320) {
                graphics.drawString(lines[i], textX, scrollOffset + Fonts.lineHeight * i,
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        // The full clip is restored so the arrows above and below the text area are not cut off.
        graphics.setClip(0, 0, 240, 320);

        // 上下滚动箭头
        if (canScrollUp) {
            graphics.drawImage(GameScreen2.arrowUpImage, 120, 31 - arrowOffset,
                    Graphics.TOP | Graphics.HCENTER);
        }
        if (canScrollDown) {
            graphics.drawImage(GameScreen2.arrowDownImage, 120, 289 + arrowOffset,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    public final void enter() {
        try {
            helpImage = DrawUtil.getOrLoadImage(helpImage, "/titles/help.png");
        } catch (Exception e) {
            e.printStackTrace();
        }



        //帮助

        lines = DrawUtil.wrapText(
                "Перемещение:\nКлавиша 2 - вперед\nКлавиша 8 - назад\nКлавиша 4 - влево\nКлавиша 6 -право\n", Fonts.font, new char[] {'\n'}, 220);
        // textX matches the clip's left edge, and scrollTop matches its top edge, so the first
        // line starts at the top of the text area.
        textX = 10;
        scrollTop = 42;
        scrollOffset = 42;
        arrowOffset = 0;
    }

    public final void update() {
        canScrollDown = false;
        canScrollUp = false;
        // Down is allowed while the text's bottom reaches the clip bottom at 278; for example, 15
        // lines of 20 pixels from 42 end at 342.
        if (scrollOffset + lines.length * Fonts.lineHeight >= 278) {
            canScrollDown = true;
        }
        // Up is only possible after the text has moved above its starting offset.
        if (scrollOffset < scrollTop) {
            canScrollUp = true;
        }
        // 确定
        if (Input.getInstance().isKeyPressed(-7)) {
            GameScreen2.getInstance().onAction(returnTarget);
        }

        if (Input.getInstance().isKeyPressed(-1) && canScrollUp) {
            // Each step is three lines, so the offset returns exactly to scrollTop; for example,
            // 42 → −18 → 42 with a 20-pixel line height.
            scrollOffset = scrollOffset == scrollTop ? scrollOffset
                    : (scrollOffset + Fonts.lineHeight * 3);
        }
        if (Input.getInstance().isKeyPressed(-2) && canScrollDown) {
            scrollOffset = scrollOffset - Fonts.lineHeight * 3;
        }

        arrowOffset = (arrowOffset < 4) ? arrowOffset + 1 : 0;
    }

    public final void leave() {
        helpImage = null;
    }

    public final void onAction(int target) {
        this.returnTarget = target;
    }
}
