package unnamed;

/**
 * A setting of the current user; value is "1" or "0".
 */
final class Setting {
	String key;
	String label;
	String value;
}
