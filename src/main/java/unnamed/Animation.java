/*
 * The constructor fills only the sheet's geometry and timing, and loopsLeft starts equal to loops.
 * Frame index, row, column, tick counter and finished start at their zero defaults for
 * AnimationManager to step.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One named frame-sheet animation; AnimationManager reads and steps its fields.
 */
public final class Animation {
    public String name;
    public Image image;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;
    public int ticksPerFrame;
    public int loops;
    public int loopsLeft;
    public int frameIndex;
    public int row;
    public int column;
    public int tickCounter;
    public boolean finished;

    public Animation(AnimationManager manager, String name, String imagePath, int frameWidth,
            int frameHeight, int frameCount, int ticksPerFrame, int loops) {
        this.name = name;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameCount = frameCount;
        this.ticksPerFrame = ticksPerFrame;
        this.loops = loops;
        this.loopsLeft = loops;
        try {
            // If loading fails, the stack trace prints and image stays null, but the object is
            // still built.
            this.image = Image.createImage(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
