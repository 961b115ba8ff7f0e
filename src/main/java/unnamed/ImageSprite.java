package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a whole image at the item's position, sized from the image itself, unless the visible flag
 * is false.
 */
public final class ImageSprite extends ListItem {

    private Image image;
    private int imageWidth;
    private int imageHeight;
    //可见
    private boolean visible = true;

    public ImageSprite(Image img) {
        x = 0;
        image = img;
        //宽
        imageWidth = width = image.getWidth();
        //高
        imageHeight = height = image.getHeight();
    }

    public final void drawContent(Graphics g) {
        //如果不可见
        if (visible == false) {
            return;
        }
        // The full image is copied without transform; anchor 0 places its top-left corner at x, y.
        g.drawRegion(image,
                //图片位置
                0, 0,
                //图片大小
                imageWidth, imageHeight,
                //图片翻转与旋转
                0,
                //绘制位置
                x, y,
                0);
    }
}
