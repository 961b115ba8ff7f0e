/*
 * Road object drawn bottom-centred with RoadGame's big car image. Its size is read once when the
 * class loads. The constructor starts it at y 0 whatever posY is given, and sets velocityY to 6.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RoadSprite extends GameObject implements Bullet {
   private static final int imageWidth = RoadGame.bigCarImage.getWidth();
   private static final int imageHeight = RoadGame.bigCarImage.getHeight();

   public RoadSprite(int posX, int posY) {
      super(posX, 0);
      this.velocityY = 6;
      this.width = imageWidth;
      this.height = imageHeight;
   }

   @Override
   public final void paint(Graphics g) {
      if (RoadGame.bigCarImage != null && !this.dead) {
         g.drawImage(RoadGame.bigCarImage, this.posX, this.posY, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }
}
