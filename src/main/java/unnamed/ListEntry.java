package unnamed;

/**
 * An entry ordered by ItemComparator: by key, then by subKey.
 */
final class ListEntry {
	String key;
	String subKey;
}
