/*
 * Runs the main menu. One label, cut from a strip image of nine rows, is shown centred between two
 * arrows, and the left and right keys cycle through nine entries with wrap-around. enter loads the
 * images, builds the entry list and starts the background music. leave drops the images and the
 * entries, so enter must run before paint or update. The select keys dispatch on the entry's id to
 * other screens, the website or an exit dialog, whose answer comes back through onDialogResult.
 * Arrow presses set flags that paint turns into a short bounce.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends Screen implements Actionable {
   private Image titleImage;
   private Image background;
   private Image arrowRight;
   private Image arrowLeft;
   /**
    * Static, set by loadImages: the label width and one ninth of the strip's height.
    */
   private static int titleWidth;
   private static int itemHeight;
   private Vector menuItems = new Vector();
   private int selectedIndex = 0;
   /**
    * Distance of each arrow from the label edge, 15 at rest.
    */
   private int leftArrowOffset = 15;
   private int rightArrowOffset = 15;
   private boolean leftPressed = false;
   private boolean rightPressed = false;

   public final void paint(Graphics g) {
      g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
      SpriteFrame selectedItem = (SpriteFrame)this.menuItems.elementAt(this.selectedIndex);
      // The label is centred on (120, 260).
      DrawUtil.drawAnchoredRegion(g, this.titleImage, selectedItem.srcX, selectedItem.srcY, titleWidth, itemHeight, 0, 120, 260, Graphics.HCENTER | Graphics.VCENTER);
      // Bounce trace: after a press the offset steps 15, 17, 19, 21 on successive paints, then
      // snaps back to 15 and the flag clears.
      if (this.leftPressed) {
         if (this.leftArrowOffset < 20) {
            this.leftArrowOffset += 2;
         } else {
            this.leftArrowOffset = 15;
            this.leftPressed = false;
         }
      }

      // Example: with titleWidth 100 the left arrow is centred at 120 - 50 - 15 = 55.
      g.drawImage(this.arrowLeft, 120 - titleWidth / 2 - this.leftArrowOffset, 260, Graphics.HCENTER | Graphics.VCENTER);
      if (this.rightPressed) {
         if (this.rightArrowOffset < 20) {
            this.rightArrowOffset += 2;
         } else {
            this.rightArrowOffset = 15;
            this.rightPressed = false;
         }
      }

      g.drawImage(this.arrowRight, 120 + titleWidth / 2 + this.rightArrowOffset, 260, Graphics.HCENTER | Graphics.VCENTER);
   }

   @Override
   public final void enter() {
      this.loadImages();
      // Entry 8 is listed second. The action taken in update depends on the entry's id,
      // not its position.
      this.menuItems.removeAllElements();
      // The third argument is itemHeight times the id, so each label comes from its own row of the
      // strip. loadImages must run first to set itemHeight.
      this.menuItems.addElement(new SpriteFrame(0, 0, itemHeight * 0, null));
      this.menuItems.addElement(new SpriteFrame(8, 0, itemHeight * 8, null));
      this.menuItems.addElement(new SpriteFrame(1, 0, itemHeight * 1, null));
      this.menuItems.addElement(new SpriteFrame(2, 0, itemHeight * 2, null));
      this.menuItems.addElement(new SpriteFrame(3, 0, itemHeight * 3, null));
      this.menuItems.addElement(new SpriteFrame(4, 0, itemHeight * 4, null));
      this.menuItems.addElement(new SpriteFrame(5, 0, itemHeight * 5, null));
      this.menuItems.addElement(new SpriteFrame(6, 0, itemHeight * 6, null));
      this.menuItems.addElement(new SpriteFrame(7, 0, itemHeight * 7, null));
      Sleeper.sleep(10);
      // play does nothing when the bg track is already current, so coming back to this screen does
      // not restart the music. resume runs only if playback was already marked as on.
      MidiPlayer.getInstance().play("bg", -1);
      if (MidiPlayer.getInstance().playing) {
         MidiPlayer.getInstance().resume();
      }

      Sleeper.sleep(100);
   }

   private void loadImages() {
      try {
         this.titleImage = DrawUtil.getOrLoadImage(this.titleImage, "/menu_word/main_menu_word.png");
         Sleeper.sleep(20);
         this.arrowRight = DrawUtil.getOrLoadImage(this.arrowRight, "/pictures/arrow_big_R.png");
         Sleeper.sleep(20);
         this.arrowLeft = DrawUtil.getOrLoadImage(this.arrowLeft, "/pictures/arrow_big_L.png");
         Sleeper.sleep(20);
         this.background = DrawUtil.getOrLoadImage(this.background, "/background/main_bg.png");
         Sleeper.sleep(20);
         titleWidth = this.titleImage.getWidth();
         // The strip holds nine rows of equal height, one for each id.
         itemHeight = this.titleImage.getHeight() / 9;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void update() {
      if (Input.getInstance().isKeyPressed(-1) || Input.getInstance().isKeyPressed(-3)) {
         this.leftPressed = true;
         // Wraps around: moving left from entry 0 goes to the last entry, index 8.
         if (this.selectedIndex == 0) {
            this.selectedIndex = this.menuItems.size() - 1;
         } else {
            --this.selectedIndex;
         }
      }

      if (Input.getInstance().isKeyPressed(-2) || Input.getInstance().isKeyPressed(-4)) {
         this.rightPressed = true;
         if (this.selectedIndex == this.menuItems.size() - 1) {
            this.selectedIndex = 0;
         } else {
            ++this.selectedIndex;
         }
      }

      if (Input.getInstance().isKeyPressed(-5) || Input.getInstance().isKeyPressed(-6)) {
         // Dispatch uses the entry's id, not its position in the list.
         SpriteFrame currentItem = (SpriteFrame)this.menuItems.elementAt(this.selectedIndex);
         switch(currentItem.id) {
         case 0:
            GameScreen2.getInstance().setScreenAndStart(1, true);
            break;
         case 1:
            LoginScreen.getInstance().begin((GameOverTask)null);
            break;
         case 2:
            LoginScreen.getInstance().beginAlternate(null);
            break;
         case 3:
            GameScreen2.getInstance().openWebsite();
            break;
         case 4:
            GameScreen2.getInstance().showScreen(0, 4);
            break;
         case 5:
            GameScreen2.getInstance().showScreen(0, 2);
            break;
         case 6:
            GameScreen2.getInstance().showScreen(0, 3);
            break;
         case 7:
            // Passes option 0 and this screen as the listener; onDialogResult checks for option 0.
            ExitDialog.getInstance().show(0, 0, "Выйти из игры?", this);
            break;
         case 8:
            GameScreen2.getInstance().showScreen(0, 5);
         }
      }

   }

   @Override
   public final void leave() {
      // The images are dropped here and loaded again on the next enter.
      this.titleImage = null;
      this.background = null;
      this.arrowLeft = null;
      this.arrowRight = null;
      this.menuItems.removeAllElements();
   }

   @Override
   public final void onAction(int action) {
   }

   @Override
   public final void onDialogResult(int option, int answer) {
      switch(option) {
      case 0:
         // Answer 0 to the exit dialog leaves GameScreen2; any other answer keeps the menu open.
         if (answer == 0) {
            GameScreen2.getInstance().leave();
         }
      default:
      }
   }
}
