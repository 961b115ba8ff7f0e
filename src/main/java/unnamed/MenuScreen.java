/*
 * Runs a lane-dodging road game and an in-game menu, with paint and update both switching on
 * state. update advances RoadGame's shared fields (speed, scroll offsets, obstacle list, pass
 * counts, points and the saved high-score table), and paint reads those same fields to draw the
 * scene, the explosion animations, the HUD and the game-over panel. enter must run before the
 * first paint: it loads images, sizes the menu cells from the selection strip, rebuilds the five
 * entries and resets the game. leave clears the image references held here and in RoadGame and
 * removes both explosion animations, and dialog answers come back through onDialogResult.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Screen that runs the road game in state 0 and shows a five-entry menu in state 1. Each frame,
 * paint draws the scene first and then the layer for the current state.
 */
public final class MenuScreen extends Screen implements Actionable
{
	/**
	 * Width of the menu strip image; cellHeight is one fifth of its height, because the strip
	 * stacks five rows, one per entry.
	 */
	private static int cellWidth;
	private static int cellHeight;
	/**
	 * Y centre of the first menu row: with cellHeight 30, (320 - 150 - 20) / 2 + 10 = 85, so rows
	 * sit at 85, 120, 155, 190 and 225.
	 */
	private int listTop = 0;
	private Image background;
	private static Image selectedImage;
	private Image unselectedImage;
	/**
	 * 0 shows the running game and 1 the menu overlay; key code -7 in update switches between them
	 * in both directions.
	 */
	public int state = 0;
	/**
	 * Five SpriteFrame entries in display order; enter selects the first, and the up and down
	 * handlers clear one flag before setting the next, so one entry stays selected.
	 */
	private Vector items = new Vector();
	private static Image leftArrow;
	private static Image rightArrow;
	
