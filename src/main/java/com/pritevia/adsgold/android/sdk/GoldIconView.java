/*
 * Shows a single icon ad fetched from a server and keeps it refreshed. The constructor sizes the
 * view and starts a one-time fetch whose first JSON entry becomes gsads; on the UI thread it
 * becomes a fading-in GoldIconImage. While the view is attached and focused, a Timer asks for a
 * replacement every 12 seconds, sending the current ad's session id, and swaps the shown icon.
 * Touching the current icon opens its link. Both tasks and the timer read and replace the shared
 * gsads and gsImage fields.
 */
package com.pritevia.adsgold.android.sdk;

import renronix.adgs.model.GoldIconImage;
import renronix.adgs.model.JSONParser;
import renronix.adgs.model.ShareAd;
import renronix.adgs.object.GsAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldIconView extends FrameLayout  implements View.OnTouchListener{
		
		public int mBannerHeight;
		/**
		 * Static base sizes shared by every GoldIconView; the constructor sets them to 72 by 72
		 * before computing pixels.
		 */
		private static int mSetBannerHeight;
		private GsAds gsads;
		public int mBannerWidth;
		private static int mSetBannerWidth;
		private Activity activity;
		/**
		 * Screen density, read in the constructor before calculateBannerDimensions multiplies by
		 * it.
		 */
		private float mDp;
		private Timer mAdTimer;
		private String  namegame;
		private String  type;
		private GoldIconImage gsImage;
		private AsyncTaskAdsAll ask;
		/**
		 * Set to "fade" in the constructor; any value other than the three handled names makes
		 * createAnimation return null.
		 */
		private String mAnimationType;
		
		public GoldIconView(Activity activity,String namegame,String type) {
			super(activity);
			this.activity = activity;
			this.namegame = namegame;
			this.type = type;
			this.setBackgroundColor(Color.TRANSPARENT);
			mDp = getContext().getApplicationContext()
					.getResources().getDisplayMetrics().density;
			mAnimationType = "fade";
			setWidth(72);
			setHeight(72);
			calculateBannerDimensions();

			// Positions the icon by padding its left and top with the shared ShareAd offsets.
			setPosition(ShareAd.mIconLeft,ShareAd.mIconTop,0,0);
			start();

		}
		
	    private void calculateBannerDimensions() {
		mBannerHeight = (int) (0.5f + mDp * mSetBannerHeight);
		// Rounds to the nearest pixel: at density 2, 72 units gives 144.5 truncated to 144 px.
		mBannerWidth = (int) (0.5f + mDp * mSetBannerWidth);
		}
	    
	    /**
	     * Builds the exit animation when leaving is true and the entrance animation otherwise.
	     * Translate values are fractions of the view's own size.
	     */
	    private Animation createAnimation(boolean leaving) {
		Animation animation = null;
		if (leaving) {
			if (mAnimationType != null && mAnimationType.equals("fade")) {
				animation = new AlphaAnimation(1.0f, 0.0f);
				// Leaving fades from opaque to invisible in 700 ms; the entrance fade below takes
				// 1200 ms.
				animation.setDuration(700);
			} else if (mAnimationType != null
					&& mAnimationType.equals("left_to_right")) {
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());
			} else if (mAnimationType != null
					&& mAnimationType.equals("top_down")) {
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());
			}
		} else {
			if (mAnimationType != null && mAnimationType.equals("fade")) {
				animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(1200);
			} else if (mAnimationType != null
					&& mAnimationType.equals("left_to_right")) {
				// Entering from the left starts one full width to the left of its place (-1.0) and
				// slides to 0.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());
			} else if (mAnimationType != null
					&& mAnimationType.equals("top_down")) {
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setDuration(900);
				animation.setInterpolator(new AccelerateInterpolator());
			}
		}
		return animation;
	}
	    
	  /**
	   * One-time initial fetch: only the first element of the response is kept, with its
	   * "image_icon" field used as the image.
	   */
	  public class AsyncTaskAdsAll extends AsyncTask<Void, Void, Void>
		{

			private Activity activity;
			
			private GoldIconView goldview;
			public AsyncTaskAdsAll(Activity activity,GoldIconView gsView) {
				this.activity = activity;
				goldview = gsView;
				
			}

			@Override
			protected Void doInBackground(Void... params) {
				try
				{
					
					JSONArray json = new JSONParser().httpPost(activity, namegame, type,ShareAd.Age);
					if(json != null)
					{
						// An empty array leaves gsads null, so onPostExecute adds nothing and the
						// refresh timer never starts.
						if(json.length() > 0)
						{
						JSONObject c = json.getJSONObject(0);
						gsads = new GsAds(c.getInt("id"), c.getString("package_name"), c.getString("campaign_name"),
								c.getString("os"), c.getString("name_game"), c.getString("local_id"), c.getString("oper_id"),
								c.getString("link"), c.getString("image_icon"), c.getString("hotnew"), c.getString("status"), c.getString("sessID"));
						}
					}
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try
				{
					
					if(gsads != null)
					{
					// The view is built on the UI thread and fades in using the entrance
					// animation.
					gsImage = new GoldIconImage(activity,gsads);
					gsImage.setOnTouchListener(GoldIconView.this);
					gsImage.startAnimation(createAnimation(false));
					if(gsImage != null)
					{
					goldview.addView(gsImage);
					}
					}
				}catch (Exception e) {
				}

			}
		}
	   // Starts a periodic refresh of the icon ad while visible, stops it otherwise
	   private synchronized void onViewCallback(boolean show) {
			try {
				if (show) {
					// A timer is only created when none is running and an ad has already loaded,
					// so this can run several times without stacking timers.
					if (mAdTimer == null) {
						if (gsads != null) {
							mAdTimer = new Timer();
							// The first refresh fires 12 s after scheduling and then every 12 s.
							// Timer runs on its own thread, so each tick moves to the UI thread
							// before starting an AsyncTask.
							mAdTimer.schedule(new TimerTask() {

								@Override
								public void run() {
									activity.runOnUiThread(new Runnable() {
										public void run() {
											if (ShareAd.checkConnect(activity)) {
												new AsyncTaskRefesh(activity,GoldIconView.this).execute();
											}

										}
									});
								}
							}, 12000L, 12000L);
						}
					}
				} else {
					if (mAdTimer != null) {
						// Cancelling and nulling lets the next show create a fresh timer.
						mAdTimer.cancel();
						mAdTimer = null;
					}
				}
			} catch (Exception e) {

			}

		}

	    @Override
		protected void onAttachedToWindow() {
			// If the initial fetch has not finished yet, gsads is still null and no timer starts
			// here; a later focus gain can start it.
			onViewCallback(true);
			super.onAttachedToWindow();
		}

		@Override
		protected void onDetachedFromWindow() {
			onViewCallback(false);
			super.onDetachedFromWindow();
		}
		@Override
	    public void onWindowFocusChanged(boolean hasWindowFocus) {
	        // Losing window focus stops the refresh and gaining it restarts it, in addition to
	        // attach and detach.
	        this.onViewCallback(hasWindowFocus);
	        super.onWindowFocusChanged(hasWindowFocus);
	    }
	 private void processActionClick(Context context)
	 {
		if(gsads != null)
		{
				String url = gsads.linkclick;
				Intent intentUrl = new Intent(
						Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intentUrl);

		}
	 }
	 
	 /**
	  * Asks for a replacement ad using the current ad's session id with type "banner", then swaps
	  * the displayed icon.
	  */
	 public class AsyncTaskRefesh extends AsyncTask<Void, Void, Void>
		{

			private Activity activity;
			private GoldIconView goldview;
			public AsyncTaskRefesh(Activity activity,GoldIconView gsView) {
				this.activity = activity;
				goldview = gsView;
				
			}

			@Override
			protected Void doInBackground(Void... params) {
				try
				{
					
					// Reads gsads.sessionid, so this task is only scheduled once the timer has
					// confirmed gsads is set.
					JSONArray json = new JSONParser().httPostRefesh(activity,"banner",ShareAd.Age,gsads.sessionid);
			
						JSONObject c = json.getJSONObject(0);
						gsads = new GsAds(c.getInt("id"), c.getString("package_name"), c.getString("campaign_name"),
								c.getString("os"), c.getString("name_game"), c.getString("local_id"), c.getString("oper_id"),
								c.getString("link"), c.getString("image_icon"), c.getString("hotnew"), c.getString("status"), c.getString("sessID"));
						
				
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
			
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
					gsImage = new GoldIconImage(activity,gsads);

					gsImage.setOnTouchListener(GoldIconView.this);
					gsImage.startAnimation(createAnimation(false));
					if(gsImage != null)
					{
					// Removing all children first keeps exactly one icon in the frame after each
					// refresh.
					goldview.removeAllViews();
					goldview.addView(gsImage);
					}

			}
		}

	public static void setHeight(int height) {
		GoldIconView.mSetBannerHeight = height;
	}

	public static void setWidth(int width) {
		GoldIconView.mSetBannerWidth = width;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the currently shown image opens a link, so a touch on an icon removed by a
			// refresh does nothing.
			if(v == gsImage)
			processActionClick(this.getContext());
			break;
		case MotionEvent.ACTION_MOVE:
			break;

		}
		// Returning false leaves the touch unconsumed for other handlers.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	
	public interface AnimationEndListener{
		public void onAnimationEnd();
	}
	
	
	public void setPosition(int l, int t, int r, int b) {
		setPadding(l,t,r,b);
	}

	public void start() {
		if (ShareAd.checkConnect(activity)) {
			// The initial fetch runs once per view; a call without a connection creates no task,
			// so start can be called again later.
			if (ask == null) {
				ask = new AsyncTaskAdsAll(activity, this);
				ask.execute(null, null, null);
			}
		}

	}
	
}
