package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public int width;    
    public int offset;   
    public int duration;
    public Image image;
    
    public boolean selected;

    /**
     * Starts unselected with offset 0 and no image.
     */
    public SpriteFrame(int width, int offset, int duration, Image image) {
        this.selected = false;
        this.width = width;
        this.offset = 0;
        this.duration = duration;
        this.image = null;
    }
}