    public final void paint(Graphics g)
    {
    	// The whole scene is redrawn each frame, and the menu in state 1 is layered on top of it.
    	clearScreen(g);
    	RoadGame roadGame = RoadGame.getInstance();
		int count = roadGame.roadImage.getHeight();
		// Two extra tiles cover the offset, which can run up to a tile past the bottom edge; with
		// 64-pixel tiles, 320 / 64 + 2 = 7 tiles span 448 pixels.
		int bands = 320 / roadGame.roadImage.getHeight() + 2;
		for (int y = 0; y < bands; ++y) {
		    // roadY serves as the road's scroll offset. update wraps it by one tile height,
		    // so the first tile's bottom edge stays at or below the screen's bottom.
		    g.drawImage(roadGame.roadImage, 120,
		        roadGame.roadY - count * y, Graphics.HCENTER | Graphics.BOTTOM);
		}
		// Trees are skipped until both strips are loaded, while the road tile is drawn without a
		// check.
		if (roadGame.leftTreeImage != null && roadGame.rightTreeImage != null) {
			int h = roadGame.leftTreeImage.getHeight();
			int rows = 320 / roadGame.leftTreeImage.getHeight() + 2;
			for (int i = 0; i < rows; ++i) {
				// treeY is the tree strip's scroll offset and wraps the same way as the
				// road.
				g.drawImage(roadGame.leftTreeImage, 0,
				    roadGame.treeY - i * h, Graphics.LEFT|Graphics.BOTTOM);
				g.drawImage(roadGame.rightTreeImage, 240,
				    roadGame.treeY - i * h, Graphics.RIGHT|Graphics.BOTTOM);
			}
		}
		// Obstacles are drawn before the player, so the car stays on top.
		for (int i = 0; i < roadGame.obstacles.size(); i++) {
			((Bullet)roadGame.obstacles.elementAt(i)).paint(g);
		}
		roadGame.player.paint(g);
		// When boomAnimation1 ends and no second blast is queued, a stopped game sets paused
		// (which update turns into the game-over task) and a running one resets the animation for
		// the next hit.
		if (roadGame.collided) {
			AnimationManager.getInstance().play("boomAnimation1", roadGame.collisionX, roadGame.collisionY, g, Graphics.BOTTOM|Graphics.HCENTER);
			if (AnimationManager.getInstance().isFinished("boomAnimation1") && !roadGame.collisionQueued) {
			    if (roadGame.stopped) {
			        roadGame.paused = true;
			    } else {
			        AnimationManager.getInstance().reset("boomAnimation1");
				}
			    roadGame.collided = false;
			}
			// The queued second blast plays at the same point and is reset only while the game
			// still runs.
			if (roadGame.collisionQueued) {
			    AnimationManager.getInstance().play("boomAnimation2", roadGame.collisionX, roadGame.collisionY, g, Graphics.HCENTER|Graphics.BOTTOM);
				if (AnimationManager.getInstance().isFinished("boomAnimation2")) {
				    if (!roadGame.stopped) {
				        AnimationManager.getInstance().reset("boomAnimation2");
					}
				    roadGame.collisionQueued = false;
				}
			}
		}
        // A stopped game shows the result panel only once finished is also set; a running game
        // shows the HUD instead.
        if (roadGame.stopped)
		{
			if (roadGame.finished)
			{
				if (DrawUtil.initialized) {
					DrawUtil.drawShadeBackground(g);
				} else {
					g.setColor(0);
					g.fillRect(0, 0, 240, 320);
				}
                // Every image the panel uses must be loaded, or only the shaded background is
                // drawn.
                if (roadGame.gameOverImage != null && RoadGame.bigCarImage != null && RoadGame.midCarImage != null && RoadGame.smallCarImage != null && roadGame.xImage != null)
                {
				int yStart = 0;
				g.drawImage(roadGame.gameOverImage, 120, 40,  Graphics.HCENTER|Graphics.VCENTER);
				// Layout example: a gameOverImage 60 pixels high gives yStart 40 + 30 + 15 = 85
				// for the panel top, car rows at 105, 155 and 205, the score at 265 and the best
				// score at 295.
				yStart = 40 + roadGame.gameOverImage.getHeight()/2;
				yStart += 15;
                g.setColor(0);
				g.fillRect(20, yStart, 200, 140);
                g.setColor(0xff0000);
                g.drawRect(20, yStart, 200, 140);
				yStart+=20;
				// Car images are rotated 270 degrees and centred at x 70, one per passedCounts
				// row.
				DrawUtil.drawAnchoredRegion(g, RoadGame.bigCarImage, 0, 0, RoadGame.bigCarImage.getWidth(), RoadGame.bigCarImage.getHeight(), Sprite.TRANS_ROT270, 70, yStart, Graphics.HCENTER|Graphics.VCENTER);
				DrawUtil.drawAnchoredRegion(g, RoadGame.midCarImage, 0, 0, RoadGame.midCarImage.getWidth(), RoadGame.midCarImage.getHeight(), Sprite.TRANS_ROT270, 70, yStart + 50, Graphics.HCENTER|Graphics.VCENTER);
				DrawUtil.drawAnchoredRegion(g, RoadGame.smallCarImage, 0, 0, RoadGame.smallCarImage.getWidth(), RoadGame.smallCarImage.getHeight(), Sprite.TRANS_ROT270, 70, yStart + 100, Graphics.HCENTER|Graphics.VCENTER);
				// Each of the three rows pairs a car image with its passed count from
				// passedCounts[0..2], spaced 50 pixels apart.
				for(int i=0; i < 3; ++i)
				{
					g.drawImage(roadGame.xImage, 120, yStart + i*50, Graphics.LEFT|Graphics.VCENTER);
					roadGame.drawNumber(g, roadGame.passedCounts[i], 170, yStart + i*50, Graphics.HCENTER|Graphics.VCENTER);
				}
				// score
				g.setColor(0xffffff);
				g.drawImage(roadGame.pointImage, 87, yStart + 140 + 20, Graphics.HCENTER|Graphics.VCENTER);
				// points holds the run's score, as computed in update().
				roadGame.drawNumber(g, roadGame.points, 153, yStart + 140 + 20, Graphics.HCENTER|Graphics.VCENTER);

				g.drawImage(roadGame.highestImage, 87, yStart + 140 + 20 + 30, Graphics.HCENTER|Graphics.VCENTER);
				// highScores is kept in descending order by update(), so highScores[0] is the best saved
				// score.
				roadGame.drawNumber(g, roadGame.highScores[0], 153, yStart + 140 + 20 + 30, Graphics.HCENTER|Graphics.VCENTER);

				// The badge shows when points equals the stored best and is strictly above the
				// second entry.
				if (roadGame.points == roadGame.highScores[0] && roadGame.points > roadGame.highScores[1])
				{
					g.setColor(0x00ff00);
					g.drawImage(roadGame.nrImage, 125, yStart + 140 + 20 + 60, Graphics.HCENTER|Graphics.VCENTER);
				}
                }
			}
		}
		else
		{
			// Running HUD: points at the top left, and the speed label at the top right with speed
			// times ten to its left.
			roadGame.drawNumber(g, roadGame.points, 0, 0, Graphics.LEFT|Graphics.TOP);
			if (roadGame.speedImage != null){
				g.drawImage(roadGame.speedImage, 240, 0, Graphics.TOP|Graphics.RIGHT);
				// The number's x puts its digits flush against the label, counting the full
				// digitsImage width per digit: speed 12 gives 120, three digits, so a 50-pixel
				// label and 10-pixel digits give x = 240 - 50 - 30 = 160.
				int digits = RoadGame.digitCount(roadGame.speed*10);
				roadGame.drawNumber(g, roadGame.speed*10, 240 -
						roadGame.speedImage.getWidth() - 
						digits*roadGame.digitsImage.getWidth(), 0, Graphics.LEFT|Graphics.TOP );
			}
		}
        switch (state)
        {
		// In play, row 1 of the unselected strip is drawn at the bottom left once the game stops,
		// and the fifth row of the shared button strip (srcY = buttonHeight * 4) is drawn at the
		// bottom right.
		case 0:
			RoadGame current = RoadGame.getInstance();
	    	if (current.stopped && unselectedImage != null){
	    		DrawUtil.drawAnchoredRegion(g, unselectedImage, 0, cellHeight, cellWidth, cellHeight, 0, 0, 320, Graphics.BOTTOM | Graphics.LEFT);
	    	}
	    	DrawUtil.drawAnchoredRegion(g, GameScreen2.buttonImage, 0, GameScreen2.buttonHeight <<2 , GameScreen2.buttonWidth, GameScreen2.buttonHeight, 0, 240, 320, Graphics.BOTTOM | Graphics.RIGHT);
            break;
        case 1:
            // The menu is not drawn until every one of its images has loaded, leaving just the
            // game scene.
            if (background == null || selectedImage == null || unselectedImage == null
	                || leftArrow == null || rightArrow == null)
			{
                return;
			}
            // The shade darkens the game scene behind the menu when DrawUtil is ready; otherwise
            // the screen is cleared to black.
            if (DrawUtil.initialized) 
		    {
                DrawUtil.drawShadeBackground(g);
            } 
		    else
		    {
                clearScreen(g);
            }
            g.drawImage(background, 120, 160, Graphics.VCENTER|Graphics.HCENTER);
            // Each row draws its optional item image, then its strip row in the selected or
            // unselected style, then the arrows when selected.
            for (int i = 0; i < items.size(); i++)
            {
                SpriteFrame itemObj = (SpriteFrame) items.elementAt(i);
                if (itemObj.image != null)
                {
                    g.drawImage(itemObj.image, 120, listTop + (cellHeight + 5)*i, Graphics.VCENTER|Graphics.HCENTER);
                }
                Image bgImg = itemObj.selected? selectedImage:unselectedImage;
	    	    // Each entry takes its own strip row from srcY, which enter() set to
	    	    // cellHeight times its index. Rows are cellHeight + 5 apart.
	    	    DrawUtil.drawAnchoredRegion(g, bgImg, itemObj.srcX, itemObj.srcY, cellWidth, cellHeight, 0, 120, listTop+ (cellHeight+5)*i, Graphics.VCENTER|Graphics.HCENTER);
                if (itemObj.selected)
                {
                	// Arrows sit 10 pixels outside the centred selected image: a 160-pixel image
                	// gives ofX 40, so one arrow is centred at 30 and the other at 210.
                	int ofX = (240 - selectedImage.getWidth())/2;
                    g.drawImage(rightArrow, ofX - 10, listTop + (cellHeight + 5)*i, Graphics.VCENTER|Graphics.HCENTER);
                    g.drawImage(leftArrow, (240 + selectedImage.getWidth())/2 + 10, listTop + (cellHeight + 5)*i, Graphics.VCENTER|Graphics.HCENTER);
                }
            }
            break;
        default:
            break;
        }
    }

