/*
 * Plain data holder for one frame: an id, a source position, an image and a selection flag, all
 * kept in public fields that are read and written directly.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public int id;    
    public int srcX;   
    public int srcY;
    public Image image;
    
    public boolean selected;

    /**
     * Starts unselected with srcX 0 and no image.
     */
    public SpriteFrame(int id, int srcX, int srcY, Image image) {
        this.selected = false;
        this.id = id;
        this.srcX = 0;
        this.srcY = srcY;
        this.image = null;
    }
}
