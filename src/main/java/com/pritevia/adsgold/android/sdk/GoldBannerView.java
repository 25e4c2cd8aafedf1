/*
 * Shows a single banner ad inside a FrameLayout. The constructor starts a background load whose
 * JSON result fills the shared gsads field, and the UI thread then builds a GoldBannerImage from
 * it and fades it in. While the view is attached or focused and an ad exists, a Timer runs a
 * refresh task every 12 seconds; that task fetches a new ad for the current session id and
 * replaces the displayed image. A touch on the current image opens the ad's link.
 */
package com.pritevia.adsgold.android.sdk;

import renronix.adgs.model.GoldBannerImage;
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

public class GoldBannerView extends FrameLayout implements View.OnTouchListener{

	public int mBannerHeight;
	public int mBannerWidth;
	private float mDp;
	private String mAnimationType;
	private Timer mAdTimer;
	private GoldBannerImage gsImage;
	private GsAds gsads;
	/**
	 * Static, so every instance shares these; the constructor resets them to 320x50 before
	 * computing its own pixel size.
	 */
	private static int mSetBannerHeight;
	private static int mSetBannerWidth;
	private Activity activity;
	private AsyncTaskAdsAll ask;
	private String namegame,type;
	/**
	 * Density comes from the application context. With a density of 2.0, the 320x50 dp banner
	 * becomes 640x100 px; padding is taken from ShareAd's left and top offsets.
	 */
	public GoldBannerView(Activity activity,String namegame,String type)
	{
		super(activity);
		this.activity = activity;
		this.namegame = namegame;
		this.type = type;
		setBackgroundColor(Color.TRANSPARENT);	
        final Context context = getContext().getApplicationContext();
        mDp = context.getResources().getDisplayMetrics().density;
        mAnimationType = "fade";
        setWidth(320);
        setHeight(50);
        calculateBannerDimensions();
        setPosition(ShareAd.mBannerLeft, ShareAd.mBannerTop, 0, 0);
        start();
	}
	
	
    /**
     * Picks an enter or exit animation by mAnimationType and returns null for any other value.
     * Translate offsets are fractions of the parent, so -1.0 starts one full parent width or
     * height off-screen. The constructor sets "fade", which gives a 1200 ms alpha 0 to 1 on entry.
     */
    private Animation createAnimation(boolean inAnimation)
    {
        Animation animation = null;
        
        if(!inAnimation)
        {
        	if (mAnimationType != null && mAnimationType.equals("fade")) {
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(700);
            } else if (mAnimationType != null && mAnimationType.equals("left_to_right")) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            } else if (mAnimationType != null && mAnimationType.equals("top_down")) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }
        }
        else
        {
        	if (mAnimationType != null && mAnimationType.equals("fade")) {
        		animation = new AlphaAnimation(0.0f, 1.0f);
        		animation.setDuration(1200);
        	} else if (mAnimationType != null && mAnimationType.equals("left_to_right")) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            } else if (mAnimationType != null && mAnimationType.equals("top_down")) {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }
        }
        
        return animation;
    }

    protected void onAttachedToWindow() {
        onViewCallback(true);
        super.onAttachedToWindow();
    }

    /**
     * If not already cancelled, cancel the refresh timer when this view is
     * being detached from the window.
     */
    protected void onDetachedFromWindow() {
        onViewCallback(false);
        super.onDetachedFromWindow();
    }

    /**
     * Refreshes ad while attached and the application become active. Pauses
     * refreshing when the application is in inactive state.
     */
    private void onViewCallback(boolean isResuming) {
        // Every caller here runs on the UI thread; the lock serializes changes to mAdTimer.
        synchronized (this){
        try {
            if (isResuming) {
                // A timer is created only after the first ad has loaded, and only if none exists,
                // so repeated focus gains don't stack timers. The initial load does not start the
                // timer itself; it starts on the next attach or focus gain.
                if ((mAdTimer == null)&&(gsads!=null)) {
                    mAdTimer = new Timer();
                    // The first run is at 12000 ms and then every 12000 ms. TimerTask runs on the
                    // Timer's own thread, so it posts to the UI thread before starting an
                    // AsyncTask.
                    mAdTimer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									 // When offline, that tick is skipped and the timer keeps
									 // running.
									 if(ShareAd.checkConnect(activity))
									 {
										 new AsyncTaskRefesh(activity,GoldBannerView.this).execute(); 
									 }
								}
							});
						}
					}, 12000, 12000);
                }
            } else {
                // A cancelled java.util.Timer cannot be rescheduled, so the field is cleared and
                // the next resume builds a fresh one.
                if (mAdTimer != null) {
                    mAdTimer.cancel();
                    mAdTimer = null;
                }
            }
        } catch (Exception e) {

        }
    }
    }
    /**
     * Launches whatever handles ACTION_VIEW for the ad's link; does nothing before an ad has
     * loaded.
     */
    private void processActionClick(Context context) 
	{
		if (gsads!= null) {

			String url = gsads.linkclick;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		}
	}
    
    /**
     * These only take effect the next time calculateBannerDimensions runs.
     */
    public static void setHeight(int height)
    {
    	mSetBannerHeight = height;
    }
    public static void setWidth(int width)
    {
    	mSetBannerWidth = width;
    }
    public void setPosition(int left, int top, int right, int bottom) {		
        setPadding(left, top, right, bottom);
    }
    
    /**
     * Converts dp to px, rounding to nearest: 50 dp at density 1.33 gives 66.5 + 0.5 = 67.0, so 67
     * px.
     */
    private void calculateBannerDimensions() {
        mBannerHeight = (int) (mDp * mSetBannerHeight + 0.5f);
        mBannerWidth = (int) (mDp * mSetBannerWidth + 0.5f);
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		onViewCallback(hasWindowFocus);
		super.onWindowFocusChanged(hasWindowFocus);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN on the current image opens the link and then falls through to the break.
		// Returning false leaves the event unconsumed.
		int action = event.getAction();
		
		switch (action){
	            case MotionEvent.ACTION_DOWN:{
	                if(v == gsImage)
	                {
	                	processActionClick(getContext());
	                }
	            }

	            case MotionEvent.ACTION_CANCEL:
	            {
	                break;
	            }
	        }
		return false;
	}
	
	
	
	/**
	 * Loads at most once per view, because ask stays set after the first run. If there is no
	 * connection at construction time, nothing is fetched until start is called again.
	 */
	public void start()
	{
		if(ShareAd.checkConnect(activity))
		{
			if(ask == null)
			{
				ask = new AsyncTaskAdsAll(activity, GoldBannerView.this);
				ask.execute(null,null,null);
			}
		}
	}
	public interface AnimationEndListener {
        public void onAnimationEnd();
    }
	 /**
	  * Inner class, so doInBackground writes the outer gsads from a worker thread. onPostExecute
	  * reads it later on the UI thread.
	  */
	 public class AsyncTaskAdsAll extends AsyncTask<Void, Void, Void> {
			private Activity activity;
			private GoldBannerView goldview;

			public AsyncTaskAdsAll(Activity activity, GoldBannerView goldview) {
				this.activity = activity;
				this.goldview = goldview;
			}

			@Override
			protected Void doInBackground(Void... params) {

				try {
					System.out.println("ac1");
					JSONParser jParser = new JSONParser();
					
					JSONArray json = jParser.httpPost(activity, namegame,
							type, ShareAd.Age);

					// Only the first element of the returned array is used. An empty or null
					// result, or a JSONException, leaves gsads null, so no banner is shown and the
					// refresh timer never starts.
					if ((json != null) && (json.length() > 0)) {
						JSONObject obj = json.getJSONObject(0);
						gsads = new GsAds(obj.getInt("id"),
								obj.getString("package_name"),
								obj.getString("campaign_name"),
								obj.getString("os"), obj.getString("name_game"),
								obj.getString("local_id"),
								obj.getString("oper_id"),
								obj.getString("link"),
								obj.getString("banner"),
								obj.getString("hotnew"),
								obj.getString("status"),
								obj.getString("sessID"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				System.out.println("ac2");
				
				try 
				{
					// Runs on the UI thread. The image gets this view as its touch listener so
					// that onTouch can match it against gsImage.
					if(gsads!=null)
					{
						System.out.println("gsads = "+gsads.campaign_name);
						gsImage = new GoldBannerImage(activity, gsads);
						gsImage.setOnTouchListener(GoldBannerView.this);
						gsImage.startAnimation(createAnimation(true));
						if (gsImage != null) {
							
							goldview.addView(gsImage);
							
						}
					
					}

				} catch (Exception e) {
				}
			}
		}
	 
	 /**
	  * Relies on gsads being non-null for its session id, which the timer guard ensures. It always
	  * requests the "banner" type, whatever type was passed to the constructor.
	  */
	 public class AsyncTaskRefesh extends AsyncTask<Void, Void, Void> {
			private Activity activity;
			private GoldBannerView  goldview;
			public AsyncTaskRefesh(Activity activity,GoldBannerView goldview) {
				this.activity = activity;
				this.goldview = goldview;
			}
			@Override
			protected Void doInBackground(Void... params) {
					
				try {
					
					JSONParser jParser = new JSONParser();
						JSONArray json = jParser.httPostRefesh(activity,"banner",ShareAd.Age,gsads.sessionid);
						JSONObject obj = json.getJSONObject(0);
						gsads = new GsAds(obj.getInt("id"),
								obj.getString("package_name"),
								obj.getString("campaign_name"),
								obj.getString("os"), obj.getString("name_game"),
								obj.getString("local_id"),
								obj.getString("oper_id"),
								obj.getString("link"),
								obj.getString("banner"),
								obj.getString("hotnew"),
								obj.getString("status"),
								obj.getString("sessID"));
						
				} catch (JSONException e) {
					// On a JSON error, gsads keeps the previous ad, and onPostExecute redisplays
					// that same ad.
					e.printStackTrace();
				} 
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				// A new image is built every refresh. removeAllViews runs before addView so that
				// only one banner stays in the layout, and gsImage then points at it for touch
				// matching.
				gsImage = new GoldBannerImage(activity,gsads);
				gsImage.setOnTouchListener(GoldBannerView.this);
				gsImage.startAnimation(createAnimation(true));
				if (gsImage != null) {
					goldview.removeAllViews();
					goldview.addView(gsImage);
				}
			}

		}
}
