/*
 * Base state machine. Each update runs tick, then enters any queued pending state and zeroes
 * stateTicks, or else counts one more tick.
 */
package unnamed;

public abstract class StateHolder {
	public int currentState; //当前状态
	public int stateTicks;	//当前状态下的更新次数
	public int pendingState;//待切换的状态，-1 表示无

	public StateHolder() {
		currentState = 0; 
		pendingState = -1; 
	}

	public abstract void tick();
	public abstract void enterState( int state );

	public void update() {
		tick();
		if( pendingState != -1 ) {
			final int tmp = pendingState;
			// pendingState is cleared before enterState runs, so enterState can queue another
			// state for the next update.
			pendingState = -1;
			enterState(tmp);
			currentState = tmp;
			stateTicks = 0;
		}		
		else
			stateTicks++;
	}
	
}
