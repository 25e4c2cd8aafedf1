/*
 * Builds a collapsible panel of ad icons that slides or fades in from one screen edge and opens an
 * icon's link when it is touched. The constructor reads the display density and converts the
 * shared static size into pixels. It then nests the layouts: llboard holds the toggle strip
 * llaction and the framed panel llmain, and llmain holds the title row and the icon area llad. If
 * ShareAd.checkConnect passes, AsyncTaskAdsAll fills vtgsads on a worker thread, then builds one
 * GoldIconImage per ad on the UI thread, and only then is llboard attached to this view. Tapping
 * btaction runs click, which animates the board and flips show; tapping an icon runs onTouch,
 * which calls processActionClick.
 */
package com.pritevia.adsgold.android.sdk;

import renronix.adgs.adapter.AdsIconAdapter;
import renronix.adgs.model.GoldIconImage;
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldWrapperIconView extends LinearLayout implements View.OnTouchListener {
	/**
	 * Display density, read once in the constructor; caculatorSize and calculateBannerDimensions
	 * multiply dp values by it to get pixels.
	 */
	private float mDp;
	private int mBannerWidth, mBannerHeight;
	/**
	 * Static, so every instance shares one requested size in dp. The constructor calls
	 * setWidth(72) and setHeight(72) before converting, which replaces any earlier setWidth or
	 * setHeight call.
	 */
	private static int mSetBannerWidth;
	private static int mSetBannerHeight;
	/**
	 * vtgsads and vtgsImage are parallel. onPostExecute builds image i from ad i, and
	 * processActionClick depends on that index pairing to find a link.
	 */
	private Vector<GsAds> vtgsads;
	private Vector<GoldIconImage> vtgsImage;
	/**
	 * Selects the layout variant. 2 and 4 stack the board vertically and 1 and 3 lay it out
	 * horizontally, and each value also picks its own button images, slide direction and start
	 * position. Other values get a horizontal layout, the default button image and no animation.
	 */
	private int ad;
	private ImageView btaction,imfreeapp;
	private boolean open = false;
	/**
	 * True while the panel is considered visible. setPadding(int, int) seeds it from open, and
	 * click flips it each time the button is tapped.
	 */
	private boolean show = false;
	private LinearLayout llaction, llad,llboard, llmain,lltitle;
	private ListView lview;

	/**
	 * Create wrapper
	 * @param context
	 * @param namegame
	 * @param type
	 * @param ad
	 * @param open
	 */
	public GoldWrapperIconView(final Activity context,final String namegame,final String type,int ad, boolean open) {
		super(context);
		this.ad = ad;
		this.open = open;
		setOrientation(LinearLayout.VERTICAL);
		vtgsads    = new Vector<GsAds>();
		vtgsImage = new Vector<GoldIconImage>();
		setBackgroundColor(Color.TRANSPARENT);
		// For example 2.0 on an xhdpi screen, which makes caculatorSize(23) return 46.
		mDp = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
		setWidth(72);
		setHeight(72);
		// Must run after setWidth and setHeight because it reads the static sizes. With 72 dp at
		// density 2.0, both mBannerWidth and mBannerHeight become 144 px.
		this.calculateBannerDimensions();
		llboard = new LinearLayout(context);
		if(ad == 2 || ad == 4) {
			llboard.setOrientation(LinearLayout.VERTICAL);
			llboard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));	
		} else {
			llboard.setOrientation(LinearLayout.HORIZONTAL);
			llboard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
		llaction = new LinearLayout(context);
		llaction.setBackgroundColor(Color.TRANSPARENT);
		if(ad == 2 || ad == 4) {
			llaction.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth, caculatorSize(23)));
		} else {
			// The strip height is the panel height used throughout: mBannerHeight*3 +
			// mBannerHeight/2 + 4dp. At density 2.0 that is 432 + 72 + 8 = 512 px, with a strip 46
			// px wide.
			llaction.setLayoutParams(new LinearLayout.LayoutParams(caculatorSize(23), (mBannerHeight*3 + mBannerHeight/2 + caculatorSize(4))));
		}
		
		btaction = new ImageView(context);
		btaction.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    System.out.println("down");
                    // Only ACTION_DOWN toggles the panel. Returning true consumes every event on
                    // the button, so one press triggers click only once.
                    click(context);
                }
                return true;
            }
        });
		if(ad == 2 || ad == 4) {
			LinearLayout.LayoutParams p  = new LinearLayout.LayoutParams(caculatorSize(58),caculatorSize(23));
			// Centres the 58x23 dp button along the strip. In the vertical case at density 2.0 the
			// top margin is 512/2 - 116/2 = 198 px.
			p.setMargins(mBannerWidth/2 - caculatorSize(25), 0, 0, 0);
			btaction.setLayoutParams(p);
		} else {
			LinearLayout.LayoutParams p  = new LinearLayout.LayoutParams(caculatorSize(23),caculatorSize(58));
			p.setMargins(0, ((mBannerHeight*3 + mBannerHeight/2 + caculatorSize(4))/2) - caculatorSize(58)/2, 0, 0);
			btaction.setLayoutParams(p);
		}
		try {
			// Suffix 1 is used when the panel starts open and 2 when it starts closed. "x2.png"
			// stays as the image for ad values outside 1..4.
			String name = "x2.png";
			if(open) {
				if(ad == 1) {
					name = "f1.png";
				} else if(ad == 2) {
					name = "x1.png";
				} else if(ad == 3) {
					name = "t1.png";
				} else if(ad == 4) {
					name = "l1.png";
				}
			} else {
				if(ad == 1) {
					name = "f2.png";
				} else if(ad == 2) {
					name = "x2.png";
				} else if(ad == 3) {
					name = "t2.png";
				} else if(ad == 4) {
					name = "l2.png";
				}
			}
			Drawable d = Drawable.createFromStream(context.getAssets().open(name), null);
			btaction.setBackgroundDrawable(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		llaction.addView(btaction);
		llmain = new LinearLayout(context);
		llmain.setBackgroundColor(Color.TRANSPARENT);
		// For 1 and 2 the toggle strip comes after the panel, so it sits to the right or below.
		// For 3 and 4 it comes first, so it sits to the left or above.
		if(ad == 2 || ad == 1) {
			llboard.addView(llmain);
			llboard.addView(llaction);
		} else {
			llboard.addView(llaction);
			llboard.addView(llmain);
		}
		llmain.setOrientation(LinearLayout.VERTICAL);
		llmain.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(8), (mBannerHeight*3 + mBannerHeight/2 + caculatorSize(12))));
		try {
			Drawable d = Drawable.createFromStream(context.getAssets().open("dialog_free-app_18.png"), null);
			llmain.setBackgroundDrawable(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		llad = new LinearLayout(context);
		llad.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(15), (mBannerHeight*3 + caculatorSize(15))));
		llad.setOrientation(LinearLayout.VERTICAL);
		
		lltitle = new LinearLayout(context);
		lltitle.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(5), caculatorSize(31)));
		llmain.addView(lltitle);
		llmain.addView(llad);
		
		//imageAD
		imfreeapp = new ImageView(context);
		LinearLayout.LayoutParams imp = new LinearLayout.LayoutParams(caculatorSize(77), caculatorSize(13));
		imp.setMargins(caculatorSize(3), caculatorSize(5), 0, 0);
		imfreeapp.setLayoutParams(imp);
		try {
			Drawable d = Drawable.createFromStream(context.getAssets().open("dialog_free-app_17.png"), null);
			imfreeapp.setBackgroundDrawable(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
		lltitle.addView(imfreeapp);
		// The list is not attached here; onPostExecute adds it to llad only once there is at least
		// one icon.
		lview = new ListView(context);
		lview.setDivider(new ColorDrawable(0xfffbae42));
		lview.setDividerHeight(caculatorSize(5));
		lview.setPadding(caculatorSize(3), 0, 0, 0);
		lview.setBackgroundColor(Color.TRANSPARENT);
		lview.setLayoutParams(new LinearLayout.LayoutParams(mBannerWidth + caculatorSize(2), mBannerHeight*3 + caculatorSize(100)));
		// Calls the two-argument overload below, not View's four-argument setPadding. It needs
		// mBannerWidth and mBannerHeight already computed, and for closed variants 3 and 4 it
		// starts animationFirst.
		this.setPadding(ShareAd.mWrapperIconLeft, ShareAd.mWrapperIconTop);
		// If the check fails no task runs, llboard is never added, and this view stays empty.
		if (ShareAd.checkConnect(context))
			new AsyncTaskAdsAll(context, this,namegame,type).execute(null, null,	null);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Plays the first closing slide for the right-edge (3) and bottom-edge (4) variants over 1000
	 * ms. A TranslateAnimation only moves the drawing, so onAnimationEnd copies the same offset
	 * into llboard's padding to keep the board there after the animation ends.
	 */
	private void animationFirst(int ad) {
		if (ad == 3) {
			TranslateAnimation animation = new TranslateAnimation(0, mBannerWidth,0 , 0);
			animation.setDuration(1000);

			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					llboard.setPadding(mBannerWidth, 0, 0, 0);
				}
			});
			llboard.startAnimation(animation);
		} else 
			if (ad == 4) {
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0,  mBannerHeight*3 + caculatorSize(33+4));
			animation.setDuration(1000);

			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					llboard.setPadding(0, mBannerHeight*3 + caculatorSize(33+4), 0, 0);
				}
			});
			llboard.startAnimation(animation);
		}
	}

	/**
	 * Toggles the panel. When show is true it slides the board away over 1000 ms and sets the
	 * closed button image at the end. Otherwise it starts a fade-in, applies the visible padding
	 * at its start, and sets the open button image at its end.
	 */
	private void click(final Activity context) {
		if (show) {
			if (ad == 1) {
				TranslateAnimation animation = new TranslateAnimation(0,
						-mBannerWidth - caculatorSize(3), 0, 0);

				animation.setDuration(1000);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The padding that holds the board hidden depends on open. When open, this
						// view sits at x = 0, so the board is pushed off the left edge. When
						// closed, setPadding already placed this view off screen, so padding 0
						// hides it.
						if (open) {
							llboard.setPadding(-mBannerWidth - caculatorSize(8), 0, 0, 0);
						} else {
							llboard.setPadding(0, 0, 0, 0);
						}
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("f2.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(animation);
			} else if (ad == 2) {

				TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
						-(mBannerHeight*3+ mBannerHeight/2 + caculatorSize(4)));

				animation.setDuration(1000);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (open) {
							llboard.setPadding(0, -mBannerHeight*3 - mBannerHeight/2 - caculatorSize(9), 0, 0);
						} else {
							llboard.setPadding(0, 0, 0, 0);
						}
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("x2.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();


						}
					}
				});
				llboard.startAnimation(animation);
			} else if (ad == 3) {
				TranslateAnimation animation = new TranslateAnimation(0,
						mBannerWidth + caculatorSize(3), 0, 0);

				animation.setDuration(1000);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (open) {
							// For variant 3 the board is kept shifted right. The open case
							// subtracts the 23dp strip width because setPadding placed this view
							// further left when open.
							llboard.setPadding(mBannerWidth - caculatorSize(23), 0, 0, 0);
						} else {
							llboard.setPadding(mBannerWidth, 0, 0, 0);
						}
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("t2.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(animation);
			} else if (ad == 4) {
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0,  mBannerHeight*3 + caculatorSize(33+4));
				animation.setDuration(1000);

				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (open) {
							llboard.setPadding(0, mBannerHeight*3 + caculatorSize(33+4), 0, 0);
						} else {
							llboard.setPadding(0, mBannerHeight*3 + caculatorSize(33+4), 0, 0);
						}
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("l2.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(animation);
			}
			// Flipped right after the animation starts, not when it ends. A second tap during the
			// 1000 ms slide therefore takes the other branch at once.
			show = false;
		} else {
			if (ad == 1) {
				AlphaAnimation an = new AlphaAnimation(0, 1);
				an.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						// The padding changes at the start of the fade, so the board jumps to its
						// visible spot and then fades in. When not open, shifting right by the
						// panel width undoes the negative offset that setPadding gave this view.
						if (open) {
							llboard.setPadding(0, 0, 0, 0);
						} else {
							llboard.setPadding( mBannerWidth + caculatorSize(3), 0, 0, 0);
						}
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("f1.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(an);
			} else if (ad == 2) {
				AlphaAnimation an = new AlphaAnimation(0, 1);

				an.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						if (open) {
							llboard.setPadding(0, 0, 0, 0);
						
						} else {
							llboard.setPadding(0,  mBannerHeight*3 + mBannerHeight/2 + caculatorSize(4), 0, 0);
						}
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("x1.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(an);
			} else if (ad == 3) {
				AlphaAnimation an = new AlphaAnimation(0, 1);

				an.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						llboard.setPadding(0, 0, 0, 0);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("t1.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(an);
			} else if (ad == 4) {
				AlphaAnimation an = new AlphaAnimation(0, 1);
				an.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						llboard.setPadding(0, 0, 0, 0);
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							Drawable d = Drawable.createFromStream(context.getAssets().open("l1.png"), null);
							btaction.setBackgroundDrawable(d);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				llboard.startAnimation(an);
			}
			show = true;
		}
	}

	/**
	 * Matches the touched view by reference against vtgsImage and opens the ad's link at the same
	 * index with an ACTION_VIEW intent. A view that is not in the vector, or an empty vector, does
	 * nothing.
	 */
	private void processActionClick(Context context, View v) {
		if(vtgsImage.size()>0){
		for (int i = 0; i < vtgsImage.size(); i++) {
			if (vtgsImage.elementAt(i) == v) {
				String linkclick = vtgsads.elementAt(i).linkclick;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(linkclick));
				context.startActivity(intent);
				break;
			}
		}
		}
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. For example, 23 dp at density 1.5
	 * gives 34.5 + 0.5 = 35.0, which becomes 35.
	 */
	private int caculatorSize(int v) {
		return (int) (0.5f + mDp * v);
	}

	private void calculateBannerDimensions() {
		mBannerHeight = (int) (0.5f + mDp * mSetBannerHeight);
		mBannerWidth = (int) (0.5f + mDp * mSetBannerWidth);
	}

	public static void setWidth(int width) {
		mSetBannerWidth = width;
	}

	public static void setHeight(int height) {
		mSetBannerHeight = height;
	}

	/**
	 * Positions the panel through padding on this whole view rather than through layout params.
	 * The width and height arguments go into the right and bottom padding.
	 */
	private void setPosition(int x, int y, int width, int height) {
		this.setPadding(x, y, width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reaches here only from the icon views, since onPostExecute registers this object on each
		// GoldIconImage. Returning false leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			processActionClick(this.getContext(), v);
		}
		return false;
	}

	/**
	 * Set position for wrapper
	 * @param x
	 * @param y
	 */
	public void setPadding(int x, int y) {
		// Places this view for its edge variant and sets show to open. Open variants sit fully on
		// screen. Closed ones sit offset so only the toggle strip shows, or, for 3 and 4, slide
		// there through animationFirst.
		if (open) {
			show = true;
			if (ad == 1) {
				setPosition(0, y, 0, 0);
			} else if (ad == 2) {
				setPosition(x, 0, 0, 0);
			} else if (ad == 3) {
				// Right-edge variant: the left padding is ShareAd.WIDTH minus the panel width, so
				// the panel ends at that width.
				setPosition(ShareAd.WIDTH - mBannerWidth, y, 0,0);
			} else if (ad == 4) {
				setPosition(x, ShareAd.HEIGHT -  (mBannerHeight*3+ mBannerHeight/2 + caculatorSize(4)) - caculatorSize(40+40) , 0, 0);
			}
		} else {
			show = false;
			if (ad == 1) {
				// Closed left-edge variant: a negative left padding of panel width plus 8dp starts
				// the panel off screen, leaving the strip visible.
				setPosition(-mBannerWidth - caculatorSize(8),  y, 0, 0);
				
			} else if (ad == 2) {
				setPosition(x, -(mBannerHeight*3 + mBannerHeight/2 + caculatorSize(12)), 0, 0);
			} else if (ad == 3) {
				setPosition(ShareAd.WIDTH - (mBannerWidth + caculatorSize(23)), y, 0,0);
			 
				animationFirst(ad);
			} else if (ad == 4) {
				setPosition(x, ShareAd.HEIGHT - (mBannerHeight*3 + mBannerHeight/2 + caculatorSize(4)) - caculatorSize(30+40), 0,0);
				
				animationFirst(ad);
			}
		}
	}

	/**
	 * Loads the ad list for namegame and type. The network call runs in doInBackground, and the
	 * views are built in onPostExecute on the UI thread.
	 */
	public class AsyncTaskAdsAll extends AsyncTask<Void, Void, Void> {
		private String namegame;
		private String type;
		private Activity activity;
		private GoldWrapperIconView goldview;

		public AsyncTaskAdsAll(Activity act, GoldWrapperIconView goldview,String namegame,String type) {
			activity = act;
			this.goldview = goldview;
			this.namegame = namegame;
			this.type = type;
			// Both vectors are cleared on the constructing thread before any background work. A
			// new task therefore replaces earlier results rather than adding to them.
			vtgsads.removeAllElements();
			vtgsImage.removeAllElements();
		}

		protected Void doInBackground(Void... args) {
			try {

				JSONParser jsonParser = new JSONParser();
				// A null result means no ads. The method returns, and onPostExecute finds an empty
				// vector and adds nothing.
				JSONArray json = jsonParser.httpPost(activity, namegame, type, ShareAd.Age);

				if(json == null)
				{
					return null;
				}
				for (int i = 0; i < json.length(); i++) {
					JSONObject c = json.getJSONObject(i);
					// Each array entry must carry all of these keys. A missing key throws
					// JSONException, which ends the loop while keeping the entries parsed before
					// it.
					vtgsads.addElement(new GsAds(c.getInt("id"), c.getString("package_name"), c.getString("campaign_name"),
							c.getString("os"), c.getString("name_game"), c.getString("local_id"), c.getString("oper_id"),
							c.getString("link"), c.getString("image_icon"), c.getString("hotnew"), c.getString("status"), c.getString("sessID")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			super.onPostExecute(v);
			try{
				// Builds one icon view per parsed ad in the same order, which keeps the index
				// pairing that processActionClick relies on.
				for (int i = 0; i < vtgsads.size(); i++) {
					GoldIconImage gsim = new GoldIconImage(activity, vtgsads.elementAt(i));
					vtgsImage.addElement(gsim);
				}
				for (int z = 0; z < vtgsads.size(); z++) {
					vtgsImage.elementAt(z).setOnTouchListener(
							GoldWrapperIconView.this);
				}
				if(vtgsImage.size()>0){
				AdsIconAdapter adapter = new AdsIconAdapter(activity,
						vtgsImage);
				lview.setAdapter(adapter);
				llad.addView(lview);
				}
				// The whole board, including the toggle button, is attached only when at least one
				// icon exists. Any exception in this block is swallowed, so a failure can leave
				// the board unattached.
				if(vtgsImage.size()>0)
					goldview.addView(llboard);
			} catch(Exception ex){
				// failures while building the icon list are ignored
			}
		}
	}

	/**
	 * Callback type with a single no-argument method for signalling that an animation has
	 * finished.
	 */
	public interface AnimationEndListener  {
        void onAnimationEnd();
    }
}
