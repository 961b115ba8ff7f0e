package unnamed;

public abstract class GameObject {
	public int posX, posY; 
	public int velocityX, velocityY; 
	public boolean dead; 
	public int bottomMargin; 

	public GameObject() { this(120, 320); }
	public GameObject(int i, int j) { posX = i; posY = j; }
	/**
	 * True once posY is more than 320 + bottomMargin.
	 */
	public final boolean isOffScreen() { 
		return posY > bottomMargin + 320;
	} 
}
