package unnamed;

/**
 * Orders two objects: negative, zero or positive.
 */
interface Comparer {
	int compare(Object o1, Object o2);
}
