package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Shield extends GameObject implements Bullet {
   /**
    * Read once when the class loads, so midCarImage must be loaded before the first Shield
    * exists.
    */
   private static final int imageWidth = RoadGame.midCarImage.getWidth();
   private static final int imageHeight = RoadGame.midCarImage.getHeight();

   public Shield(int posX, int posY) {
      super(posX, posY);
      this.velocityY = 4;
      this.width = imageWidth;
      this.height = imageHeight;
   }

   @Override
   public final void paint(Graphics g) {
      if (RoadGame.midCarImage != null && !this.dead) {
         g.drawImage(RoadGame.midCarImage, this.posX, this.posY, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }
}