    public final void enter()
    {
		// Images load first, because listTop and each entry's srcY depend on the cellHeight that
		// loadImages sets.
		loadImages();
        // Entries are cleared first so that repeated enter calls do not stack duplicate rows.
        items.removeAllElements();
        listTop = (320-cellHeight*5 - 20)/2 + 10;
        // The first argument is the item's id, the menu action 0..4. The third argument is the
        // strip row offset.
        items.addElement(new SpriteFrame(0, 0, 0, null));
        items.addElement(new SpriteFrame(1, 0, cellHeight, null));
        items.addElement(new SpriteFrame(2, 0, cellHeight*2, null));
        items.addElement(new SpriteFrame(3, 0, cellHeight*3, null));
        items.addElement(new SpriteFrame(4, 0, cellHeight*4, null));
        ((SpriteFrame)items.elementAt(0)).selected = true;    
	    // The game is reset and state set to 0, so the screen opens in play.
	    RoadGame.getInstance().initialize();
		state = 0;
		MidiPlayer.getInstance().play("bg", -1);
		if (MidiPlayer.getInstance().playing) {
			MidiPlayer.getInstance().resume();
		}
		Sleeper.sleep(100);
    }
    /**
     * Any load failure is caught and printed. paint's state 1 then draws nothing while an image
     * is still null.
     */
    private void loadImages(){
        try
        {
	    	background = DrawUtil.getOrLoadImage(background, "/background/menu_bg.png");
	    	Sleeper.sleep(10);
	    	selectedImage = DrawUtil.getOrLoadImage(selectedImage, "/menu_word/game_menu_sel.png");
	    	Sleeper.sleep(10);
	    	unselectedImage = DrawUtil.getOrLoadImage(unselectedImage, "/menu_word/game_menu_unsel.png");
	    	Sleeper.sleep(10);
	    	// cellHeight is one fifth of the strip: a 150-pixel strip gives 30. If selectedImage
	    	// is null here, the exception also skips the arrow loads and is caught below.
	    	cellWidth = selectedImage.getWidth();
	    	cellHeight = selectedImage.getHeight()/5;
	    	leftArrow = DrawUtil.getOrLoadImage(leftArrow, "/pictures/arrow_sma_L.png");
	    	Sleeper.sleep(10);
	    	rightArrow = DrawUtil.getOrLoadImage(rightArrow, "/pictures/arrow_sma_R.png");
	    	Sleeper.sleep(10);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }    	
    }
    public final void leave()
    {
        // The static selectedImage is cleared too, while cellWidth and cellHeight keep their last
        // values.
        background = null;
        selectedImage = null;
        unselectedImage = null;
        RoadGame game = RoadGame.getInstance();
        // The run is marked stopped before its images are cleared, since update's running branch
        // reads the road and tree image heights.
        game.stopped = true;
        game.roadImage = null;
        game.leftTreeImage = null;
        game.rightTreeImage = null;
        game.digitsImage = null;
        game.gameOverImage = null;
        RoadGame.bigCarImage = null;
        RoadGame.midCarImage = null;
        RoadGame.smallCarImage = null;
        game.xImage = null;
        game.speedImage = null;
        CarSprite player = game.player;
        player.carImage = null;
        // Both explosion animations are removed from the shared AnimationManager.
        AnimationManager.getInstance().remove("boomAnimation1");
        AnimationManager.getInstance().remove("boomAnimation2");
    }

