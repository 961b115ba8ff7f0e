package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lets the player turn music on or off. enter loads the images and reads the current setting into
 * musicOn. Left and right keys flip only this local copy. Keys -6 and -5 apply it to MidiPlayer
 * and return, and key -7 returns without applying it. paint marks the chosen option by drawing a
 * stage image behind the label on the left (on) or right (off).
 */
public final class MusicScreen extends Screen {
    private Image titleImage;
    private Image stageImage;
    private Image musicLabelImage;
    private int returnTarget = 0;
    /**
     * Working copy of the setting; the player changes only when it is confirmed.
     */
    private boolean musicOn;
    /**
     * Half the label image width, because the image holds the two labels side by side.
     */
    private int labelWidth;

    public MusicScreen() {

    }

    public final void paint(Graphics graphics) {
        int y;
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
        //返回键
        DrawUtil.drawAnchoredRegion(graphics, GameScreen2.buttonImage,
                0, GameScreen2.buttonHeight * 0,
                GameScreen2.buttonWidth, GameScreen2.buttonHeight,
                0, 3, 317,
                Graphics.LEFT | Graphics.BOTTOM);
        //音效开和关

        y = 160;

        // The stage image sits at x 60 when music is on and at x 180 when it is off, behind the
        // matching label.
        graphics.drawImage(stageImage, musicOn ? 60 : 180, y, Graphics.HCENTER | Graphics.VCENTER);

        // Each label cell is labelWidth square; an image 80 wide gives two 40×40 cells, at x 60
        // and x 180.
        DrawUtil.drawAnchoredRegion(graphics, musicLabelImage,
                0, 0, labelWidth,
                labelWidth, 0, 60, y,
                Graphics.HCENTER | Graphics.VCENTER);
        DrawUtil.drawAnchoredRegion(graphics, musicLabelImage,
                labelWidth, 0, labelWidth,
                labelWidth, 0, 180, y,
                Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void enter() {
        try {
            titleImage = DrawUtil.getOrLoadImage(titleImage, "/titles/music.png");
            stageImage = DrawUtil.getOrLoadImage(stageImage, "/pictures/stage_unsel.png");
            //字库
            musicLabelImage = DrawUtil.getOrLoadImage(musicLabelImage, "/menu_word/music_on_off.png");
            labelWidth = musicLabelImage.getWidth() / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        musicOn = GameScreen2.getInstance().isMusicEnabled();
    }

    public final void update() {

        // -7 leaves without touching the player, so the toggle is discarded.
        // 确定
        if (Input.getInstance().isKeyPressed(-7)) {
            GameScreen2.getInstance().onAction(this.returnTarget);
        }
        // Resumes or pauses the player to match musicOn, then returns to the stored target.
        if (Input.getInstance().isKeyPressed(-6) || Input.getInstance().isKeyPressed(-5)) {
            if (this.musicOn) {
                MidiPlayer.getInstance().resume();
            } else {
                MidiPlayer.getInstance().pause();
            }
            GameScreen2.getInstance().onAction(this.returnTarget);
        }

        // Both keys flip the value, so pressing both in one update leaves it unchanged.
        if (Input.getInstance().isKeyPressed(-3)) {
            this.musicOn = !(this.musicOn);
        }
        if (Input.getInstance().isKeyPressed(-4)) {
            this.musicOn = !(this.musicOn);
        }
    }

    /**
     * Clearing the images makes the next enter load them again through getOrLoadImage.
     */
    public final void leave() {
        titleImage = null;
        stageImage = null;
        musicLabelImage = null;
    }

    public final void onAction(int id) {
        this.returnTarget = id;
    }
}
