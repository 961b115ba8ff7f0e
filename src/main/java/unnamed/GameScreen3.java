/*
 * Screen base built on StateHolder that takes its drawing origin from Config and hands each
 * entered state number to handleKey. It renders only once currentState is no longer -1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen3 extends StateHolder {
	public int originX;
	public int originY;
	public static int frameCounter;
	public static int step = 10;
	
	public GameScreen3() { 
		originX = Config.originX; 
		originY = Config.originY; 
	}	
	public final void update() {
		super.update();
	}

	public abstract void handleKey( int key );
	public final void enterState( int state ) {
		handleKey( state );
	}

	public abstract void render(Graphics g);
	public final void draw(Graphics g) {
		if(currentState == -1){
			System.out.println("  myscreen  尚未初始化  !!!!");
			return;
		}
		render(g);
	}
}
