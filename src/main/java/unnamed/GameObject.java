package unnamed;

public abstract class GameObject {
	public int posX, posY; 
	public int width, velocityY; 
	public boolean dead; 
	public int height; 

	public GameObject() { this(120, 320); }
	public GameObject(int i, int j) { posX = i; posY = j; }
	/**
	 * True once posY is more than 320 + height.
	 */
	public final boolean isOffScreen() { 
		return posY > height + 320;
	} 
}
