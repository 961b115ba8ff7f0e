package unnamed;

final class Slot { 
	int index; 
	boolean active; 
	boolean paused; 
	boolean done; 
	int timer; 
	
	/**
	 * Starts inactive, unpaused, not done, with timer 0.
	 */
	public Slot(Input input, int stid) { 
		active = false; 
		paused = false; 
		done = false; 
		timer = 0; 
		index = stid;
	} 
}
