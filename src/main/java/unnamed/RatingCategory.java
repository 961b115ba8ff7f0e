package unnamed;

/**
 * A rating category; the top level has parentId "-1".
 */
final class RatingCategory {
	String id;
	String parentId;
	String name;
	String code;
}
