package renronix.adgs.object;

/**
 * One ad from the GoldAds server. image is the banner or the icon URL, as the view asked.
 */
public class GsAds {
	public int id;
	public String package_name, campaign_name, os, name_game, local_id, oper_id;
	public String linkclick, image, hotnew, status, sessionid;

	public GsAds(int id, String package_name, String campaign_name, String os, String name_game,
			String local_id, String oper_id, String linkclick, String image, String hotnew,
			String status, String sessionid) {
		this.id = id;
		this.package_name = package_name;
		this.campaign_name = campaign_name;
		this.os = os;
		this.name_game = name_game;
		this.local_id = local_id;
		this.oper_id = oper_id;
		this.linkclick = linkclick;
		this.image = image;
		this.hotnew = hotnew;
		this.status = status;
		this.sessionid = sessionid;
	}
}
