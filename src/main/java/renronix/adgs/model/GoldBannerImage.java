/*
 * Sizes itself to a fixed pixel box worked out once from dp and screen density, and stretches its
 * image to fill that box. A background thread downloads and decodes the image.
 */
package renronix.adgs.model;

import renronix.adgs.object.GsAds;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows an ad's image, 320x50 dp, fetched from its URL on a thread of its own.
 */
public class GoldBannerImage extends ImageView {

	private final int mWidth;
	private final int mHeight;

	public GoldBannerImage(Activity activity, GsAds gsads) {
		this(activity, gsads, 320, 50);
	}

	protected GoldBannerImage(final Activity activity, final GsAds gsads, int width, int height) {
		super(activity);
		float dp = activity.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: at density 2, 320 dp gives (int)(0.5 + 640) = 640 px.
		mWidth = (int) (0.5f + dp * width);
		mHeight = (int) (0.5f + dp * height);
		setScaleType(ScaleType.FIT_XY);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(gsads.image).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// The bitmap is set on the UI thread, where views may be changed.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored, so layout always gets the box computed in the
		// constructor.
		setMeasuredDimension(mWidth, mHeight);
	}
}
