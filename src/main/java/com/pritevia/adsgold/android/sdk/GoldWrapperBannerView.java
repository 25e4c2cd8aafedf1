/*
 * Builds a collapsible ad panel: a board holding a main panel (a title image over a list of ad
 * images) next to a strip with a toggle button, arranged according to an ad mode from 1 to 4. The
 * constructor sizes everything in dp scaled by screen density and places the view through its own
 * padding. When ShareAd.checkConnect passes, it starts AsyncTaskAdsAll, which fetches a JSON array
 * in the background and fills vtgsads. On the UI thread, the task then wraps each ad in a
 * GoldBannerImage, fills the list and attaches the board. Touching the toggle runs click, which
 * animates the board and flips show, while touching an ad image opens that ad's link.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that every GoldBannerImage built in onPostExecute sends its
 * touches to onTouch here.
 */
public class GoldWrapperBannerView extends LinearLayout implements View.OnTouchListener {
	
	private LinearLayout llboard;
	private LinearLayout llaction;
	private ImageView btaction;
	private LinearLayout llmain;
	private LinearLayout llad;
	private LinearLayout lltitle;
	private ImageView imfreeapp;
	private ListView lview;
	
	/**
	 * Modes 2 and 4 stack the board vertically with a full-width strip, and 1 and 3 lay it out
	 * horizontally with a narrow tall strip. Modes 1 and 2 put the main panel before the strip,
	 * and 3 and 4 put it after.
	 */
	private int ad;
	/**
	 * Chooses the starting button asset and the starting offsets, and setPadding copies it into
	 * show.
	 */
	private boolean open;
	/**
	 * vtgsads and vtgsImage are parallel lists: the image at index i belongs to the ad at index i,
	 * which processActionClick relies on.
	 */
	private Vector<GsAds> vtgsads;
	private Vector<GoldBannerImage> vtgsImage;
	/**
	 * click branches on this flag and then inverts it.
	 */
	private boolean show;
	
	/**
	 * Screen density used to turn dp into pixels, rounded to the nearest pixel.
	 */
	private float mDp;
	private int mBannerWidth;
	private int mBannerHeight;
	/**
	 * Requested banner size in dp, shared by every instance because the fields are static.
	 */
	private static int mSetBannerWidth;
	private static int mSetBannerHeight;
	
	
	

	public static void setWidth(int mSetBannerWidth) {
		GoldWrapperBannerView.mSetBannerWidth = mSetBannerWidth;
	}

	public static void setHeight(int mSetBannerHeight) {
		GoldWrapperBannerView.mSetBannerHeight = mSetBannerHeight;
	}

