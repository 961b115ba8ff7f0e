/*
 * Holds the state of a lane-based driving game as one shared instance. initialize resets counters,
 * loads images and two explosion animations, then starts a thread running run. run keeps adding
 * obstacles to the obstacles vector, at a pace set by speed and speedFactor, until stopped is set.
 * Other code reads and changes the public fields. collides tests whether two objects' boxes
 * overlap, and onHit records a hit through collided, collisionQueued and the collision point.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoadGame
		implements Runnable {
	private static RoadGame		gameInstance;

	/**
	 * Left edges of the four lanes. Obstacles are placed 18 pixels to the right of one of them.
	 */
	public int laneX[] = new int[4];
	
	public Vector					obstacles;

	public boolean					stopped;

	public int[]					passedCounts			= new int[3];
	public int						points;

	public Image					roadImage;
	public int						roadY;
	public Image					leftTreeImage;
	public Image					rightTreeImage;

	public int						treeY;
	public Image					digitsImage;
	public Image					gameOverImage;

	public Image					xImage;
	public Image					speedImage;
	public Image					pointImage;
	public Image					highestImage;
	public Image					nrImage;

	public int						speedFactor;
	public int						speed;
	public int						score;
	public CarSprite				player;
	public static Image				bigCarImage;
	public static Image				midCarImage;
	public static Image				smallCarImage;
	public boolean					collided;
	public boolean					collisionQueued;

	private RoadGame() {
		initialize();
	}

	public final void initialize() {
		this.paused = false;
		this.finished = false;
		this.obstacles = new Vector();
		this.speed = 0;
		this.score = 0;
		this.stopped = false;
		this.collided = false;
		this.collisionQueued = false;
		this.roadY = 320;
		this.treeY = 320;
		// Lanes start at 43, 82, 121 and 160, so spawned obstacles sit at x 61, 100, 139 or 178.
		for (int i = 0; i < 4; i++) {
			laneX[i] = 43 + i * 39;
		}
		this.player = new CarSprite();
		for (int i = 0; i < 3; i++) {
			this.passedCounts[i] = 0;
		}
		this.points = 0;
		this.highScores = SaveData.getInstance().loadInts();
		// Load errors are only printed, so later images in this block may be left unset.
		try {
			this.roadImage = DrawUtil.getOrLoadImage(this.roadImage,
					"/objects/road.png");
			this.leftTreeImage = DrawUtil.getOrLoadImage(this.leftTreeImage,
					"/objects/left_tree.png");
			Sleeper.sleep(10);
			this.rightTreeImage = DrawUtil.getOrLoadImage(this.rightTreeImage,
					"/objects/right_tree.png");
			this.digitsImage = DrawUtil.getOrLoadImage(this.digitsImage,
					"/objects/num.png");
			Sleeper.sleep(10);
			this.gameOverImage = DrawUtil.getOrLoadImage(this.gameOverImage,
					"/pictures/game_over.png");
			bigCarImage = DrawUtil.getOrLoadImage(bigCarImage,
					"/objects/big_car.png");
			midCarImage = DrawUtil.getOrLoadImage(midCarImage,
					"/objects/mid_car.png");
			smallCarImage = DrawUtil.getOrLoadImage(smallCarImage,
					"/objects/small_car.png");
			Sleeper.sleep(10);
			this.xImage = DrawUtil.getOrLoadImage(this.xImage, "/pictures/x.png");
			this.speedImage = DrawUtil.getOrLoadImage(this.speedImage,
					"/pictures/speed.png");
			this.pointImage = DrawUtil.getOrLoadImage(this.pointImage,
					"/pictures/point.png");
			this.highestImage = DrawUtil.getOrLoadImage(this.highestImage,
					"/pictures/highest.png");
			this.nrImage = DrawUtil.getOrLoadImage(this.nrImage,
					"/pictures/nr.png");
			Sleeper.sleep(10);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		AnimationManager.getInstance().create("boomAnimation1",
				"/objects/boom.png", 57, 56, 1, 1, 1);
		AnimationManager.getInstance().reset("boomAnimation1");
		AnimationManager.getInstance().create("boomAnimation2",
				"/objects/boom.png", 57, 56, 1, 1, 1);
		AnimationManager.getInstance().reset("boomAnimation2");
		// Each call, including the one from the constructor, starts another thread that runs run
		// on this instance.
		new Thread(this).start();
	}

	public static RoadGame getInstance() {
		if (gameInstance == null) {
			gameInstance = new RoadGame();
		}
		return gameInstance;
	}

	// boxes shrunk by 2 pixels, centred horizontally on posX and extending up from posY
	public static boolean collides(GameObject first, GameObject second) {
		// For example, width 20 and posX 100 give a box width of 18 and x 92, so the box spans
		// 92..110. Touching edges count as a hit because of >= and <=.
		int firstWidth = first.width - 2;
		int firstHeight = first.height - 2;
		int firstX = first.posX - firstWidth / 2 + 1;
		int firstY = first.posY - firstHeight + 1;
		int secondWidth = second.width - 2;
		int secondHeight = second.height - 2;
		int secondX = second.posX - secondWidth / 2 + 1;
		int secondY = second.posY - secondHeight + 1;
		if (firstX + firstWidth >= secondX && firstY + firstHeight >= secondY
				&& firstX <= secondX + secondWidth
				&& firstY + firstHeight >= secondY
				&& firstX + firstWidth >= secondX
				&& firstY <= secondY + secondHeight
				&& firstX <= secondX + secondWidth
				&& firstY <= secondY + secondHeight) {
			return true;
		}
		return false;
	}
	
	/**
	 * Picks a lane and gives up if that lane is crowded near the top. Otherwise it adds a new
	 * object at y 0 in that lane.
	 */
	private void spawnObstacle() {
		int lane = DrawUtil.randomInRange(0, 3);
		for (int i = 0; i < this.obstacles.size(); ++i) {
			GameObject obstacle = (GameObject) this.obstacles.elementAt(i);
			int obstacleX = obstacle.posX;
			int obstacleLane = 0;
			// The lane is found by matching posX - 18 against laneX, and an obstacle that matches
			// none counts as lane 0.
			for (int j = 0; j < 4; ++j) {
				obstacleLane = this.laneX[j] == obstacleX - 18 ? j : obstacleLane;
			}
			// no spawn while an obstacle in the chosen lane is still near the top
			boolean farEnough = obstacle.posY - obstacle.height >= 50;
			// For example, an obstacle of height 40 at posY 80 has its top at 40, which is under
			// 50, so a spawn in its lane is skipped.
			if (lane != obstacleLane || farEnough)
				continue;
			return;
		}
		int spawnX = this.laneX[lane] + 18;
		// Rolls 1 to 50 give an Enemy, 51 to 80 a Shield and 81 to 100 a RoadSprite.
		int roll = DrawUtil.randomInRange(1, 100);
		GameObject spawned = null;
		if (roll <= 50) {
			spawned = new Enemy(spawnX, 0);
		} else if (roll > 50 && roll <= 80) {
			spawned = new Shield(spawnX, 0);
		} else if (roll > 80 && roll <= 100) {
			spawned = new RoadSprite(spawnX, 0);
		}
		if (spawned != null) {
			this.obstacles.addElement(spawned);
		}
	}

	/**
	 * The digit image is a vertical strip of ten glyphs with 0 at the top, each one tenth of the
	 * image's height. Digits are drawn from the last one, stepping left. For example, 305 puts 5
	 * at x + 2w, 0 at x + w and 3 at x, where w is the strip width.
	 */
	public void drawNumber(Graphics g, int value, int x, int y,
			int anchor) {
		int digit;
		if (this.digitsImage == null) {
			return;
		}
		int digitWidth = this.digitsImage.getWidth();
		int digitHeight = this.digitsImage.getHeight() / 10;
		int position = RoadGame.digitCount(value);
		// The loop below draws nothing for 0, so the zero glyph is drawn here.
		if (value == 0) {
			DrawUtil.drawAnchoredRegion(g, this.digitsImage, 0, 0,
					digitWidth, digitHeight, 0, x, y, anchor);
		}
		while (value != 0) {
			digit = value % 10;
			Image image = this.digitsImage;
			position--;
			DrawUtil.drawAnchoredRegion(g, image, 0, digit * digitHeight, digitWidth,
					digitHeight, 0, x + position * digitWidth, y, anchor);
			value /= 10;
		}
	}

	/**
	 * Counts decimal digits, so 305 gives 3. 0 counts as one digit so that drawNumber leaves room
	 * for its glyph.
	 */
	public static int digitCount(int value) {
		if (value == 0) {
			return 1;
		}
		int count = 0;
		while (value != 0) {
			++count;
			value /= 10;
		}
		return count;
	}

	public final void run() {
		while (!this.stopped) {
			try {
				// Spawning is likelier when there are fewer obstacles: 25 in 100 with three or
				// more, 50 with two, 80 with one, and always with none.
				int chance = DrawUtil.randomInRange(1, 100);
				if (this.obstacles.size() >= 3) {
					if (chance <= 25) {
						this.spawnObstacle();
					}
				} else if (this.obstacles.size() == 2) {
					if (chance <= 50) {
						this.spawnObstacle();
					}
				} else if (this.obstacles.size() == 1) {
					if (chance <= 80) {
						this.spawnObstacle();
					}
				} else if (this.obstacles.size() == 0) {
					this.spawnObstacle();
				}
				int delay = 2000;
				if (this.speed != 0) {
					// This uses integer math, e.g. speed 8 and speedFactor 2 give 320/8=40,
					// *40=1600, /2=800 ms. A speed above 320 gives 0. speedFactor must be nonzero
					// while speed is nonzero. Otherwise the ArithmeticException is not caught and
					// the loop ends.
					delay = 320 / this.speed * 40 / this.speedFactor;
				}
				// An interrupt during this sleep is printed, and the loop goes on until stopped is
				// set.
				Thread.sleep(delay);
			} catch (InterruptedException interruptedException) {
				interruptedException.printStackTrace();
			}
		}
	}

	/**
	 * Marks the target dead and records where it was hit. A hit that arrives while one is already
	 * being handled only sets collisionQueued. collisionX/collisionY always hold the latest hit.
	 */
	public void onHit(GameObject target) {
		target.dead = true;
		this.collisionX = target.posX;
		this.collisionY = target.posY;
		if (this.collided) {
			this.collisionQueued = true;
			return;
		}
		this.collided = true;
	}
	
	public int collisionX;
	public int collisionY;

	public boolean paused;
	public boolean finished;
	public int[] highScores;
}
