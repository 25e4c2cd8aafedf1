/*
 * Shows an exit panel listing ads fetched from a server. The constructor sizes a framed container
 * from density-scaled dimensions, adds a title row with a close image, and starts one background
 * fetch. The AsyncTask fills vtgsads from the JSON response off the UI thread, then on the UI
 * thread wraps each entry in a GoldBannerImage, shows them in a ListView through AdsBannerAdapter,
 * and attaches the panel only when at least one ad arrived. Images and ads share indexes, so
 * touching an image opens the link of the ad at the same position.
 */
package com.pritevia.adsgold.android.sdk;

import renronix.adgs.adapter.AdsBannerAdapter;
import renronix.adgs.model.GoldBannerImage;
import renronix.adgs.model.JSONParser;
import renronix.adgs.model.ShareAd;
import renronix.adgs.object.GsAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldExitView extends LinearLayout implements View.OnTouchListener {
	
	
	/**
	 * Static base sizes in unscaled units, shared by every GoldExitView, so the constructor sets
	 * them before calculateBannerDimensions reads them.
	 */
	private static int mSetBannerHeight;
	private static int mSetBannerWidth;
	public int mBannerHeight;
	public int mBannerWidth;
	private float mDp;
	private String type;
	private String namegame;
	private LinearLayout llmain;
	private LinearLayout llad;
	private LinearLayout lltitle;
	private ImageButton btaction;
	private ImageView imexit;
	private ImageView imfreeapp;
	private ListView lview;
	/**
	 * Parallel to vtgsImage: entry i here is the ad drawn by image i, and processActionClick
	 * relies on that pairing.
	 */
	private Vector<GsAds> vtgsads;
	private Vector<GoldBannerImage> vtgsImage;
	/**
	 * Kept after the first start so that later start calls do not launch a second fetch.
	 */
	private AsyncTaskAdsAll ask;
	private Activity context;
	
	public GoldExitView(Activity activity,String namegame,String type) {
		super(activity);
		context = activity;
		this.namegame = namegame;
		this.type = type;
		this.setOrientation(LinearLayout.VERTICAL);
		vtgsads = new Vector<GsAds>();
		vtgsImage = new Vector<GoldBannerImage>();
		this.setBackgroundColor(Color.TRANSPARENT);
		// Density must be read before any sizing, since caculatorSize and
		// calculateBannerDimensions both multiply by mDp.
		mDp = getContext().getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Resets the shared base size to 320 by 52 units, so mBannerWidth and mBannerHeight below
		// come from these values.
		setWidth(320);
		setHeight(52);
		calculateBannerDimensions();
		llmain = new LinearLayout(activity);
		llmain.setOrientation(LinearLayout.VERTICAL);
		// At density 2 this gives width 640 + 16 = 656 px and height 104*3 + 52 + 24 = 388 px:
		// room for three banner rows, the title row and the frame.
		llmain.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(8), mBannerHeight*3 + (mBannerHeight/2)+caculatorSize(12)));
		try {
			llmain.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("dialog_free-app_03-11.png"), null));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		llad = new LinearLayout(activity);
		// The ad area holds three banner heights; the ListView added into it later uses the same
		// size.
		llad.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth, mBannerHeight*3));
		llad.setOrientation(LinearLayout.VERTICAL);
		lltitle = new LinearLayout(activity);
		lltitle.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(5), caculatorSize(31)));
		llmain.addView(lltitle);
		llmain.addView(llad);
		imfreeapp = new ImageView(context);
		LinearLayout.LayoutParams frparams = new LinearLayout.LayoutParams(caculatorSize(82), caculatorSize(21));
		frparams.setMargins(caculatorSize(3), caculatorSize(5), 0, 0);
		imfreeapp.setLayoutParams(frparams);
		try {
			imfreeapp.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("dialog_free-app_03-06.png"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		imexit = new ImageView(context);
		// The close button hides the whole exit panel
		imexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llmain.setVisibility(View.GONE);
			}
		});
		LinearLayout.LayoutParams exparams = new LinearLayout.LayoutParams(caculatorSize(29), caculatorSize(29));
		// The 210-unit left margin places the close image to the right of the 82-unit label in the
		// same horizontal row.
		exparams.setMargins(caculatorSize(210), caculatorSize(2), 0, 0);
		imexit.setLayoutParams(exparams);
		try {
			imexit.setBackgroundDrawable(Drawable.createFromStream(context.getAssets().open("dialog_free-app_03.png"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		lltitle.addView(imfreeapp);
		lltitle.addView(imexit);
		
		btaction = new ImageButton(context);
		InputStream iStream = null;
		try {
			iStream = this.getResources().getAssets().open("dialog_free-app_03.png");
		} catch (IOException e) {
		}
		Bitmap bitmap = BitmapFactory.decodeStream(iStream);
		btaction.setImageBitmap(bitmap);
		

		
		lview = new ListView(context);
		lview.setDivider(new ColorDrawable(0xFFFBAE42));
		lview.setDividerHeight(caculatorSize(5));
		lview.setPadding(caculatorSize(7), caculatorSize(5), 0, 0);
		lview.setBackgroundColor(Color.TRANSPARENT);
		lview.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth, mBannerHeight*3));
		// Offsets the panel on screen by padding the left and top with the shared ShareAd values,
		// leaving right and bottom at zero.
		setPosition(ShareAd.mAdsExitLeft,ShareAd.mAdsExitTop,0,0);
		// Runs last, after llmain, llad and lview exist, because onPostExecute adds them to the
		// view tree.
		start();
	}
	
	/**
	 * Fetches the ad list in the background, then builds and attaches the views on the UI thread.
	 */
	public class AsyncTaskAdsAll extends AsyncTask<Void, Void, Void>
	{

		private Activity activity;
		private String type;
		private String namegame;
		private GoldExitView goldview;
		public AsyncTaskAdsAll(Activity activity,GoldExitView gsView,String namegame,String type) {
			this.activity = activity;
			goldview = gsView;
			this.namegame = namegame;
			this.type = type;
			// Clearing here, when start creates the task on the UI thread, means the fetch always
			// fills empty vectors.
			vtgsads.removeAllElements();
			vtgsImage.removeAllElements();
		}


		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				// A null result leaves vtgsads empty. A JSONException part way through keeps the
				// ads parsed before it.
				JSONArray json = new JSONParser().httpPost(activity, namegame, type,ShareAd.Age);
				if(json != null)
				{
					for(int i=0; i< json.length();i++)
					{
						JSONObject c = json.getJSONObject(i);
						vtgsads.addElement(new GsAds(c.getInt("id"), c.getString("package_name"), c.getString("campaign_name"),
								c.getString("os"), c.getString("name_game"), c.getString("local_id"), c.getString("oper_id"),
								c.getString("link"), c.getString("banner"), c.getString("hotnew"), c.getString("status"), c.getString("sessID")));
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
				// Images are views, so they are built here on the UI thread rather than in
				// doInBackground, in the same order as vtgsads.
				for(int i=0;i<vtgsads.size(); i++)
				{
					vtgsImage.addElement(new GoldBannerImage(activity,vtgsads.elementAt(i)));

				}
				for(int i=0;i<vtgsads.size(); i++)
				{
					vtgsImage.elementAt(i).setOnTouchListener(GoldExitView.this);
				}

				// With no ads, neither the list nor llmain is attached, so a failed or empty fetch
				// shows nothing at all.
				if(vtgsImage.size() > 0)
				{
					AdsBannerAdapter adsAdapter = new AdsBannerAdapter(activity, vtgsImage);
					lview.setAdapter(adsAdapter);
					llad.addView(lview);
				}
				
				if(vtgsImage.size() > 0)
				{
				goldview.addView(llmain);  
				}
			}catch (Exception e) {
			}

		}
	}
	
	private int caculatorSize(final int size) {
		// Converts units to pixels, rounding to the nearest pixel: at density 1.5, size 5 gives
		// 7.5 + 0.5 = 8 px.
		return (int) (0.5f + mDp * size);
	}

	private void calculateBannerDimensions() {
		mBannerHeight = (int) (0.5f + mDp
				* mSetBannerHeight);
		mBannerWidth = (int) (0.5f + mDp
				* mSetBannerWidth);
	}
	
	private void processActionClick(Context context,View view)
	{
		// Matches by identity to find the touched image's index, then opens the ad at that same
		// index in the default viewer.
		if(vtgsImage.size() > 0)
		{
			for(int i=0; i<vtgsImage.size(); i++)
			{
				if (vtgsImage.elementAt(i) == view)
				{
					String url = vtgsads.elementAt(i).linkclick;
					Intent intentUrl = new Intent(
							Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(intentUrl);
					break;
				}
			}

		}
	}

	public static void setHeight(int mSetBannerHeight) {
		GoldExitView.mSetBannerHeight = mSetBannerHeight;
	}

	public static void setWidth(int mSetBannerWidth) {
		GoldExitView.mSetBannerWidth = mSetBannerWidth;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The link opens on the press itself. Returning false leaves the touch unconsumed, so the
		// list still receives it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			processActionClick(this.getContext(),v);
			break;
		case MotionEvent.ACTION_MOVE:
			break;

		}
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
		if (ShareAd.checkConnect(context)) {
			// Only the first call that finds a connection creates a task. With no connection
			// nothing is created, so a later call can still start the fetch.
			if (ask == null) {
				ask = new AsyncTaskAdsAll(context, this, namegame, type);
				ask.execute(null, null, null);
			}
		}

	}

}
