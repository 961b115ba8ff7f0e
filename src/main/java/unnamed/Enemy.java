package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Enemy extends GameObject implements Bullet {
   /**
    * Read once when the class loads, so smallCarImage must be loaded before the first Enemy
    * exists.
    */
   private static final int imageWidth = RoadGame.smallCarImage.getWidth();
   private static final int imageHeight = RoadGame.smallCarImage.getHeight();

   public Enemy(int posX, int posY) {
      super(posX, posY);
      this.velocityY = 2;
      this.width = imageWidth;
      this.height = imageHeight;
   }

   @Override
   public final void paint(Graphics g) {
      if (RoadGame.smallCarImage != null && !this.dead) {
         g.drawImage(RoadGame.smallCarImage, this.posX, this.posY, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }
}
