package unnamed;

final class Slot { 
	int keyCode; 
	boolean active; 
	boolean pending; 
	boolean pressed; 
	int timer; 
	
	/**
	 * Starts inactive, not pending, not pressed, with timer 0.
	 */
	public Slot(Input input, int keyCode) { 
		active = false; 
		pending = false; 
		pressed = false; 
		timer = 0; 
		this.keyCode = keyCode;
	} 
}
