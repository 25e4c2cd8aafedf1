/*
 * Shows a banner ad in a full-screen layer over an activity, and separately creates an
 * Innerstitial and calls its AddInnerAds. The constructor only stores settings and builds the
 * holding layout. initBanner creates the banner, requests an ad and then attaches the layout.
 * showBanner and hideBanner toggle that same layout's visibility, and initInnner does not depend
 * on the banner.
 */
package renronix.adgs.action;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pritevia.model.Innerstitial;

public class SubAds {

	private AdView adView;
	private Activity mActivity;
	private String idadsmod;
	private String idInnerAds;
	private Innerstitial inner;
	private int position;
	/**
	 * Created in the constructor, so it is never null and show or hide calls work before
	 * initBanner, though nothing appears until the layout is attached.
	 */
	private LinearLayout ll;

	public SubAds(Activity mActivity, String idadsmod, String idInnerAds,
			int position) {
		this.mActivity = mActivity;
		this.idadsmod = idadsmod;
		this.idInnerAds = idInnerAds;
		this.position = position;
		ll = new LinearLayout(mActivity);
	}

	/**
	 * Codes 0 to 5 mean bottom centre, bottom left, bottom right, top centre, top right and top
	 * left. The layout fills the parent, so its gravity alone places the ad. Any other value
	 * attaches nothing, which leaves the banner off screen.
	 */
	private void positionAds(int pos, Activity activity) {

		switch (pos) {
		case 0:
			ll.setGravity(Gravity.CENTER | Gravity.BOTTOM);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case 1:
			ll.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case 2:
			ll.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case 3:
			ll.setGravity(Gravity.CENTER | Gravity.TOP);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case 4:
			ll.setGravity(Gravity.RIGHT | Gravity.TOP);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case 5:
			ll.setGravity(Gravity.LEFT | Gravity.TOP);
			activity.addContentView(ll, new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		}
	}

	public void hideBanner() {
		try{
			ll.setVisibility(View.GONE);
		}catch(Exception e){
			
		}
	}

	public void initBanner() {
		adView = new AdView(mActivity, AdSize.BANNER, idadsmod);
		ll.addView(adView);
		AdRequest re = new AdRequest();
		adView.loadAd(re);
		positionAds(position, mActivity);
	}

	public void initInnner() {
		inner = new Innerstitial(mActivity, idInnerAds);
		inner.AddInnerAds();
	}

	public void showBanner() {
		try{
			ll.setVisibility(View.VISIBLE);
		}catch(Exception e){
			
		}
	}
}
