/*
 * Keeps a registry of named sprite-sheet animations in a Vector and drives them one call at a
 * time. create adds an entry unless the name is taken. play draws the current frame and advances
 * that entry's tick, frame and loop counters. isFinished, reset and remove look entries up by
 * name. Each play call counts as one tick, so play is meant to run once per displayed frame.
 * Lookups are linear scans comparing names, and unknown names are reported to Logger at level 4.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimationManager {
    private static AnimationManager instance = null;
    private Vector animations;

    private AnimationManager() {
        animations = new Vector();
    }

    // 单例
    public static AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }

    // 创建动画，尺寸与帧参数固定使用 57x56 和 1
    public final void create(String name, 
                       String imagePath, 
                       int frameWidth, 
                       int frameHeight, 
                       int totalFrames,
                       int frameDuration, 
                       int loopCount) {
        // 检查动画名是否重复
        for (int i = 0; i < animations.size(); i++) {
            // Names must be unique because play, isFinished and remove stop at the first match, so
            // a duplicate name is refused and the existing entry is kept.
            if (((Animation)animations.elementAt(i)).name.equals(name)) {
                Logger.getInstance().log(this, "动画创建", "创建失败，重复创建！", 4);
                return;
            }
        }

        Animation newAnim = new Animation(this, name, imagePath, 57, 56, 
            1, 1, 1);
        animations.addElement(newAnim);
    }

    // 播放动画
    public final void play(String name, int x, int y, Graphics g, int anchor) {
        for (int i = 0; i < animations.size(); i++) {
            if (((Animation)animations.elementAt(i)).name.equals(name)) {
                // A finished animation draws nothing until reset clears the flag.
                if (((Animation)animations.elementAt(i)).finished) {
                    return;
                }

                Animation anim = (Animation)animations.elementAt(i);

                // 检查动画帧是否结束
                if (anim.frameIndex >= anim.frameCount) {
                    // Once every frame has been shown, playback rewinds to the first cell. A
                    // loopsLeft of 1 ends the animation here, a value above 1 counts down, and any
                    // other value, such as -1, repeats forever.
                    anim.frameIndex = 0;
                    anim.row = 0;
                    anim.column = 0;

                    if (anim.loopsLeft == 1) {
                        anim.finished = true;
                        return;
                    }
                    if (anim.loopsLeft > 1) {
                        anim.loopsLeft--;
                    }
                }

                // The frame's cell in the sheet is at (column * frameWidth, row * frameHeight),
                // drawn bottom-centred on (x, y). For a 57x56 frame at column 2, row 1 the source
                // is (114, 56).
                DrawUtil.drawAnchoredRegion(g, anim.image, 
                                     anim.column * anim.frameWidth, anim.row * anim.frameHeight, 
                                     anim.frameWidth, anim.frameHeight, 
                                     0, x, y, Graphics.BOTTOM|Graphics.HCENTER);

                // 更新动画帧
                if (anim.tickCounter < anim.ticksPerFrame) {
                    // A frame stays up for ticksPerFrame + 1 calls. With ticksPerFrame 2 the
                    // counter goes 0 to 1 to 2 over two calls, and the third call advances the
                    // frame.
                    anim.tickCounter++;
                    return;
                }
                
                anim.tickCounter = 0;
                anim.frameIndex++;
                
                // Cells are read left to right, then down. Columns per row is image width /
                // frameWidth, so a 171-pixel-wide sheet of 57-pixel frames wraps to the next row
                // after column 2.
                if (anim.column >= (anim.image.getWidth() / anim.frameWidth) - 1) {
                    anim.column = 0;
                    anim.row++;
                } else {
                    anim.column++;
                }
                return;
            }
        }
        
        // Reached only when no name matched. Logger drops level-4 messages, so this prints
        // nothing.
        Logger.getInstance().log(this, "动画播放", "播放失败，没找到此动画！", 4);
    }

    // 是否动画结束
    public final boolean isFinished(String name) {
        for (int i = 0; i < animations.size(); i++) {
            if (((Animation)animations.elementAt(i)).name.equals(name)) {
                return ((Animation)animations.elementAt(i)).finished;
            }
        }
        Logger.getInstance().log(this, "动画播放", "播放失败，没找到此动画！", 4);
        // An unknown name counts as finished.
        return true;
    }

    // 重新开始动画
    public final void reset(String name) {
        for (int i = 0; i < animations.size(); i++) {
            if (((Animation)animations.elementAt(i)).name.equals(name)) {
                // Only animations whose loopsLeft is not -1 are rewound and get loopsLeft back
                // from loops. finished is cleared either way, and the scan continues over every
                // entry.
                if (((Animation)animations.elementAt(i)).loopsLeft != -1) {
                    Animation anim = ((Animation)animations.elementAt(i));
                    anim.frameIndex = 0;
                    anim.row = 0;
                    anim.column = 0;
                    anim.loopsLeft = anim.loops;
                }
                ((Animation)animations.elementAt(i)).finished = false;
            }
        }
    }

    // 移除动画
    public final void remove(String name) {
        for (int i = 0; i < animations.size(); i++) {
            Animation anim = (Animation)animations.elementAt(i);
            if (anim.name.equals(name)) {
                animations.removeElementAt(i);
                // Drops the removed entry's image reference after taking it out of the list.
                anim.image = null;
                return;
            }
        }
    }
}
