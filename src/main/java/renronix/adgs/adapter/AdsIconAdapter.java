/*
 * Narrows the banner adapter to icon views; each row is still the stored view itself.
 */
package renronix.adgs.adapter;

import renronix.adgs.model.GoldIconImage;

import android.app.Activity;

import java.util.Vector;

public class AdsIconAdapter extends AdsBannerAdapter {

	public AdsIconAdapter(Activity activity, Vector<GoldIconImage> images) {
		super(activity, images);
	}
}
