package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CarSprite extends GameObject implements Bullet {
   public Image carImage;

   public CarSprite() {
      // Drawn bottom-centre, so posY is the car's bottom edge.
      this.posX = 120;
      this.posY = 315;
      this.loadImage();
   }

   private void loadImage() {
      try {
         this.carImage = DrawUtil.getOrLoadImage(this.carImage, "/objects/player_car.png");
         // Copies the image size into width and height. If loading fails, both keep
         // their defaults.
         this.width = this.carImage.getWidth();
         this.height = this.carImage.getHeight();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void paint(Graphics g) {
      if (!this.dead) {
         g.drawImage(this.carImage, this.posX, this.posY, Graphics.BOTTOM | Graphics.HCENTER);
      }

   }
}
