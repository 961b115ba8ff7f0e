package unnamed;

/**
 * One row of a rank page.
 */
final class RankEntry {
	int position;
	String name;
	String info;
	String score;
	String userId;
}
