package renronix.adgs.model;

import renronix.adgs.object.GsAds;

import android.app.Activity;

/**
 * Shows an ad's icon, 72x72 dp, fetched from its URL on a thread of its own.
 */
public class GoldIconImage extends GoldBannerImage {

	public GoldIconImage(Activity activity, GsAds gsads) {
		super(activity, gsads, 72, 72);
	}
}
