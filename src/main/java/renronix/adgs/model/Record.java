package renronix.adgs.model;

/**
 * Keys of the Facebook values kept in the "UsAdsGold" preferences.
 */
public class Record {
	public static final String rName = "rName";
	public static final String rId = "rId";
	public static final String rToken = "rToken";
	public static final String rExpires = "rExpires";
}