    public final void update()
    {
    	switch (this.state)
        {
        case 0:
		{
			RoadGame roadGame = RoadGame.getInstance();
			if (!roadGame.stopped)
			{
				// Speed only grows while below 30, and score advances one per frame during that
				// growth. Up to 10, speed is floor(sqrt(score)), so score 121 gives 11. Above 10,
				// the candidate is sqrt(score / (speed - 10)), kept only if larger: speed 11 with
				// score 144 gives 12, while speed 12 with score 200 gives 10, so speed stays 12.
				// speedFactor is 3 + speed / 10, e.g. 5 at speed 25.
				if (roadGame.speed < 30) {
					if (roadGame.speed <= 10) {
						roadGame.speed = (int) Math.sqrt((float) roadGame.score);
					} else {
						int speedTmp = (int) Math.sqrt(((float) (roadGame.score))/(roadGame.speed - 10));
						roadGame.speed = (speedTmp > roadGame.speed)? speedTmp : roadGame.speed;
					}
					roadGame.score++;
					roadGame.speedFactor =  3 + roadGame.speed/10;
				}
				// The offset wraps before it advances: with 64-pixel tiles, roadY 384 drops to
				// 320, keeping the bottom tile at or below the screen edge.
				if(roadGame.roadY - 320 >= roadGame.roadImage.getHeight()){
					roadGame.roadY -= roadGame.roadImage.getHeight();
				}
				roadGame.roadY += roadGame.speed ;
				if(roadGame.treeY - 320 >= roadGame.leftTreeImage.getHeight()){
					roadGame.treeY -= roadGame.leftTreeImage.getHeight();
				}
				roadGame.treeY += roadGame.speed ;
				// Each obstacle moves by speed - velocityY relative to the scrolling road: speed
				// 10 and velocityY 4 move it down 6 pixels per frame.
				for (int obstacleIdx = 0; obstacleIdx < roadGame.obstacles.size(); obstacleIdx++)
				{
				    GameObject obstacle = (GameObject)roadGame.obstacles.elementAt(obstacleIdx);
	        		obstacle.posY += roadGame.speed - obstacle.velocityY;
				    // Only obstacles that leave the screen count towards passedCounts. Dead ones are
				    // dropped without counting.
				    if (obstacle.isOffScreen() || obstacle.dead)
					{
                        if (obstacle.isOffScreen())
						{
							if (obstacle instanceof RoadSprite)
							{
								++roadGame.passedCounts[0];
							} 
							else if (obstacle instanceof Shield)
							{
								++roadGame.passedCounts[1];
							} 
							else if (obstacle instanceof Enemy)
							{
								++roadGame.passedCounts[2];
							}
						}
                        // Removing shifts the next element into this slot, so the index steps back
                        // to avoid skipping it.
                        roadGame.obstacles.removeElementAt(obstacleIdx);
                        obstacleIdx--;
                        continue;
				    }
				    // A player hit fixes the final points, ranks them, saves the table and stops
				    // the run; the break leaves later obstacles unmoved this frame.
				    if (roadGame.collides(roadGame.player, obstacle)) 
				    {
						roadGame.onHit(roadGame.player);
						// Three points per passed RoadSprite, two per Shield and one per Enemy:
						// counts 4, 2 and 5 give 12 + 4 + 5 = 21.
						roadGame.points = roadGame.passedCounts[0]*3 + (roadGame.passedCounts[1] << 1) + roadGame.passedCounts[2];
				        int rank = -1;
						// rank is the first slot holding a strictly lower score, so a tie goes
						// below the equal entry. Lower entries shift down, dropping the last: [50,
						// 30, 10] with 40 becomes [50, 40, 30], and with 30 becomes [50, 30, 30].
						// The table is saved even when no slot is taken.
						for (int pIdx = 0; pIdx < roadGame.highScores.length; pIdx++) {
							if (roadGame.points > roadGame.highScores[pIdx]) {
								rank = pIdx;
								break;
							}
						}
						if (rank != -1) {
							for (int shiftIdx = roadGame.highScores.length - 1; shiftIdx > rank; --shiftIdx) {
								roadGame.highScores[shiftIdx] = roadGame.highScores[shiftIdx-1];
							}
							roadGame.highScores[rank] = roadGame.points;
						}
						SaveData.getInstance().saveInts(roadGame.highScores);
				        roadGame.stopped = true;
				        break;
				    }
				}
				// Each pair of live obstacles is tested; on contact, onHit goes to the one with
				// the larger posY, or to the earlier one when posY is equal.
				for (int idx = 0; idx < roadGame.obstacles.size() - 1; idx++) {
					for (int vIdx = idx + 1; vIdx < roadGame.obstacles.size(); vIdx++) {
						GameObject o1 = ((GameObject) roadGame.obstacles.elementAt(idx));
						GameObject o2 = ((GameObject) roadGame.obstacles.elementAt(vIdx));
						if (o1.dead || o2.dead) {
							continue;
						}
						if (roadGame.collides(o1, o2)) {
							if (o1.posY < o2.posY) 
							{
								roadGame.onHit(o2);
							} 
							else 
							{
								roadGame.onHit(o1);
							}
						}
					}
				}
                
				// Points are recomputed every frame so the HUD tracks passes as they happen.
				roadGame.points = roadGame.passedCounts[0]*3 + (roadGame.passedCounts[1] << 1) + roadGame.passedCounts[2];
				// The car moves 5 pixels per frame, and half of its width is used as look-ahead
				// against the lane bounds.
				if (Input.getInstance().isHeld(-4) || Input.getInstance().isHeld(Canvas.KEY_NUM6))
				{
				    // The car moves 5 pixels while its right edge (posX + width / 2) is left of
				    // laneX[3] + 36, or while its left edge is right of laneX[0]. When both
				    // directions are held, right wins.
				    if (roadGame.player.posX + roadGame.player.width/2 < roadGame.laneX[3] + 36)
				    {
				        roadGame.player.posX += 5;
				    }
				} 
				else if (Input.getInstance().isHeld(-3) || Input.getInstance().isHeld(Canvas.KEY_NUM4))
				{
				    if (roadGame.player.posX - roadGame.player.width/2 > roadGame.laneX[0])
				    {
				        roadGame.player.posX -= 5;
				    }
				}
			}
			// paused is set once by paint after the explosion. It is cleared here so the
			// game-over task starts only once.
			if (roadGame.paused)
			{
				 LoginScreen.getInstance().setScore(roadGame.points);
	        	 LoginScreen.getInstance().beginWithResult(new GameOverTask(roadGame));
                 roadGame.paused = false;
			}
			// Key -7 opens the menu at any time, while -6 starts the screen again only after the
			// run has stopped, using the same call as menu entry 1.
			if (Input.getInstance().isKeyPressed(-7))
			{
			    state = 1;     
			}
			else if (Input.getInstance().isKeyPressed(-6))
			{
			    if (roadGame.stopped)
			    {
			        GameScreen2.getInstance().setScreenAndStart(1, true);
			    }
			}
		} break;
    	case 1:
		{
		    // Key -1 moves the selection up and wraps from the first entry to the last; key -2
		    // below wraps from the last to the first.
		    if (Input.getInstance().isKeyPressed(-1))
		    {
                for (int i = 0; i < this.items.size(); i++)
                {
                    SpriteFrame item = (SpriteFrame) this.items.elementAt(i);
                    if (item.selected)
                    {
                        item.selected = false;
                        if (i == 0)
                        {
                            ((SpriteFrame)this.items.elementAt(this.items.size() - 1)).selected = true;
                        }
                        else
                        {
                            ((SpriteFrame)this.items.elementAt(i - 1)).selected = true;
                        }
                        break;
                    }
                }
		    }
		    if (Input.getInstance().isKeyPressed(-2))
		    {
                for (int i = 0; i < this.items.size(); i++)
                {
                    SpriteFrame item = (SpriteFrame) this.items.elementAt(i);
                    if (item.selected)
                    {
                        item.selected = false;
                        if (i == this.items.size() - 1)
                        {
                            ((SpriteFrame)this.items.elementAt(0)).selected = true;
                        }
                        else
                        {
                            ((SpriteFrame)this.items.elementAt(i + 1)).selected = true;
                        }
                        break;
                    }
                }
		    }
		    // Keys -5 and -6 activate the selected entry. If no entry is selected, selectedItem
		    // stays -1 and matches no case.
		    if (Input.getInstance().isKeyPressed(-5) || Input.getInstance().isKeyPressed(-6))
		    {
                int selectedItem = -1;
                for (int i = 0; i < this.items.size(); i++)
                {
                    SpriteFrame item = (SpriteFrame) this.items.elementAt(i);
                    if (item.selected)
                    {
                        // id holds the entry's index, as set in enter().
                        selectedItem = item.id;
                        break;
                    }
                }
                // Entry 0 resumes play, 1 restarts, 2 and 3 show other screens, and 4 opens the
                // exit dialog with this screen as its listener and option 0.
                switch (selectedItem)
                {
                case 0:
                    this.state = 0;
                    break;
                case 1:
                    GameScreen2.getInstance().setScreenAndStart(1, true);
                    break;
                case 2:
                	GameScreen2.getInstance().showScreen(1, 4);
                    break;
                case 3:
                    GameScreen2.getInstance().showScreen(1, 2);
                    break;
                case 4:
                	 ExitDialog.getInstance().show(0, 0, "\u0413\u043b\u0430\u0432\u043d\u043e\u0435 \u043c\u0435\u043d\u044e?", this);
                    break;
                }
		    }
		    // Key -7 also closes the menu, even after an entry has just been handled.
		    if (Input.getInstance().isKeyPressed(-7))
		    {
		        this.state = 0;
		    }
		} break;
	    default: break;
        }
    }
    public final void onAction(int actionId)
	{
	}

	/**
	 * Only option 0, from menu entry 4, is handled, and only answer 0 acts on it, calling
	 * setScreenAndStart(0, true).
	 */
	public final void onDialogResult(int option, int answer)
	{
		switch(option)
		{
		case 0:
			if(answer == 0)
			{
				GameScreen2.getInstance().setScreenAndStart(0, true);
			}
		}
	}
}
