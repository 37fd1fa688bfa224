/*
 * Lets the user enter up to ten words, renders them through the TypographView, captures that
 * render as a bitmap, and cuts it into a chosen shape drawn over the shape's shadow, on top of a
 * background image or colour. onClickDoneText collects word rows, and the wordnext step copies
 * them into imageView.str and starts SaveImage. Its onPostExecute captures mContainer into bmp and
 * calls draw with the first shape. Later taps on the horizontal list call draw again or change the
 * background, depending on the isShape flag that callShape and callback set, possibly after an
 * interstitial whose close callback reads fbadd_id or googleadd_id. The pagenext step captures the
 * cache layout and passes it to SaveActivity through Util.finalSaveBitmap.
 */
package gypsum.shape.collage.Shape_collage_Gypsum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

import gypsum.shape.collage.API_MoreAps.SaveActivity;
import gypsum.shape.collage.Gypsum_ads.Gypsum_const;
import gypsum.shape.collage.R;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.HLVAdapter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;
import gypsum.shape.collage.Shape_collage_Gypsum.view.TypographView;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class WordActivity extends Activity {
	private InterstitialAd interstitialAd;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	/**
	 * Holds the word capture after it has been cut to the shape; it is rebuilt on every draw call.
	 */
	private Bitmap result;

	private Bitmap mask;

	RelativeLayout mainContainer, cache;
	private RelativeLayout mContainer;
	TypographView imageView;
	ImageView mainImage, backImage;
	/**
	 * Static, so it is shared by every instance of this activity and outlives it.
	 */
	public static ArrayList<Bitmap> SelectedTypeImageList = new ArrayList<>();
	ArrayList<Bitmap> backList = new ArrayList<>();
	/**
	 * Indexed by list position when the background list is shown; it must stay the same length as
	 * backgroundThumb, whose decoded thumbnails fill backList, because a thumbnail's position
	 * selects the full-size drawable here; position 0 means pick a colour.
	 */
	int[] background = { R.drawable.colorbg, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15 };
	int[] backgroundThumb = { R.drawable.colorbg, R.drawable.bg_t1, R.drawable.bg_t2, R.drawable.bg_t3, R.drawable.bg_t4, R.drawable.bg_t5, R.drawable.bg_t6, R.drawable.bg_t7, R.drawable.bg_t8, R.drawable.bg_t9, R.drawable.bg_t10, R.drawable.bg_t11, R.drawable.bg_t12, R.drawable.bg_t13, R.drawable.bg_t14, R.drawable.bg_t15 };
	RelativeLayout textSelectionLayout;
	EditText editText;
	LinearLayout savedTextLayout;
	/**
	 * isShape decides whether a list tap calls draw or changes the background; every switch sets
	 * it together with isBack to the opposite value.
	 */
	private boolean isBack = false, isShape = true;
	private int currentColor;
	LinearLayout footer;
	private HLVAdapter hlvAdapter;
	private Banner banner;
	/**
	 * imgPath and imgPathshadow are parallel: the decoding loop in onCreate indexes both with
	 * imgPath.length, so they must keep equal lengths, and entry i of each describes the same
	 * shape.
	 */
	int[] imgPath = { R.drawable.tm1, R.drawable.type1m, R.drawable.type2, R.drawable.type3, R.drawable.type4, R.drawable.type5, R.drawable.type6, R.drawable.type7, R.drawable.type8, R.drawable.type9, R.drawable.type10, R.drawable.type11m };
	int[] imgPathshadow = { R.drawable.t1, R.drawable.type1,  R.drawable.type2m,  R.drawable.type3m,  R.drawable.type4m,  R.drawable.type5m,  R.drawable.type6m,  R.drawable.type7m,  R.drawable.type8m,  R.drawable.type9m,  R.drawable.type10m,  R.drawable.type11 };
	ArrayList<Bitmap> shapesList = new ArrayList<>();
	ArrayList<Bitmap> shapesShadowList = new ArrayList<>();
	ArrayList<Bitmap> subCategoryShadowShapes = new ArrayList<>();
	ArrayList<Bitmap> subCategoryShapes = new ArrayList<>();
	/**
	 * A mutable ARGB_8888 copy of the empty drawable, handed to the TypographView each time its
	 * words change.
	 */
	static Bitmap in_bitmap;
	private  ProgressDialog dialog;
	
	/**
	 * The captured word render that SaveImage stores; draw reads it as the picture to cut, so it
	 * must be set before any shape is drawn.
	 */
	private Bitmap bmp;
	HorizontalListView listTextimage;

	/**
	 * Tells the interstitial close callbacks which list to open afterwards; the buttons set these
	 * just before showing an ad.
	 */
	private int fbadd_id;

	private  int googleadd_id;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acw_word);
		banner = findViewById(R.id.startAppBanner1);
		// Banners cascade: the Facebook banner is tried first, its onError loads an AdMob smart
		// banner, and if that also fails the StartApp banner is shown again; it is hidden only on
		// this path.
		if (Gypsum_const.isActive_adMob) {
			AdView adView1 = new AdView(this, Gypsum_const.FB_BANNER_PUB_ID,
					AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = findViewById(R.id.banner_container);
			adContainer.addView(adView1);
			// load the ad
			adView1.loadAd();
			banner.hideBanner();
			adView1.setAdListener(new AdListener() {
				@Override
				public void onError(Ad arg0, AdError arg1) {
					if (Gypsum_const.isActive_adMob) {
						com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(
								WordActivity.this);
						mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
						mAdView.setAdUnitId(Gypsum_const.AD_MOB_BANNER_AD_PUB_ID);
						RelativeLayout adContainer = findViewById(R.id.adView);
						adContainer.addView(mAdView);
						AdRequest mAdRequest = new AdRequest.Builder().build();
						mAdView.loadAd(mAdRequest);
						banner.hideBanner();
						mAdView.setAdListener(new com.google.android.gms.ads.AdListener(){

							@Override
							public void onAdFailedToLoad(int errorCode) {
								super.onAdFailedToLoad(errorCode);
								banner.showBanner();
							}
						});
					}
				}

				public void onAdLoaded(Ad arg0) {
				}

				@Override
				public void onAdClicked(Ad arg0) {
				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}


			});



		}

		{
			// Both Lottie buttons loop their animation for as long as the activity is shown.
			LottieAnimationView shapeButton = findViewById(R.id.Reward);
			shapeButton.setAnimation("shapebt.json");
			shapeButton.loop(true);
			shapeButton.playAnimation();
		}
		{
			LottieAnimationView bg = findViewById(R.id.bgbtn);
			bg.setAnimation("backgroundbtn.json");
			bg.loop(true);
			bg.playAnimation();
		}

		// for facebook intrested AD
		interstitialAd = new InterstitialAd(this,
				Gypsum_const.FB_INTRESTITIAL_AD_PUB_ID1);
		// The ad is loaded only when the flag is set, but the object exists either way, so the
		// null checks in callback still pass and only isAdLoaded keeps it from being shown.
		if (Gypsum_const.isActive_adMob) {
			interstitialAd.loadAd();
			try {
				interstitialAd.setAdListener(new InterstitialAdListener() {

					@Override
					public void onInterstitialDisplayed(Ad arg0) {

					}

					@SuppressLint("WrongConstant")
					@Override
					public void onInterstitialDismissed(Ad arg0) {
						// callback always sets fbadd_id to 0, so a dismissal opens the background
						// list, finishing what the tap asked for.
						if (fbadd_id == 0) {
							listTextimage.setVisibility(View.VISIBLE);
							isBack = true;
							isShape = false;
							hlvAdapter = new HLVAdapter(WordActivity.this, backList);
							listTextimage.setAdapter(hlvAdapter);
							hlvAdapter.notifyDataSetChanged();
						}

						else if (fbadd_id == 1) {


						}
						else if (fbadd_id == 2) {

						}
						else if (fbadd_id == 3) {

						}






						// Loading again after each dismissal keeps an ad ready for the next tap.
						interstitialAd.loadAd();// Again load after showing it
					}

					@Override
					public void onError(Ad arg0, AdError arg1) {
					}

					@Override
					public void onAdLoaded(Ad arg0) {

					}

					@Override
					public void onAdClicked(Ad arg0) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}

				});

			} catch (Exception ex) {

			}
		}

		// google's intrested AD show
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		if (Gypsum_const.isActive_adMob) {

			try {

				mInterstitialAd.setAdUnitId(Gypsum_const.INTRESTITIAL_AD_PUB_ID1);
				mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
					@SuppressLint({ "NewApi", "WrongConstant" })
					public void onAdClosed() {
						// googleadd_id 0 comes from callShape and 1 from callback, so closing the
						// ad opens the list the tapped button asked for.
						if (googleadd_id == 0) {
							isShape = true;
							isBack = false;
							listTextimage.setVisibility(View.VISIBLE);
							hlvAdapter = new HLVAdapter(WordActivity.this, shapesList);
							listTextimage.setAdapter(hlvAdapter);
							hlvAdapter.notifyDataSetChanged();

						} else if (googleadd_id == 1) {
							listTextimage.setVisibility(View.VISIBLE);
							isBack = true;
							isShape = false;
							hlvAdapter = new HLVAdapter(WordActivity.this, backList);
							listTextimage.setAdapter(hlvAdapter);
							hlvAdapter.notifyDataSetChanged();

						}  else if (googleadd_id == 2) {



						} else if (googleadd_id == 3) {



						}

						requestNewInterstitial();
					}

					@Override
					public void onAdLoaded() {
					}

				});

				requestNewInterstitial();
			} catch (Exception ex) {

			}
		}



		mContainer = findViewById(R.id.mContainer);

		// Decoded resources may be immutable, so the copy with true makes a mutable ARGB_8888
		// bitmap.
		in_bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.empty);

		in_bitmap = in_bitmap.copy(Bitmap.Config.ARGB_8888, true);
		textSelectionLayout = findViewById(R.id.textSelection);
		mainContainer = findViewById(R.id.mainContainer);
		editText = findViewById(R.id.editText);
		savedTextLayout = findViewById(R.id.savedTExtLayout);
		mainImage = findViewById(R.id.fimageView);
		backImage = findViewById(R.id.back);
		footer = findViewById(R.id.footer);
		cache = findViewById(R.id.cache_layout);
		// Every shape and its shadow are decoded once here and kept in memory, so list taps only
		// index into the lists.
		for (int i = 0; i < imgPath.length; i++) {
			shapesList.add(BitmapFactory.decodeResource(getResources(), imgPath[i]));
			shapesShadowList.add(BitmapFactory.decodeResource(getResources(), imgPathshadow[i]));
		}

		for (int i = 0; i < backgroundThumb.length; i++) {
			backList.add(BitmapFactory.decodeResource(getResources(), backgroundThumb[i]));
		}

		listTextimage = findViewById(R.id.listBlend);



		// The shape list is shown first, matching the initial isShape value of true.
		hlvAdapter = new HLVAdapter(this, shapesList);

		listTextimage.setAdapter(hlvAdapter);

		listTextimage.setOnItemClickListener(new ItemClickListener());

		// Starts on the word entry screen; the shape screen stays invisible until the wordnext
		// step.
		onClickWord();

		imageView = findViewById(R.id.imageView);
		// Default words, used again in the wordnext step when the user entered nothing.
		imageView.str = new String[] { "Happy", "Love", "Life", "Friends", "Nature", "Nature", "Nature" };
		imageView.setImageBitmap(in_bitmap);
	}

	private void requestNewInterstitial()

	{
		// Called after each ad close as well as at start, so a fresh ad is requested every time
		// one is shown.
		final AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		mInterstitialAd.loadAd(adRequest);
	}

	private void openDialog() {
		// Starts from currentColor, so the picker reopens on the last colour the user accepted.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, new ColorListener());
		dialog.show();
	}
	
	// Cuts the captured word image to the shape, then lays it over the shape's shadow
	@SuppressLint("WrongConstant")
	public void draw(Bitmap b, Bitmap shapeShadow) {
		// bmp comes from SaveImage's capture of mContainer; draw has no other source for the
		// picture.
		Bitmap backgroundImage = bmp;

		// A mutable ARGB_8888 copy of the shape, used only for its alpha as the mask.
		mask = b.copy(Bitmap.Config.ARGB_8888, true);

		// The output takes the shape's size, so a 600x600 shape gives 600x600 whatever size the
		// capture has.
		result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);

		// Scaled to the shape's exact size without keeping the aspect ratio: a 1080x900 capture
		// becomes 600x600 for a 600x600 shape.
		backgroundImage = Bitmap.createScaledBitmap(backgroundImage, result.getWidth(), result.getHeight(), true);

		Canvas tempCanvas = new Canvas(result);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the background already on the canvas only where the mask has alpha, so
		// pixels under transparent mask pixels become transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		if (backgroundImage != null) {

			tempCanvas.drawBitmap(backgroundImage, 0, 0, null);

		} else {
			Log.d("DEBUG", "background is null");
		}
		tempCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		// The shadow is scaled to the same size so it lines up pixel for pixel with the cut
		// picture.
		Bitmap shadow = Bitmap.createScaledBitmap(shapeShadow, result.getWidth(), result.getHeight(), true);
		
		Bitmap finalBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
		tempCanvas = new Canvas(finalBitmap);

		// Shadow first, then the cut picture, so the picture sits on top of its shadow.
		tempCanvas.drawBitmap(shadow, 0, 0, null);
		tempCanvas.drawBitmap(result, 0, 0, null);
		// Swaps the live TypographView out for the finished bitmap; the gray stays until a
		// background image or colour is chosen.
		imageView.setVisibility(View.GONE);
		mainImage.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.VISIBLE);
		backImage.setBackgroundColor(Color.GRAY);
		mainImage.setImageBitmap(finalBitmap);
	}

	@SuppressLint("WrongConstant")
	public void callback(View v){

		// Whichever path runs, the background list ends up shown: at once, or when the Facebook or
		// Google ad closes, through fbadd_id 0 or googleadd_id 1.
		fbadd_id = 0;
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
		else if (mInterstitialAd != null
				&& mInterstitialAd.isLoaded()) {
			googleadd_id = 1;
			mInterstitialAd.show();
		}

		else{
			listTextimage.setVisibility(View.VISIBLE);
			isBack = true;
			isShape = false;
			hlvAdapter = new HLVAdapter(WordActivity.this, backList);
			listTextimage.setAdapter(hlvAdapter);
			hlvAdapter.notifyDataSetChanged();

		}

	}

	@SuppressLint("WrongConstant")
	public void callShape(View view) {
		// Only the Google interstitial is tried here; googleadd_id 0 makes onAdClosed open the
		// shape list.
		googleadd_id = 0;
		if (mInterstitialAd != null
				&& mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

		else{
			isShape = true;
			isBack = false;
			listTextimage.setVisibility(View.VISIBLE);
			hlvAdapter = new HLVAdapter(WordActivity.this, shapesList);
			listTextimage.setAdapter(hlvAdapter);
			hlvAdapter.notifyDataSetChanged();

		}

	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// pos indexes shapesList and shapesShadowList together, so both lists must keep the
			// same order.
			if (isShape)
				draw(shapesList.get(pos), shapesShadowList.get(pos));
			else {
				// Position 0 is the colour entry: clearing the image lets backImage's background
				// colour show, and ColorListener.onOk sets that colour.
				if(pos == 0)
				{
					backImage.setImageBitmap(null);
					openDialog();
				}
				else
					backImage.setImageResource(background[pos]);
			}

		}

	}

	public void onNextClick(View v) {
		Handler handler = new Handler();
		// The 350 ms delay runs the work on the main thread after the tap has been handled.
		handler.postDelayed(new Runnable() {

			
			@SuppressLint("WrongConstant")
			@Override
			public void run() {
				switch (v.getId()) {
				case R.id.pagenext:
					// Turning the drawing cache on, copying it as an immutable ARGB_8888 bitmap
					// and turning it off again gives a snapshot that the cache cannot later
					// change.
					cache.setDrawingCacheEnabled(true);
					cache.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
					Bitmap mBitmap = cache.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
					cache.setDrawingCacheEnabled(false);
					// SaveActivity reads the picture from this static field, since it is not put
					// into the Intent.
					Util.finalSaveBitmap = mBitmap;

					Log.e("WordActivity","is working");

					startActivity(new Intent(WordActivity.this,
							SaveActivity.class));


					break;

				case R.id.wordnext:
					// Hides the keyboard before the words are read and the layout switches.
					View view = getCurrentFocus();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					// Saved rows take priority over any text left in the edit box; each row's
					// child 0 is the TextView, because onClickDoneText adds the text before the
					// delete button.
					if (savedTextLayout.getChildCount() > 0) {
						imageView.str = new String[savedTextLayout.getChildCount()];
						for (int i = 0; i < savedTextLayout.getChildCount(); i++) {
							imageView.str[i] = ((TextView) ((RelativeLayout) savedTextLayout.getChildAt(i))
									.getChildAt(0)).getText().toString();
						}

					} else if ((editText.getText().toString().trim().length() > 0)) {
						imageView.str = new String[] { editText.getText().toString() };
						editText.setText(null);
					} else
						imageView.str = new String[] { "Happy", "Love", "Life", "Friends", "Nature", "Nature", "Nature" };
					// Setting the bitmap again hands the new words to the TypographView.
					imageView.setImageBitmap(in_bitmap);

					textSelectionLayout.setVisibility(View.GONE);
					mainContainer.setVisibility(View.VISIBLE);


					// The dialog stays up until SaveImage.onPostExecute dismisses it.
					dialog = ProgressDialog.show(WordActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);
					new SaveImage().execute();


					break;

				default:

					break;
				}
			}
		}, 350);
	}

	@SuppressLint("WrongConstant")
	public void onClickDoneText(View v) {
		final String str = editText.getText().toString().trim();
		Log.d("qqq", "Length:" + str.length());
		// Only trimmed, non-empty text is saved, and at most 10 rows; deleting a row frees a place
		// under the limit.
		if (str.length() > 0) {
			if (savedTextLayout.getChildCount() < 10) {

				RelativeLayout oneWordRow = new RelativeLayout(this);
				// The row is a quarter wider than the edit box, leaving room for the delete
				// button: a 400 px box gives a 500 px row.
				RelativeLayout.LayoutParams oneWordRowParams = new RelativeLayout.LayoutParams(editText.getWidth()
						+ (editText.getWidth() / 4), RelativeLayout.LayoutParams.WRAP_CONTENT);
				oneWordRowParams.addRule(RelativeLayout.END_OF);
				oneWordRow.setLayoutParams(oneWordRowParams);

				TextView tv = new TextView(this);
				tv.setText(str);
				tv.setTextSize(25);
				tv.setTextColor(Color.BLACK);
				tv.setTypeface(Typeface.DEFAULT_BOLD);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(editText.getWidth(),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				params.addRule(RelativeLayout.RIGHT_OF);
				tv.setLayoutParams(params);

				ImageView deleteButton = new ImageView(this);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
				layoutParams.setMargins(5, 5, 5, 5);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				deleteButton.setScaleType(ImageView.ScaleType.FIT_XY);
				deleteButton.setImageResource(R.drawable.ic_delete);
				deleteButton.setLayoutParams(layoutParams);

				deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removes the row captured in this listener, so each delete button removes
						// only its own word.
						savedTextLayout.removeView(oneWordRow);
					}
				});

				oneWordRow.addView(tv);
				oneWordRow.addView(deleteButton);

				savedTextLayout.addView(oneWordRow);
				editText.setText(null);
			} else {

				Toast.makeText(this, "You Have Reached The Maximum Limit of Texts", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Please Write Something First!", Toast.LENGTH_SHORT).show();
		}
	}

	public void onClickBack(View v) {
		Handler handler = new Handler();
		// The back action is also delayed 350 ms, like onNextClick.
		handler.postDelayed(new BackRunnable(), 350);
	}

	@SuppressLint("WrongConstant")
	public void onClickWord() {

		// INVISIBLE hides the shape screen but keeps its layout space.
		mainContainer.setVisibility(View.INVISIBLE);
		textSelectionLayout.setVisibility(View.VISIBLE);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	class BackRunnable implements Runnable {

		
		public void run() {
			onBackPressed();
		}
	}

	/**
	 * doInBackground does nothing, so onPostExecute runs in a later main-thread message than the
	 * one that set the new words and showed mContainer.
	 */
	class SaveImage extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@SuppressLint("WrongConstant")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			mContainer.setDrawingCacheEnabled(true);
			// The copy keeps the captured pixels after the drawing cache is turned off.
			bmp = mContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
			mContainer.setDrawingCacheEnabled(false);
			// mContainer is hidden once captured; from then on only the drawn result is shown.
			mContainer.setVisibility(View.GONE);

			// The first shape is drawn by default; list taps replace it.
			draw(shapesList.get(0), shapesShadowList.get(0));
			dialog.dismiss();
		}

	}

	class ColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {


		public void onOk(AmbilWarnaDialog dialog, int color) {

			// Stored so the next openDialog starts from this colour.
			currentColor = color;
			backImage.setBackgroundColor(color);
		}

		
		@SuppressLint("WrongConstant")
		public void onCancel(AmbilWarnaDialog dialog) {
			Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
		}
	}

}
