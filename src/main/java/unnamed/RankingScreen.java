/*
 * Shows a title and a numbered list of scores read from SaveData each time the screen is entered.
 * Key -7 returns to the target stored by onAction. leave releases the image and the scores until
 * the next enter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RankingScreen
        extends Screen {

    private Image titleImage;
    private int returnTarget = 0;

    /**
     * Loaded in enter and cleared in leave; while it is null, paint draws no rows.
     */
    private int[] scores;

    public RankingScreen() {
    }

    public final void paint(Graphics graphics) {
        Screen.clearScreen(graphics);
        Screen.drawTopBar(graphics);
        Screen.drawBottomBar(graphics);

        //标题
        graphics.drawImage(titleImage, 120, (26 - titleImage.getHeight()) / 2,
                Graphics.TOP | Graphics.HCENTER);

        //按钮
        //确定键
        DrawUtil.drawAnchoredRegion(graphics, GameScreen2.buttonImage,
                0, GameScreen2.buttonHeight * 1,
                GameScreen2.buttonWidth, GameScreen2.buttonHeight,
                0, 237,
                317,
                Graphics.RIGHT | Graphics.BOTTOM);

        if (scores != null) {
            graphics.setColor(0xFFFFFF);

            // Row i has its baseline at y 80 + 40i, with the rank centred at x 90 and the score at
            // x 150; for example, row 2 shows "3." at y 160.
            for (int i = 0; i < scores.length; i++) {

                //排名

                graphics.drawString(String.valueOf(i + 1) + ".", 90, 80 + (i) * 40, Graphics.BOTTOM |
                        Graphics.HCENTER);

                graphics.drawString(String.valueOf(scores[i]), 150, 80 + (i) * 40, Graphics.BOTTOM |
                        Graphics.HCENTER);
            }
        }
    }

    public final void enter() {
        try {
            titleImage = DrawUtil.getOrLoadImage(titleImage, "/titles/ranking.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        scores = SaveData.getInstance().loadInts();
        Sleeper.sleep(100);
    }

    public final void update() {
        // -7 returns to the target set by onAction().
        // 确定
        if (Input.getInstance().isKeyPressed(-7)) {
            GameScreen2.getInstance().onAction(returnTarget);
        }
    }

    /**
     * Both fields are cleared here, so enter reloads them.
     */
    public final void leave() {
        titleImage = null;
        scores = null;
    }

    /**
     * @param target 返回的目标
     */
    public final void onAction(int target) {
        // Only stores the target; the screen switch happens in update.
        this.returnTarget = target;
    }
}
