package unnamed;

/**
 * The friend a message page writes to.
 */
final class SelectionState {
	static FriendInfo messageTarget;
}