	public GoldWrapperBannerView(final Activity context,String namegame,String type,int ad,boolean open) {
		super(context);
		this.ad=ad;
		this.open=open;
		
		setOrientation(LinearLayout.VERTICAL);
		vtgsads=new Vector<GsAds>();
		vtgsImage=new Vector<GoldBannerImage>();
		setBackgroundColor(Color.TRANSPARENT);
		
		
		// For example, a density of 2.0 turns 320 dp into 640 px.
		mDp=this.getContext().getApplicationContext().getResources().getDisplayMetrics().density;
		
		// These calls overwrite the shared size with 320 by 52 dp, so any values set earlier
		// through setWidth or setHeight are replaced here.
		setWidth(320);
		setHeight(52);
		
		// This must run after mDp is read, because every layout below uses mBannerWidth and
		// mBannerHeight. With mDp 1.5 the height is (int)(78 + 0.5) = 78 and the width is 480.
		calculateBannerDimensions();
		
		
		
		llboard=new LinearLayout(context);
		if (ad==2||ad==4) {
			llboard.setOrientation(LinearLayout.VERTICAL);
			llboard.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			
		}else {
			llboard.setOrientation(LinearLayout.HORIZONTAL);
			llboard.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
		
		
		
		llaction=new LinearLayout(context);
		llaction.setBackgroundColor(Color.TRANSPARENT);
		if (ad==2||ad==4) {
			llaction.setLayoutParams(new LayoutParams(mBannerWidth,caculatorSize(23)));
		}else {
			// The strip height matches the panel content, 3.5 banner heights plus 4 dp. With mDp
			// 1.0 this is 156 + 26 + 4 = 186 px.
			llaction.setLayoutParams(new LayoutParams(caculatorSize(23),mBannerHeight*3+mBannerHeight/2+caculatorSize(4)));
		}
		
		
		
		btaction=new ImageView(context);
		// Reacts only to ACTION_DOWN, and returns true so the rest of the gesture is consumed by
		// the button.
		btaction.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					System.out.println("down");
					click(context);
				}
				return true;
			}
		});
		if (ad==2||ad==4) {
			LayoutParams paramsad=new LayoutParams(caculatorSize(58),caculatorSize(23));
			// The 58 dp button gets a left margin of half the banner width minus 25 dp, which is
			// 160 - 25 = 135 px at mDp 1.0.
			paramsad.setMargins(mBannerWidth/2-caculatorSize(25),0, 0,0);
			btaction.setLayoutParams(paramsad);
			
		}else {
			LayoutParams paramsad=new LayoutParams(caculatorSize(23),caculatorSize(58));
			// Vertically centres the 58 dp button in the strip. At mDp 1.0 the margin is 186 / 2 -
			// 58 / 2 = 93 - 29 = 64 px.
			paramsad.setMargins(0,(mBannerHeight*3+mBannerHeight/2+caculatorSize(4))/2-caculatorSize(58)/2,0, 0);
			btaction.setLayoutParams(paramsad);
		}
		
		try {
			// The default applies when ad is outside 1 to 4. Assets ending in 1 are used when open
			// is true and assets ending in 2 when it is false, and click swaps between the same
			// pairs later.
			String asset="x2.png";
			if (open) {
				if (ad==1) {
					asset="f1.png";
				}else if (ad==2) {
					asset="x1.png";
				}else if (ad==3) {
					asset="t1.png";
				}else if (ad==4) {
					asset="l1.png";
				}
			}else {
				if (ad==1) {
					asset="f2.png";
				}else if (ad==2) {
					asset="x2.png";
				}else if (ad==3) {
					asset="t2.png";
				}else if (ad==4) {
					asset="l2.png";
				}
			}
			// If the asset cannot be opened, the IOException is only printed and the button is
			// left without a background.
			Drawable sd=Drawable.createFromStream(context.getAssets().open(asset), null);
			btaction.setBackgroundDrawable(sd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		llaction.addView(btaction);
		
		
		llmain=new LinearLayout(context);
		llmain.setBackgroundColor(Color.TRANSPARENT);
		// The order of the children decides which side of the main panel the strip sits on.
		if (ad==2||ad==1) {
			llboard.addView(llmain);
			llboard.addView(llaction);
			
		}else {
			llboard.addView(llaction);
			llboard.addView(llmain);
		}
		llmain.setOrientation(LinearLayout.VERTICAL);
		// The panel is 8 dp wider than a banner and 12 dp taller than 3.5 banner heights, and the
		// ad area and title row sit inside it.
		llmain.setLayoutParams(new LayoutParams(mBannerWidth+caculatorSize(8),mBannerHeight*3+mBannerHeight/2+caculatorSize(12)));
		try {
			Drawable sd=Drawable.createFromStream(context.getAssets().open("dialog_free-app_03-11.png"), null);
			llmain.setBackgroundDrawable(sd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		llad=new LinearLayout(context);
		// The ad area is three banner heights tall, the same size given to the list below.
		llad.setLayoutParams(new LayoutParams(mBannerWidth, mBannerHeight*3));
		llad.setOrientation(LinearLayout.VERTICAL);
		
		lltitle=new LinearLayout(context);
		lltitle.setLayoutParams(new LayoutParams(mBannerWidth+caculatorSize(5),caculatorSize(31)));
		
		llmain.addView(lltitle);
		llmain.addView(llad);
		
		imfreeapp=new ImageView(context);
		LayoutParams params=new LayoutParams(caculatorSize(82), caculatorSize(21));
		params.setMargins(caculatorSize(3),caculatorSize(5), 0, 0);
		imfreeapp.setLayoutParams(params);
		try {
			Drawable sd=Drawable.createFromStream(context.getAssets().open("dialog_free-app_03-06.png"), null);
			imfreeapp.setBackgroundDrawable(sd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		lltitle.addView(imfreeapp);
		
		
		// The list is not attached here, because onPostExecute adds it to llad only when at least
		// one image was built.
		lview=new ListView(context);
		lview.setDivider(new ColorDrawable(0xfffbae42));
		lview.setDividerHeight(caculatorSize(5));
		lview.setPadding(caculatorSize(7),caculatorSize(5), 0, 0);
		lview.setBackgroundColor(Color.TRANSPARENT);
		lview.setLayoutParams(new LayoutParams(mBannerWidth, mBannerHeight*3));
    	
		
		// Calls the two-argument overload further down, which sets show, offsets this view and may
		// start animationFirst. It has to come after calculateBannerDimensions because the offsets
		// use the banner size.
		setPadding(ShareAd.mWrapperBannerLeft, ShareAd.mWrapperBannerTop);
		
		// Without a connection no task runs and llboard is never added, so the view stays empty.
		if (ShareAd.checkConnect(context)) {
			new AsyncTaskAdsAll(context, this,namegame,type).execute(null,null,null);
		}
		
	}
	
	
	/**
	 * Runs only from setPadding when open is false. Mode 3 slides the board right by one banner
	 * width over 1 s, and mode 4 slides it down by three banner heights plus 37 dp; other modes do
	 * nothing.
	 */
	private void animationFirst(int ad){
		if (ad==3) {
			TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mBannerWidth, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			anim.setDuration(1000);
			anim.setAnimationListener(new AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
					
				}
				
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				public void onAnimationEnd(Animation animation) {
					// A TranslateAnimation moves only the drawing, so the same offset is applied
					// as padding when it ends to keep the board where the animation left it.
					llboard.setPadding(mBannerWidth,0,0, 0);
				}
			});
			llboard.startAnimation(anim);
		}else if (ad==4) {
			TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mBannerHeight*3+caculatorSize(37));
			anim.setDuration(1000);
			anim.setAnimationListener(new AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
					
				}
				
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				public void onAnimationEnd(Animation animation) {
					llboard.setPadding(0,mBannerHeight*3+caculatorSize(37),0, 0);
				}
			});
			llboard.startAnimation(anim);
		}
	}
	
	/**
	 * Converts dp to pixels and rounds to the nearest pixel. At mDp 1.5, 23 dp gives (int)(34.5 +
	 * 0.5) = 35.
	 */
	private int caculatorSize(int size){
		return (int)(mDp*size+0.5f);
	}
	
	
	private void calculateBannerDimensions() {
		mBannerHeight = (int) ((mDp * mSetBannerHeight) + 0.5f);
		mBannerWidth = (int) ((mDp * mSetBannerWidth) + 0.5f);
	}

	/**
	 * When show is true, the board slides away over 1 s, and the end listener sets the resting
	 * padding and the closed asset. Otherwise the board fades in from alpha 0: its padding is set
	 * as the fade starts and the open asset is set when it ends. show is inverted straight away
	 * rather than when the animation ends, so a tap during an animation acts on the new value.
	 */
	private void click(final Activity context){
		if (show) {
			if (ad==1) {
				// Mode 1 slides the board left by one banner width plus 3 dp.
				TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(mBannerWidth+caculatorSize(3)), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
				anim.setDuration(1000);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
						// If the view started open, the negative padding pushes the board off to
						// the left. If it started closed, zero padding returns the board to the
						// hidden offset that setPadding already gave the whole view.
						if (open) {
							llboard.setPadding(-(mBannerWidth+caculatorSize(8)),0,0, 0);
							
						}else {
							llboard.setPadding(0, 0, 0, 0);
						}
						
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("f2.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(anim);
			}else if (ad == 2) {
				// Mode 2 slides the board up by the panel's 3.5 banner heights plus 4 dp.
				TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(mBannerHeight*3+mBannerHeight/2+caculatorSize(4)));
				anim.setDuration(1000);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
						if (open) {
							
							llboard.setPadding(0,-(mBannerHeight*3+mBannerHeight/2+caculatorSize(9)),0, 0);
						}else {
							llboard.setPadding(0, 0, 0, 0);
						}
						
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("x2.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(anim);
			}else if (ad==3) {
				// Mode 3 slides the board right by one banner width plus 3 dp.
				TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mBannerWidth+caculatorSize(3), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
				anim.setDuration(1000);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
						if (open) {
							
							// If the view started open, the board rests 23 dp short of a full
							// banner width, so the 23 dp strip stays in view.
							llboard.setPadding(mBannerWidth-caculatorSize(23),0,0, 0);
						}else {
							llboard.setPadding(mBannerWidth,0,0, 0);
						}
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("t2.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(anim);
			}else if (ad==4) {
				TranslateAnimation anim=new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mBannerHeight*3+caculatorSize(37));
				anim.setDuration(1000);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
					}
					
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					public void onAnimationEnd(Animation animation) {
						// Both branches set the same padding as animationFirst uses for mode 4.
						if (open) {
							
							llboard.setPadding(0,mBannerHeight*3+caculatorSize(37),0, 0);
						}else {
							llboard.setPadding(0,mBannerHeight*3+caculatorSize(37),0, 0);
						}
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("l2.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(anim);
			}
				
			show=false;
		}else {
			
			if (ad==1) {
				// No duration is set on this fade. The padding is applied in onAnimationStart, so
				// the board jumps to its shown position as the fade begins.
				AlphaAnimation anim=new AlphaAnimation(0, 1);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						if (open) {
							
							llboard.setPadding(0, 0, 0, 0);
						}else {
							// If the view started closed, the whole view is offset left by the
							// panel width, and padding the board right by one banner width plus 3
							// dp brings it back into view.
							llboard.setPadding(mBannerWidth+caculatorSize(3), 0, 0, 0);
						}
						
					}
					
					public void onAnimationRepeat(Animation animation) {
							
					}
					
					public void onAnimationEnd(Animation animation) {
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("f1.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				llboard.startAnimation(anim);
			}else if (ad == 2) {
				AlphaAnimation anim=new AlphaAnimation(0, 1);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						if (open) {
							
							llboard.setPadding(0, 0, 0, 0);
						}else {
							// If the view started closed, the whole view is offset up by the panel
							// height, and this top padding brings the board back down.
							llboard.setPadding(0,mBannerHeight*3+mBannerHeight/2+caculatorSize(4), 0, 0);
						}
					}
					
					public void onAnimationRepeat(Animation animation) {
							
					}
					
					public void onAnimationEnd(Animation animation) {
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("x1.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				llboard.startAnimation(anim);
			}else if (ad==3) {
				AlphaAnimation anim=new AlphaAnimation(0, 1);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
						// Mode 3 clears the padding that animationFirst or the close animation
						// left, whatever open is.
						llboard.setPadding(0, 0, 0, 0);
					}
					
					public void onAnimationRepeat(Animation animation) {
							
					}
					
					public void onAnimationEnd(Animation animation) {
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("t1.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				llboard.startAnimation(anim);
			}else if (ad==4) {
				AlphaAnimation anim=new AlphaAnimation(0, 1);
				anim.setAnimationListener(new AnimationListener() {
					
					public void onAnimationStart(Animation animation) {
						
						llboard.setPadding(0, 0, 0, 0);
					}
					
					public void onAnimationRepeat(Animation animation) {
							
					}
					
					public void onAnimationEnd(Animation animation) {
						
						try {
							Drawable sd=Drawable.createFromStream(context.getAssets().open("l1.png"), null);
							btaction.setBackgroundDrawable(sd);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				llboard.startAnimation(anim);
			}
				
			show=true;
		}
	}
	
	/**
	 * Finds the touched view by identity in vtgsImage and opens the link of the ad at the same
	 * index with an ACTION_VIEW intent. It stops at the first match, and a view that is not in the
	 * list does nothing.
	 */
	private void processActionClick(Context context, View v) {
		if (vtgsImage.size()>0) {
			for (int i = 0; i < vtgsImage.size(); i++) {
				GoldBannerImage layout=vtgsImage.elementAt(i);
				if (layout==v) {
					String linkclick=vtgsads.elementAt(i).linkclick;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(linkclick));
					context.startActivity(intent);
					break;
				}
			}
		}
	}
	
	
	/**
	 * Returns false, so the touch is not consumed and continues to the view's own handling.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			processActionClick(getContext(), v);
		}
		return false;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * This is an inner class, so it reads and writes the outer view's vectors, list and board
	 * directly.
	 */
	public class AsyncTaskAdsAll extends AsyncTask<Void, Void, Void>{
		 
		private String namegame;
		private String type;
		
		private Activity activity;
		private GoldWrapperBannerView goldview;
		
		public AsyncTaskAdsAll(Activity activity,GoldWrapperBannerView goldview,String namegame,String type) {
			this.activity=activity;
			this.goldview=goldview;
			this.namegame=namegame;
			this.type=type;
			// Clears both vectors on the thread that builds the task, before any new fetch, so ads
			// from an earlier load are dropped.
			vtgsads.removeAllElements();
			vtgsImage.removeAllElements();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Sends the name, type and ShareAd.Age. A null result leaves vtgsads empty, so
				// nothing is shown.
				JSONArray jsonarray=new JSONParser().httpPost(activity,namegame,type,ShareAd.Age);
				if (jsonarray!=null) {
					// Each key read below must be present. getString and getInt throw a
					// JSONException on a missing key, which ends the loop while keeping the ads
					// added before it.
					for (int i = 0; i < jsonarray.length(); i++) {
						System.out.println(jsonarray.getJSONObject(i).getString("banner"));
						System.out.println(jsonarray.getJSONObject(i).getString("sessID"));
						
						
						JSONObject jsonobject=jsonarray.getJSONObject(i);
						GsAds gsad=new GsAds(jsonobject.getInt("id"),
								jsonobject.getString("package_name"),
								jsonobject.getString("campaign_name"),
								jsonobject.getString("os"),
								jsonobject.getString("name_game"),
								jsonobject.getString("local_id"),
								jsonobject.getString("oper_id"),
								jsonobject.getString("link"),
								jsonobject.getString("banner"),
								jsonobject.getString("hotnew"),
								jsonobject.getString("status"),
								jsonobject.getString("sessID"));
						vtgsads.addElement(gsad);
					}
				}
			} catch (JSONException e) {
				System.out.println("e");
			} 
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Builds one image per ad in the same order, which keeps the two vectors parallel.
				for (int i = 0; i < vtgsads.size(); i++) {
					GsAds gsad=vtgsads.elementAt(i);
					GoldBannerImage gimg=new GoldBannerImage(activity, gsad);
					vtgsImage.addElement(gimg);
				}
				
				for (int i = 0; i < vtgsads.size(); i++) {
					GoldBannerImage gimg=vtgsImage.elementAt(i);
					gimg.setOnTouchListener(GoldWrapperBannerView.this);
				}
				
				// The list and the board are attached only when at least one image exists, so an
				// empty response leaves the view blank.
				if (vtgsImage.size()>0) {
					AdsBannerAdapter adapter=new AdsBannerAdapter(activity, vtgsImage);
					lview.setAdapter(adapter);
					llad.addView(lview);
				}
				
				if (vtgsImage.size()>0) {
					
					goldview.addView(llboard);
				}
			} 
			catch (Exception e) {}
			
			
			
		}
	}
	
	
	
	/**
	 * Positions the whole view through its own padding and sets show to match open. left is used
	 * only by modes 2 and 4, and top only by modes 1 and 3. Mode 3 aligns the view to the right
	 * using ShareAd.WIDTH, and mode 4 aligns it to the bottom using ShareAd.HEIGHT minus the panel
	 * height and another 80 dp.
	 */
	public void setPadding(int left, int top) {
		if(open){
			show=true;
			if (ad==1) {
				setPosition(0, top, 0, 0);
			}else if (ad == 2) {
				setPosition(left, 0, 0, 0);
			}else if (ad==3) {
				// For example, with a ShareAd.WIDTH of 720 and a banner width of 480, the view
				// starts 240 px from the left.
				setPosition(ShareAd.WIDTH-mBannerWidth,top, 0, 0);
			}else if (ad==4) {
				setPosition(left,ShareAd.HEIGHT-(mBannerHeight*3+mBannerHeight/2+caculatorSize(4)+caculatorSize(80)), 0, 0);
			}
			
		}else {
			show=false;
			if (ad==1) {
				// The panel starts hidden off the left by its own width, one banner width plus 8
				// dp.
				setPosition(-(mBannerWidth+caculatorSize(8)), top, 0, 0);
			}else if (ad == 2) {
				// The panel starts hidden above the top by llmain's height, 3.5 banner heights
				// plus 12 dp.
				setPosition(left,-(mBannerHeight*3+mBannerHeight/2+caculatorSize(12)),0, 0);
			}else if (ad==3) {
				setPosition(ShareAd.WIDTH-(mBannerWidth+caculatorSize(23)),top, 0, 0);
				// The view starts one banner width plus 23 dp from the right edge. animationFirst
				// then slides the board right by one banner width, leaving the 23 dp strip, the
				// board's first child in this mode, against the right edge.
				animationFirst(ad);
			}else if (ad==4) {
				setPosition(left,ShareAd.HEIGHT-(mBannerHeight*3+mBannerHeight/2+caculatorSize(4)+caculatorSize(80)), 0, 0);
				animationFirst(ad);
			}
		}
	}
	
	/**
	 * Padding on this view shifts the whole board, so this helper is how each mode places it.
	 */
	private void setPosition(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}
	
	public interface AnimationEndListener {
		void onAnimationEnd();
	}
}
