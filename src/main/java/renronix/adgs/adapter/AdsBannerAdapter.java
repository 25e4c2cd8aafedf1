package renronix.adgs.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collections;
import java.util.Vector;

/**
 * Lists the ad image views already built, one row each, in their order.
 */
public class AdsBannerAdapter extends ArrayAdapter<View> {

	public AdsBannerAdapter(Activity activity, Vector<? extends View> images) {
		super(activity, 0, Collections.<View>unmodifiableList(images));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position);
	}
}
