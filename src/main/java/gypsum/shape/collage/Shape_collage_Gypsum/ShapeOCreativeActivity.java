/*
 * Builds a 9×9 collage from the bitmaps another screen leaves in SelectedImageList and cuts it
 * into a chosen shape with a shadow. The user then edits it with filters, backgrounds and slider
 * adjustments, and the result is passed on for saving. After a delay the grid container is
 * captured into bmp. draw masks bmp with a shape, keeps the masked image in result, and sets the
 * shadowed copy as defaultBitmap. Each tool resets the views to a copy of defaultBitmap and writes
 * its preview into tempbmp; Done copies tempbmp back into defaultBitmap. The selected-tool
 * booleans decide what a list tap or a seek-bar move does. The delayed capture must finish before
 * ContainerRunnable runs, because that runnable reads result.
 */
package gypsum.shape.collage.Shape_collage_Gypsum;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import gypsum.shape.collage.API_MoreAps.SaveActivity;
import gypsum.shape.collage.BA_BlendActivity;
import gypsum.shape.collage.Gypsum_ads.Gypsum_const;
import gypsum.shape.collage.R;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.ColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.CustomGrid;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.HLVAdapter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.BlurBuilder;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.RenderScriptLutColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;
import gypsum.shape.collage.gpsy_staggerd.StaggerdVActivity;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ShapeOCreativeActivity extends Activity {
    /**
     * Adjustment-mode flags. Each goto method sets exactly one of them true and the rest false,
     * and SeekListener checks them in a fixed order to pick the effect.
     */
    private boolean isConrastclick, isBrightnessClick, isSaturationClick, isHue, isAmbience, isShadow, isHighL, isWarmth;
    LinearLayout back_btn;
    public SharedPreferences sharedPreferences;
    GridView grid;
    boolean rateTAG, inviteTAG;
    /**
     * List-mode flags. callShape, callFilter and callback each leave exactly one of the three
     * true, and that flag picks the branch in ItemClickListener; the screen starts in shape mode.
     */
    private boolean isShape = true;
    private boolean isFilter = false;
    private boolean isBack = false;

    private LinearLayout adjustLayout;

    /**
     * googleadd_id records which tool was tapped (0 shape, 1 filter, 2 background, 3 adjust), so
     * onAdClosed can run that tool's screen switch once the interstitial closes.
     */
    private int googleadd_id, fbadd_id;

    private HLVAdapter hlvAdapter;
     SeekBar seekBar;
    /**
     * These slider positions are remembered per adjustment so that gotoAmbi, gotoShadow and
     * gotoHigh can put the seek bar back where the user left it.
     */
    private int brightProgrss, contrastprogress, saturaProgress, HueProgress, ambienceprogress, shadowProgress;
    private int warmthProgrss;
    LinearLayout next_btn,done_btn;
    private int HighLProgress;
    private HorizontalScrollView hscroll;
    RenderScriptLutColorFilter rs_color_filter;
    private BlurBuilder blurBuilder;
    Bitmap gray, mainBitmap, tempBitmap, lut, effectBitmap;
    /**
     * Background thumbnails, decoded in onCreate in the same order as background, so a list
     * position indexes both lists alike.
     */
    ArrayList<Bitmap> backList = new ArrayList<Bitmap>();
    private RelativeLayout mainContainer,adjust_tool;
    RelativeLayout mContainer;
    private ImageView mainImage,mainImage2;
    private Bitmap warm_bmp, cool_bmp;


    Bundle extras;
    ImageView imageView, imageViewmask;
    private int currentColor;
    /**
     * Full-size background drawables, with the same length and order as backgroundThumb. Entry 0
     * is not applied as an image: tapping position 0 clears the background and opens the colour
     * picker.
     */
    int[] background = {
            R.drawable.colorbg,
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15};

    int[] backgroundThumb = {
            R.drawable.colorbg,
            R.drawable.bg_t1,
            R.drawable.bg_t2,
            R.drawable.bg_t3,
            R.drawable.bg_t4,
            R.drawable.bg_t5,
            R.drawable.bg_t6,
            R.drawable.bg_t7,
            R.drawable.bg_t8,
            R.drawable.bg_t9,
            R.drawable.bg_t10,
            R.drawable.bg_t11,
            R.drawable.bg_t12,
            R.drawable.bg_t13,
            R.drawable.bg_t14,
            R.drawable.bg_t15};


    /**
     * The committed image that every tool resets the two preview views to. draw and
     * DoneClickListener set it, and the tools copy it rather than drawing on it, so an abandoned
     * preview leaves it intact.
     */
    private Bitmap defaultBitmap =null;



    /**
     * Placement patterns of 9 rows by 9 used entries, one pattern per selection size. Each value
     * is a 1-based index into SelectedImageList. For 8 selected images, the first cell reads
     * eightArray[0][0] = 1 and shows SelectedImageList.get(0).
     */
    int[][] eightArray = {{1, 2, 3, 4, 5, 6, 7, 8, 2},
            {8, 7, 6, 5, 4, 3, 2, 1, 4},
            {5, 4, 3, 2, 1, 6, 7, 8, 3},
            {8, 7, 6, 5, 2, 3, 1, 4, 5},
            {4, 3, 5, 8, 1, 4, 7, 6, 2},
            {5, 1, 2, 7, 6, 5, 8, 4, 3},
            {7, 6, 5, 8, 3, 4, 2, 1, 7},
            {1, 2, 3, 4, 5, 6, 7, 8, 3},
            {4, 3, 1, 2, 4, 7, 5, 6, 8},};

    int[][] nineArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {9, 8, 7, 6, 5, 4, 3, 2, 1},
            {5, 4, 3, 2, 1, 6, 7, 8, 9},
            {8, 7, 6, 9, 2, 3, 1, 4, 5},
            {4, 3, 5, 8, 1, 9, 7, 6, 2},
            {5, 1, 2, 7, 6, 4, 8, 9, 3},
            {7, 6, 9, 8, 3, 4, 2, 1, 5},
            {1, 2, 3, 4, 5, 6, 7, 8, 9},
            {4, 3, 9, 1, 2, 7, 5, 6, 8}};

    int[][] tenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 9, 8, 7, 6, 5, 4, 3, 2},
            {1, 5, 4, 9, 8, 10, 6, 7, 2},
            {8, 7, 6, 5, 2, 3, 1, 4, 5},
            {4, 3, 10, 8, 9, 4, 7, 6, 2},
            {5, 1, 2, 7, 6, 9, 10, 4, 3},
            {7, 6, 5, 8, 3, 4, 2, 1, 7},
            {1, 2, 3, 9, 5, 6, 7, 8, 3},
            {4, 3, 1, 2, 4, 10, 5, 6, 8}};

    int[][] elevenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 6, 5, 4, 3, 2, 1, 4},
            {5, 4, 9, 2, 1, 6, 11, 8, 3},
            {8, 7, 6, 5, 2, 3, 1, 4, 5},
            {10, 3, 9, 8, 1, 4, 7, 11, 2},
            {11, 1, 2, 7, 6, 10, 8, 4, 3},
            {7, 9, 5, 8, 3, 4, 2, 10, 7},
            {9, 2, 3, 11, 5, 6, 7, 8, 3},
            {4, 3, 1, 2, 4, 7, 5, 6, 8}};

    int[][] twelveArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {8, 7, 6, 5, 4, 3, 12, 10, 11},
            {5, 4, 3, 2, 11, 6, 7, 8, 12},
            {8, 7, 9, 5, 2, 3, 10, 4, 5},
            {10, 3, 5, 8, 11, 4, 7, 6, 12},
            {5, 1, 2, 7, 6, 5, 8, 4, 3},
            {7, 10, 5, 8, 3, 4, 12, 11, 7},
            {1, 9, 3, 4, 5, 12, 7, 8, 3},
            {4, 3, 1, 2, 4, 7, 5, 6, 8}};

    int[][] therteenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 12, 13, 4, 3, 2, 1, 8},
            {9, 4, 3, 2, 11, 6, 7, 8, 3},
            {13, 7, 6, 5, 12, 3, 10, 4, 5},
            {4, 3, 5, 8, 13, 4, 7, 6, 12},
            {5, 10, 2, 7, 6, 5, 8, 4, 9},
            {7, 6, 5, 9, 11, 4, 2, 1, 8},
            {10, 2, 9, 4, 5, 12, 7, 8, 9},
            {4, 3, 11, 2, 4, 7, 5, 10, 9}};

    int[][] fourteenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 12, 13, 14, 5, 2, 1, 4},
            {5, 14, 3, 2, 11, 6, 7, 8, 13},
            {8, 7, 9, 5, 12, 3, 1, 14, 5},
            {9, 10, 5, 8, 13, 4, 7, 6, 12},
            {5, 1, 2, 7, 6, 5, 8, 4, 3},
            {7, 6, 5, 8, 3, 4, 2, 1, 7},
            {14, 12, 13, 4, 5, 6, 7, 8, 3},
            {9, 8, 7, 6, 5, 4, 3, 2, 1}};

    int[][] fifteenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 12, 13, 14, 15, 2, 1, 4},
            {5, 9, 3, 2, 11, 6, 7, 8, 13},
            {8, 7, 6, 5, 12, 3, 11, 4, 15},
            {4, 13, 5, 8, 10, 4, 9, 6, 2},
            {15, 1, 12, 7, 6, 5, 8, 14, 3},
            {7, 6, 5, 8, 3, 4, 2, 1, 7},
            {1, 2, 3, 14, 15, 13, 12, 11, 10},
            {9, 8, 7, 6, 5, 4, 3, 2, 1}};

    int[][] sixteenArray = {{1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 12, 13, 14, 15, 16, 1, 4},
            {5, 4, 3, 2, 1, 6, 7, 8, 3},
            {8, 7, 16, 5, 2, 13, 1, 4, 5},
            {4, 3, 15, 8, 1, 14, 7, 16, 2},
            {15, 11, 2, 7, 6, 5, 8, 4, 13},
            {7, 16, 5, 8, 3, 4, 2, 11, 7},
            {1, 2, 16, 15, 14, 13, 12, 11, 10},
            {9, 8, 7, 6, 5, 4, 3, 2, 1}};



    int[][] sevenArray = {{6, 4, 7, 5, 4, 3, 2, 1, 6},
            {3, 5, 2, 4, 6, 7, 1, 7, 4},
            {4, 7, 3, 1, 2, 5, 4, 6, 2},
            {1, 2, 6, 4, 3, 2, 5, 7, 3},
            {4, 5, 2, 7, 1, 6, 3, 4, 2},
            {6, 6, 1, 3, 5, 2, 7, 5, 4},
            {1, 7, 5, 2, 4, 3, 5, 6, 7},
            {5, 7, 4, 6, 7, 1, 2, 4, 3},
            {6, 5, 7, 4, 3, 4, 1, 3, 2}};

    int[][] sixArray = {{1, 2, 3, 4, 5, 6, 2, 3, 1},
            {6, 5, 4, 3, 2, 1, 4, 5, 3},
            {4, 2, 1, 5, 1, 4, 3, 6, 5},
            {5, 1, 2, 6, 4, 3, 5, 3, 4},
            {3, 4, 5, 3, 1, 2, 6, 5, 1},
            {4, 3, 6, 2, 5, 4, 3, 1, 5},
            {2, 6, 5, 4, 3, 1, 2, 5, 6},
            {1, 2, 3, 6, 5, 4, 1, 3, 2},
            {5, 6, 4, 2, 3, 5, 4, 6, 3},};

    int[][] fiveArray = {{1, 2, 3, 4, 5, 4, 3, 2, 1},
            {3, 4, 5, 2, 1, 2, 5, 4, 3},
            {5, 3, 2, 4, 3, 4, 1, 2, 5},
            {4, 1, 3, 2, 5, 1, 2, 3, 4},
            {1, 2, 3, 5, 4, 2, 3, 5, 1},
            {3, 4, 5, 2, 1, 3, 5, 4, 2},
            {2, 1, 3, 4, 5, 4, 3, 2, 1},
            {5, 3, 2, 1, 3, 2, 4, 5, 3},
            {4, 1, 3, 2, 5, 1, 2, 3, 4},};

    int[][] fourArray = {{1, 2, 3, 4, 2, 3, 1, 4, 3},
            {4, 3, 1, 2, 3, 4, 2, 3, 1},
            {3, 2, 4, 1, 2, 3, 1, 4, 2},
            {4, 1, 3, 2, 1, 4, 2, 3, 1},
            {3, 2, 1, 4, 2, 3, 1, 4, 2},
            {4, 3, 4, 2, 3, 4, 2, 3, 1},
            {1, 2, 3, 4, 2, 3, 1, 4, 3, 1},
            {4, 1, 2, 3, 1, 4, 2, 3, 1},
            {3, 2, 4, 1, 2, 3, 1, 4, 2},};



    /**
     * Static lists shared with other activities. SelectedImageList must be filled before this
     * activity starts. totalImage is rebuilt in onCreate with 81 entries, one per grid cell, in
     * row-major order.
     */
    public static ArrayList<Bitmap> SelectedImageList = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> totalImage = new ArrayList<Bitmap>();
    private InterstitialAd interstitialAd;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because the platform rejects
        // window features once content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.asc_shapencollage);

        // The first interstitial is created in every case, but it is loaded and given a listener
        // only when the shared ad switch is on.
        interstitialAd = new InterstitialAd(this, Gypsum_const.FB_INTRESTITIAL_AD_PUB_ID1);

        if (Gypsum_const.isActive_adMob) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (fbadd_id == 0) {
                        } else if (fbadd_id == 1) {

                        } else if (fbadd_id == 2) {
                        } else if (fbadd_id == 3) {
                        }
                        // Loading a new ad as soon as one is dismissed means the next show request
                        // can find one ready.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }


        // Second interstitial. When it is loaded, the four tool methods show it and skip their own
        // screen switch, and onAdClosed performs that switch afterwards, chosen by googleadd_id.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Gypsum_const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Gypsum_const.INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new AdListener() {
                    @SuppressLint({"NewApi", "WrongConstant"})
                    public void onAdClosed() {

                        if (googleadd_id == 0) {
                            // Case 0 matches callShape: reset both views to the committed image,
                            // enter shape mode and list the shape thumbnails.
                            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            isShape = true;
                            isBack = false;
                            isFilter = false;
                            hscroll.setVisibility(View.INVISIBLE);
                            hlv.setVisibility(View.VISIBLE);
                            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, shapesList);
                            hlv.setAdapter(hlvAdapter);
                            hlvAdapter.notifyDataSetChanged();

                            done_btn.setVisibility(View.INVISIBLE);
                            seekBar.setVisibility(View.INVISIBLE);
                            next_btn.setVisibility(View.VISIBLE);

                        } else if (googleadd_id == 1) {
                            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            // Case 1 matches callFilter. tempbmp is reset as well, so pressing
                            // Done before picking a filter commits the unfiltered image.
                            tempbmp = defaultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            isFilter = true;
                            isBack = false;
                            isShape = false;
                            hscroll.setVisibility(View.INVISIBLE);
                            hlv.setVisibility(View.VISIBLE);
                            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, filterList);
                            hlv.setAdapter(hlvAdapter);
                            hlvAdapter.notifyDataSetChanged();

                            done_btn.setVisibility(View.VISIBLE);
                            seekBar.setVisibility(View.INVISIBLE);
                            next_btn.setVisibility(View.INVISIBLE);

                        } else if (googleadd_id == 2) {
                            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            // Case 2 matches callback: background mode, with the background
                            // thumbnails in the list.
                            isBack = true;
                            isFilter = false;
                            isShape = false;
                            hscroll.setVisibility(View.INVISIBLE);
                            hlv.setVisibility(View.VISIBLE);
                            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, backList);
                            hlv.setAdapter(hlvAdapter);
                            hlvAdapter.notifyDataSetChanged();

                            done_btn.setVisibility(View.INVISIBLE);
                            seekBar.setVisibility(View.INVISIBLE);
                            next_btn.setVisibility(View.VISIBLE);

                        } else if (googleadd_id == 3) {
                            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
                            tempbmp = defaultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // Case 3 opens the adjustment scroll row and hides the item list; the
                            // list mode flags keep their previous values.
                            hscroll.setVisibility(View.VISIBLE);
                            done_btn.setVisibility(View.VISIBLE);
                            next_btn.setVisibility(View.GONE);
                            hlv.setVisibility(View.INVISIBLE);
                        }

                        // Requests a fresh ad after each close, so the next tool tap can show one
                        // again.
                        requestNewInterstitial();
                    }

                    public void onAdLoaded() {
                    }
                });

                requestNewInterstitial();

            } catch (Exception e) {
            }
        }


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both flags persist in default preferences. Once both are true, every list item is
        // unlocked.
        rateTAG = sharedPreferences.getBoolean("RateTAG", false);
        inviteTAG = sharedPreferences.getBoolean("InviteTAG", false);

        extras = getIntent().getExtras();
        mainContainer = findViewById(R.id.mainContainer);
        adjust_tool = findViewById(R.id.adjustm);
        adjustLayout = findViewById(R.id.adjust);
        mainImage = findViewById(R.id.mainImage);
        mainImage2 = findViewById(R.id.mainImage2);
        seekBar = findViewById(R.id.seekBar);
        hscroll = findViewById(R.id.h_scroll);
        imageView = findViewById(R.id.imageView);
        back_btn = findViewById(R.id.back_btn);
        rs_color_filter = new RenderScriptLutColorFilter(getApplicationContext());

        back_btn.setOnClickListener(new BackClickListener());

        next_btn = findViewById(R.id.save);
        next_btn.setOnClickListener(new SaveClickListener());

        done_btn = findViewById(R.id.done);

        imageViewmask = findViewById(R.id.imageViewmask);

        // This progress dialog stays up until SaveImage.onPostExecute dismisses it after the grid
        // has been captured and masked.
        dialog = ProgressDialog.show(ShapeOCreativeActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

        findViewById(R.id.progress).setVisibility(View.VISIBLE);

        // Fill the 9x9 grid with the selected images, following the pattern for the selection size
        switch (SelectedImageList.size())

        {
            case 4:

                // totalImage is static and outlives the activity, so it is cleared before
                // refilling; otherwise the grid would hold the previous collage's cells plus the
                // new 81. A selection size outside 4 to 16 matches no case and leaves the list as
                // it was.
                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        // The pattern value is 1-based, hence the minus one. A value of 4 fetches
                        // SelectedImageList.get(3).
                        totalImage.add(SelectedImageList.get(fourArray[i][j] - 1));

                    }
                }
                break;

            case 5:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(fiveArray[i][j] - 1));

                    }
                }
                break;


            case 6:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(sixArray[i][j] - 1));
                    }
                }
                break;


            case 7:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(sevenArray[i][j] - 1));

                    }
                }
                break;

            case 8:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(eightArray[i][j] - 1));
                    }
                }
                break;


            case 9:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(nineArray[i][j] - 1));

                    }
                }
                break;

            case 10:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(tenArray[i][j] - 1));

                    }
                }
                break;

            case 11:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(elevenArray[i][j] - 1));
                    }
                }
                break;

            case 12:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(twelveArray[i][j] - 1));

                    }
                }
                break;

            case 13:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(therteenArray[i][j] - 1));

                    }
                }
                break;

            case 14:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(fourteenArray[i][j] - 1));

                    }
                }
                break;


            case 15:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(fifteenArray[i][j] - 1));

                    }
                }
                break;



            case 16:

                totalImage.clear();

                for (int i = 0; i < 9; i++) {

                    for (int j = 0; j < 9; j++) {

                        totalImage.add(SelectedImageList.get(sixteenArray[i][j] - 1));
                    }
                }
                break;



        }

        seekBar.setOnSeekBarChangeListener(new SeekListener());

        mContainer = findViewById(R.id.layout_contain);

        // The grid adapter receives the 81 cell bitmaps built above.
        CustomGrid adapter = new CustomGrid(ShapeOCreativeActivity.this, totalImage);
        grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);

        // The bound comes from background but the loop reads backgroundThumb; both arrays hold 16
        // entries, so the two stay aligned.
        for (int i = 0; i < background.length; i++) {

            backList.add(BitmapFactory.decodeResource(getResources(), backgroundThumb[i]));

        }

        // Filter thumbnails, 18 of them. lutArray also has 18 entries, and a list position indexes
        // both.
        for (int i : thumblutArray) {
            filterList.add(BitmapFactory.decodeResource(getResources(), i));
        }


        // The "post" extra picks the shape set. Value 0 loads the 12 tm/t pairs, and any other
        // value loads the 14 cm/c pairs. The mask and shadow lists are filled in step so that
        // shapesList.get(k) and shapesShadowList.get(k) belong together.
        if (extras.getInt("post") == 0) {
            shapesList.clear();
            shapesShadowList.clear();
            for (int i = 0; i < imgPath.length; i++) {
                shapesList.add(BitmapFactory.decodeResource(getResources(), imgPath[i]));
                shapesShadowList.add(BitmapFactory.decodeResource(getResources(), imgPathshadow[i]));
            }
        }else{
            shapesList.clear();
            shapesShadowList.clear();
            for (int i = 0; i < imgPathc.length; i++) {
                shapesList.add(BitmapFactory.decodeResource(getResources(), imgPathc[i]));
                shapesShadowList.add(BitmapFactory.decodeResource(getResources(), imgPathshadowc[i]));
            }
        }

        hlv = findViewById(R.id.hlv);
        // defaultFree is a static field on the adapter. At 500 it is larger than any list built
        // here (at most 18 items), so the locked branch in ItemClickListener is never taken.
        if (rateTAG == true && inviteTAG == true) {
            HLVAdapter.defaultFree = 500;
        }
        hlvAdapter = new HLVAdapter(this, shapesList);
        hlv.setAdapter(hlvAdapter);
        hlv.setOnItemClickListener(new ItemClickListener());

        if (mContainer.getVisibility() == View.GONE) {
            mContainer.setVisibility(View.VISIBLE);
        }

        // The two delays fix the order of events. At 800 ms the grid has been laid out and
        // SaveRunnable captures it and calls draw, which sets result. At 1000 ms ContainerRunnable
        // reads result, so it relies on the first task having already run.
        new Handler().postDelayed(new SaveRunnable(), 800);
        new Handler().postDelayed(new ContainerRunnable(), 1000);
        done_btn.setOnClickListener(new DoneClickListener());


    }

    /**
     * Builds an ad request that registers a test device id string, then starts loading the Google
     * interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Adjust tool. If an interstitial is ready it is shown and onAdClosed does the switch;
     * otherwise the views are reset here and the adjustment panel is opened directly. This direct
     * path also makes adjustLayout visible.
     */
    @SuppressLint("WrongConstant")
    public void adjust_effect(View view) {
        googleadd_id = 3;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            tempbmp = defaultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            hscroll.setVisibility(View.VISIBLE);
            adjustLayout.setVisibility(View.VISIBLE);
            done_btn.setVisibility(View.VISIBLE);
            next_btn.setVisibility(View.GONE);
            hlv.setVisibility(View.INVISIBLE);

            StartAppAd.showAd(this);


        }
    }

    /**
     * Background tool. It resets the previews to the committed image and lists the background
     * thumbnails; taps then change mainContainer's background, not the bitmap.
     */
    @SuppressLint("WrongConstant")
    public void callback(View view) {
        googleadd_id = 2;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));

            isBack = true;
            isFilter = false;
            isShape = false;
            hscroll.setVisibility(View.INVISIBLE);
            hlv.setVisibility(View.VISIBLE);
            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, backList);
            hlv.setAdapter(hlvAdapter);
            hlvAdapter.notifyDataSetChanged();

            done_btn.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            next_btn.setVisibility(View.VISIBLE);

            StartAppAd.showAd(this);

        }
    }

    /**
     * Filter tool. tempbmp is reset along with the views, so Done commits the plain image if no
     * filter is tapped.
     */
    @SuppressLint("WrongConstant")
    public void callFilter(View view) {
        googleadd_id = 1;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            tempbmp = defaultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            isFilter = true;
            isBack = false;
            isShape = false;
            hscroll.setVisibility(View.INVISIBLE);
            hlv.setVisibility(View.VISIBLE);
            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, filterList);
            hlv.setAdapter(hlvAdapter);
            hlvAdapter.notifyDataSetChanged();

            done_btn.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            next_btn.setVisibility(View.INVISIBLE);
            StartAppAd.showAd(this);

        }
    }

    /**
     * Shape tool. It lists the shape masks; a tap redraws from bmp through draw, which replaces
     * defaultBitmap.
     */
    @SuppressLint("WrongConstant")
    public void callShape(View view) {
        googleadd_id = 0;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            isShape = true;
            isBack = false;
            isFilter = false;
            hscroll.setVisibility(View.INVISIBLE);
            hlv.setVisibility(View.VISIBLE);
            hlvAdapter = new HLVAdapter(ShapeOCreativeActivity.this, shapesList);
            hlv.setAdapter(hlvAdapter);
            hlvAdapter.notifyDataSetChanged();

            done_btn.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            next_btn.setVisibility(View.VISIBLE);

            StartAppAd.showAd(this);

        }
    }

    private void openDialog() {
        // The picker opens at currentColor. That value stays 0 until the first confirmed pick.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, new ColorPickerListener());
        dialog.show();
    }

    class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {


        @Override
        public void onOk(AmbilWarnaDialog dialog, int color) {

            currentColor = color;

            // The picked colour is set as the container background, under the shaped image, so
            // transparent areas outside the shape show it.
            findViewById(R.id.mainContainer).setBackgroundColor(currentColor);
        }


        @SuppressLint("WrongConstant")
        @Override
        public void onCancel(AmbilWarnaDialog dialog) {
            Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * result holds the collage cut to the shape, without the shadow. Every adjustment renders from
     * it, so slider changes never build on each other.
     */
    private Bitmap mask, result;

    ArrayList<Bitmap> filterList = new ArrayList<Bitmap>();

    ArrayList<Bitmap> shapesList = new ArrayList<Bitmap>();
    ArrayList<Bitmap> shapesShadowList = new ArrayList<Bitmap>();

    ArrayList<Bitmap> subCategoryShapes = new ArrayList<Bitmap>();
    ArrayList<Bitmap> subCategoryShadowShapes = new ArrayList<Bitmap>();

    /**
     * Snapshot of the grid container, taken once in SaveImage.onPostExecute. draw always cuts from
     * this untouched capture.
     */
    private Bitmap bmp;
    private Bitmap shadowBitmap = null;

    private ProgressDialog dialog;

    /**
     * Cuts the collage to a shape. bmp is scaled to the mask's size and drawn, then the mask is
     * drawn with DST_IN, which keeps each collage pixel scaled by the mask's alpha. For a 600×600
     * mask, the capture is resized to 600×600 first so the pixels line up.
     */
    @SuppressLint("WrongConstant")
    public void draw(Bitmap bitmap, Bitmap shapeShadow) {

        // A mutable ARGB_8888 copy is used so the shared thumbnail bitmap in shapesList is never
        // drawn into or changed.
        mask = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Bitmap src = bmp;
        result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);

        src = Bitmap.createScaledBitmap(src, result.getWidth(), result.getHeight(), true);

        Canvas tempCanvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (src != null) {
            tempCanvas.drawBitmap(src, 0, 0, null);
        } else {
            Log.d("DEBUG", "background is null");
        }

        tempCanvas.drawBitmap(mask, 0, 0, paint);

        // The xfermode is cleared, though later draws in this method pass their own null paint.
        paint.setXfermode(null);

        // The shadow is scaled to the same size as result so both layers line up pixel for pixel.
        Bitmap shadow = Bitmap.createScaledBitmap(shapeShadow, result.getWidth(), result.getHeight(), true);

        shadowBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        // The shadow goes in first and the masked collage second, so the collage sits on top of
        // its shadow.
        shadowCanvas.drawBitmap(shadow, 0, 0, null);
        shadowCanvas.drawBitmap(result, 0, 0, null);

        // The new shape replaces the committed image and the preview. Any earlier filter or
        // adjustment on the old shape is dropped.
        defaultBitmap = shadowBitmap.copy(Bitmap.Config.ARGB_8888, true);
        tempbmp = defaultBitmap.copy(Bitmap.Config.ARGB_8888, true);


        mainImage.setImageBitmap(shadowBitmap);
        mainImage2.setImageBitmap(shadowBitmap);

        // The plain mask is shown in its own view on top of the collage.
        imageViewmask.setVisibility(View.VISIBLE);
        imageViewmask.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * The contrast, saturation, brightness and hue entries only arm a mode and show the slider.
     * Nothing is drawn until the slider moves, and the slider keeps whatever position the previous
     * tool left.
     */
    @SuppressLint("WrongConstant")
    public void gotocontrast(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = true;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = false;
        isAmbience = false;
        isShadow = false;
        isWarmth = false;
        isHighL = false;
    }

    @SuppressLint("WrongConstant")
    public void gotoSaturation(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = true;
        isHue = false;
        isAmbience = false;
        isShadow = false;
        isWarmth = false;
        isHighL = false;
    }

    @SuppressLint("WrongConstant")
    public void gotoBright(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = true;
        isSaturationClick = false;
        isHue = false;
        isAmbience = false;
        isShadow = false;
        isWarmth = false;
        isHighL = false;
    }

    @SuppressLint("WrongConstant")
    public void gotoHue(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = true;
        isAmbience = false;
        isShadow = false;
        isWarmth = false;
        isHighL = false;
    }

    /**
     * Shows a copy of tempbmp. The seek bar then only changes the view's alpha.
     */
    @SuppressLint("WrongConstant")
    public void gotoAmbi(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = false;
        isAmbience = true;
        isShadow = false;
        isWarmth = false;
        isHighL = false;
        seekBar.setProgress(ambienceprogress);
        mainImage.setImageBitmap(tempbmp.copy(Bitmap.Config.ARGB_8888, true));

    }

    /**
     * Unlike the fade-only slider modes, this builds its bitmap at once. It draws result, applies
     * white in OVERLAY mode, then draws result again with MULTIPLY. tempbmp is set here, so Done
     * commits this bitmap whatever the slider says, because the slider only changes the view's
     * alpha.
     */
    @SuppressLint("WrongConstant")
    public void gotoShadow(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = false;
        isAmbience = false;
        isShadow = true;
        isWarmth = false;
        isHighL = false;
        seekBar.setProgress(shadowProgress);

        Paint paint;
        Canvas canvas;

        Bitmap bitmp = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmp);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(result, 0f, 0f, null);

        canvas.drawColor(Color.WHITE, PorterDuff.Mode.OVERLAY);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        canvas.drawBitmap(result, 0f, 0f, paint);
        tempbmp = bitmp;

        mainImage.setImageBitmap(tempbmp);


    }

    /**
     * Builds a warm-tinted copy of result, using an overlay of the colour (254, 238, 152) followed
     * by a multiply pass, and a cool-tinted copy with (152, 238, 254). The seek bar shows the warm
     * one above 125 and the cool one below, and fades it. Progress 125 is the midpoint where the
     * view is fully opaque.
     */
    @SuppressLint("WrongConstant")
    public void gotoW(View view) {
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = false;
        isAmbience = false;
        isShadow = false;
        isWarmth = true;
        isHighL = false;
        // With isWarmth already true, this can fire the listener at 125. That branch only resets
        // alpha, so it never reads warm_bmp before it is built below.
        seekBar.setProgress(125);

        int red, green, blue;
        Paint paint;
        Canvas canvas;

        red = 254;
        green = 238;
        blue = 152;

        warm_bmp = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        cool_bmp = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);

        canvas = new Canvas(warm_bmp);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(result, 0f, 0f, null);

        // warm tint overlaid on the image
        canvas.drawColor(Color.argb(255, red, green, blue), PorterDuff.Mode.OVERLAY);

        // This MULTIPLY paint is kept and reused for the cool pass, so both tints go through
        // identical passes.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        canvas.drawBitmap(result, 0f, 0f, paint);

        // cool tint: the same passes with red and blue swapped
        canvas = new Canvas(cool_bmp);
        canvas.drawBitmap(result, 0f, 0f, null);
        canvas.drawColor(Color.argb(255, blue, green, red), PorterDuff.Mode.OVERLAY);
        canvas.drawBitmap(result, 0f, 0f, paint);
        // The warm bitmap is the default preview; the slider switches tempbmp between the warm and
        // cool bitmaps.
        tempbmp = warm_bmp;

        mainImage.setImageBitmap(tempbmp);

    }
    /**
     * Draws result through a colour filter into tempbmp, so that Done commits the brightened
     * copy. Each RGB channel is multiplied by 2^0.4, which is about 1.32, and alpha is left alone.
     */
    @SuppressLint("WrongConstant")
    public void gotoHigh(View view) {

        seekBar.setVisibility(View.VISIBLE);
        isConrastclick = false;
        isBrightnessClick = false;
        isSaturationClick = false;
        isHue = false;
        isAmbience = false;
        isShadow = false;
        isWarmth = false;
        isHighL = true;
        // The slider is only restored here. Its later movement fades the view and does not change
        // tempbmp.
        seekBar.setProgress(HighLProgress);

        float highlightRate = (float) Math.pow(2.0, 0.4f);

        float ar[] = {
                highlightRate, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, highlightRate, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, highlightRate, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1f, 0.0f,};
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(ar)));
        tempbmp = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(tempbmp).drawBitmap(result, 0, 0, paint);
        mainImage.setImageBitmap(tempbmp);
    }

    /**
     * Adds progress − 127 to each RGB channel. ColorMatrix results are clamped to 0–255, so
     * progress 200 adds 73 and progress 0 subtracts 127, flooring dark pixels at black. Progress
     * 127 leaves the image unchanged.
     */
    public void SET_BRIGHTNESS(Bitmap srcBitmap, int progress) {

        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float offset = progress - 127;
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        tempbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(tempbmp);
        mainImage.bringToFront();
        mainImage.invalidate();
    }

    public void SET_CONTRAST(Bitmap srcBitmap, int progress) {

        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The scale is (progress + 64) / 128. Progress 64 gives 1.0 (unchanged), 0 gives 0.5 and
        // 192 gives 2.0. With no offset column, colours scale away from black rather than from
        // mid-grey.
        float contrast = (progress + 64) / 128f;
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{contrast, 0, 0, 0, 0, 0,
                contrast, 0, 0, 0, 0, 0, contrast, 0, 0, 0, 0, 0, 1, 0});

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        // The contrast result is also kept in a static field, apart from the tempbmp preview.
        contrastBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        tempbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(tempbmp);
        mainImage.bringToFront();
        mainImage.invalidate();
    }

    /**
     * Static, so it outlives this activity instance and can be read from any class.
     */
    public static Bitmap contrastBmp;

    /**
     * Renders a saturation-adjusted copy of bmp into tempbmp. The matrix saturation is val / 200,
     * so 200 leaves colour as is, 0 gives greyscale and 400 doubles saturation.
     */
    public void setSaturation(Bitmap bmp, int val) {
        synchronized (bmp) {

            // define paints and colormatrixes
            Paint cmPaint;
            ColorMatrix colorMatrix;
            ColorMatrixColorFilter cmFilter;

            colorMatrix = new ColorMatrix();
            cmFilter = new ColorMatrixColorFilter(colorMatrix);
            cmPaint = new Paint();
            cmPaint.setColorFilter(cmFilter);

            // create output bitmap
            Bitmap bmOut = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            // saturation scaled from the seek bar value
            colorMatrix.setSaturation(val / 200f);
            // create a canvas for the target image
            Canvas cv = new Canvas(bmOut);
            // setup the color filter
            cmFilter = new ColorMatrixColorFilter(colorMatrix);
            cmPaint.setColorFilter(cmFilter);
            // draw result to the canvas
            cv.drawBitmap(bmp, 0, 0, cmPaint);

            tempbmp = bmOut.copy(Bitmap.Config.ARGB_8888, true);
            mainImage.setImageBitmap(tempbmp);
            mainImage.bringToFront();
            mainImage.invalidate();
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {


        // When the adjustment panel is open with Done showing, Back closes it and returns to the
        // item list without leaving. Any other time, the default Back behaviour runs.
        if (adjustLayout.getVisibility() == View.VISIBLE && done_btn.getVisibility() == View.VISIBLE) {

            adjustLayout.setVisibility(View.GONE);
            hscroll.setVisibility(View.GONE);
            done_btn.setVisibility(View.GONE);
            adjust_tool.setVisibility(View.VISIBLE);
            hlv.setVisibility(View.VISIBLE);
            next_btn.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }
        // These clears run in both branches, so closing the adjustment panel also empties the
        // shared selection lists of this and the other collage screens.
        SelectedImageList.clear();
        BA_BlendActivity.SelectedBlendImageList.clear();
        WordActivity.SelectedTypeImageList.clear();
        StaggerdVActivity.gaggeredList.clear();

    }

    /**
     * Routes each slider move to the armed adjustment. Contrast, saturation, brightness and hue
     * re-render from result on every move. Ambience, shadow, warmth and highlight only change
     * mainImage's alpha, apart from warmth swapping between its two prebuilt bitmaps.
     */
    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (isConrastclick) {
                contrastprogress = i;
                SET_CONTRAST(result, contrastprogress);
            } else if (isSaturationClick) {
                saturaProgress = i;
                seekBar.setProgress(saturaProgress);
                setSaturation(result, saturaProgress);

            } else if (isBrightnessClick) {
                brightProgrss = i;
                seekBar.setProgress(brightProgrss);
                SET_BRIGHTNESS(result, brightProgrss);

            } else if (isHue) {
                HueProgress = i;
                seekBar.setProgress(HueProgress);
                // The hue shift is centred on 180. Progress 180 gives 0, progress 0 gives −180 and
                // progress 300 gives +120.
                tempbmp = ColorFilter.gethueBitmap(result, (HueProgress - 180));
                mainImage.setImageBitmap(tempbmp);
                mainImage.bringToFront();
                mainImage.invalidate();

            } else if (isAmbience) {
                ambienceprogress = i;
                seekBar.setProgress(ambienceprogress);
                // Alpha falls linearly from 1 at 0 to 0 at 250, so progress 125 gives 0.5. tempbmp
                // is unchanged, so this fade is not part of what Done commits.
                float alpha = 1f - (float) i / 250;
                mainImage.setAlpha(alpha);
            } else if (isShadow) {
                shadowProgress = i;
                seekBar.setProgress(shadowProgress);
                float alpha = 1f - ((float) i / 250);
                mainImage.setAlpha(alpha);

            } else if (isWarmth) {
                warmthProgrss = i;

                if (i == 125) {
                    mainImage.setAlpha(1f);

                }else if(i>125) {
                    // Above 125 the warm bitmap fades out as progress rises. At 187, alpha = 1 −
                    // (374 − 250) / 250 ≈ 0.5, and at 250 it reaches 0.
                    float warmalpha = 1f - ((i * 2f - 250) / 250);
                    tempbmp = warm_bmp;
                    mainImage.setImageBitmap(warm_bmp);
                    mainImage.setAlpha(warmalpha);
                } else if (i<125){
                tempbmp = cool_bmp;
                mainImage.setImageBitmap(cool_bmp);
                // Below 125 the cool bitmap fades in as progress rises. At 0 alpha is 0, and at 62
                // it is 124 / 250 ≈ 0.5.
                float coloralpha = i * 2f / 250;
                mainImage.setAlpha(coloralpha);
                }



            } else if (isHighL) {
                HighLProgress = i;
                // The highlight fade uses 200 as its divisor, so progress 100 gives 0.5 and 200
                // makes the view fully transparent.
                float alpha = 1f - ((float) i / 200);
                mainImage.setAlpha(alpha);

            }
        }

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {


        @SuppressLint({"ResourceType", "WrongConstant"})
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Positions above defaultFree are locked (a position equal to it is free). A locked
            // tap checks the network first, then the rate flag, then the invite flag, and shows
            // the first prompt that applies; nothing is applied to the image.
            if (HLVAdapter.defaultFree < position) {
                if(!isNetworkAvailable(ShapeOCreativeActivity.this)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShapeOCreativeActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("No internet connection!")
                            .setNegativeButton(getResources().getString(R.string.no), null)
                            .show();
                }else if (rateTAG == false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShapeOCreativeActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("RateUs 5 Star and Review to get all images free.")
                            .setPositiveButton("OK", new RateOkListener())
                            .setNegativeButton("Cancel", new RateCancelListener())
                            .show();


                } else if (inviteTAG == false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShapeOCreativeActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Please Invite your friends to unlock all images free.")
                            .setPositiveButton("OK", new InviteOkListener())
                            .setNegativeButton("Cancel", new InviteCancelListener())
                            .show();
                }
            } else {
                if (isShape) {
                    // Shape mode redraws from the raw capture with the tapped mask and its
                    // matching shadow.
                    draw(shapesList.get(position), shapesShadowList.get(position));
                } else if (isFilter) {

                    // Position 0 is the "no effect" thumbnail and is skipped, leaving the
                    // unfiltered image that callFilter already put in place. lutArray[0] is
                    // therefore never rendered.
                    if (position > 0) {

                        // The LUT is applied to shadowBitmap, the shadowed image drawn by draw,
                        // not to result. The decoded LUT is chosen by the same position as the
                        // thumbnail.
                        Bitmap filterBmp = rs_color_filter.renderImage(shadowBitmap, BitmapFactory.decodeResource(getResources(), lutArray[position]));

                        mainImage.setImageBitmap(filterBmp);
                        mainImage.invalidate();
                        mainImage2.setImageBitmap(filterBmp);
                        mainImage2.invalidate();
                        // tempbmp receives a copy, so Done commits this filter; filters are not
                        // stacked, since each one renders from shadowBitmap.
                        tempbmp = filterBmp.copy(Bitmap.Config.ARGB_8888, true);
                    }

                } else {
                    if (position == 0) {
                        // In background mode, position 0 clears the image background and opens the
                        // colour picker; other positions set the matching full-size drawable.
                        findViewById(R.id.mainContainer).setBackgroundResource(0);
                        openDialog();
                    } else {

                        findViewById(R.id.mainContainer).setBackgroundResource(background[position]);
                    }

                }


            }

        }

        class InviteCancelListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface arg0, int arg1) {


            }
        }

        class InviteOkListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface arg0, int arg1) {

                // Builds a plain-text share message with the app name and its store page, then
                // shows the system chooser.
                String shareBody = "I just love " + getResources().getString(R.string.app_name) + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share App Via"));


                // commit writes synchronously, so the unlock is stored before the flag is used in
                // this session.
                sharedPreferences.edit().putBoolean("InviteTAG", true).commit();
                inviteTAG = true;

                // The unlock reaches the list two seconds after the chooser opens, through the
                // static defaultFree field.
                new Handler().postDelayed(new InviteDelayRunnable(), 2000);

            }

            class InviteDelayRunnable implements Runnable {

                public void run() {

                    HLVAdapter.defaultFree = 500;
                    hlvAdapter.notifyDataSetChanged();
                }
            }
        }

        class RateCancelListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface arg0, int arg1) {


            }
        }

        class RateOkListener implements DialogInterface.OnClickListener {

            public void onClick(DialogInterface arg0, int arg1) {

                final String appPackageName = getPackageName();
                try {
                    // Tries the store app's market scheme first. If no activity handles it, it
                    // falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                sharedPreferences.edit().putBoolean("RateTAG", true).commit();
                rateTAG = true;

                new Handler().postDelayed(new RateDelayRunnable(), 2000);

            }

            class RateDelayRunnable implements Runnable {

                public void run() {
                    HLVAdapter.defaultFree = 500;
                    hlvAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private HorizontalListView hlv;
    int[] imgPath = {R.drawable.tm1,
            R.drawable.tm2,
            R.drawable.tm3,
            R.drawable.tm4,
            R.drawable.tm5,
            R.drawable.tm6,
            R.drawable.tm7,
            R.drawable.tm8,
            R.drawable.tm9,
            R.drawable.tm10,
            R.drawable.tm11,
            R.drawable.tm12,
    };

    int[] imgPathshadow = {R.drawable.t1,
            R.drawable.t2,
            R.drawable.t3,
            R.drawable.t4,
            R.drawable.t5,
            R.drawable.t6,
            R.drawable.t7,
            R.drawable.t8,
            R.drawable.t9,
            R.drawable.t10,
            R.drawable.t11,
            R.drawable.t12,
    };
    int[] imgPathc = {R.drawable.cm1,
            R.drawable.cm2,
            R.drawable.cm3,
            R.drawable.cm4,
            R.drawable.cm5,
            R.drawable.cm6,
            R.drawable.cm7,
            R.drawable.cm8,
            R.drawable.cm9,
            R.drawable.cm10,
            R.drawable.cm11,
            R.drawable.cm12,
            R.drawable.cm13,
            R.drawable.cm14
    };

    int[] imgPathshadowc = {R.drawable.c1,
            R.drawable.c2,
            R.drawable.c3,
            R.drawable.c4,
            R.drawable.c5,
            R.drawable.c6,
            R.drawable.c7,
            R.drawable.c8,
            R.drawable.c9,
            R.drawable.c10,
            R.drawable.c11,
            R.drawable.c12,
            R.drawable.c13,
            R.drawable.c14
    };
    /**
     * The working preview that every tool writes. Only DoneClickListener promotes it to
     * defaultBitmap.
     */
    private Bitmap tempbmp = null;

    /**
     * Starts the capture task; posted from onCreate with a delay so the grid has been measured and
     * drawn.
     */
    class SaveRunnable implements Runnable {

        public void run() {
            new SaveImage().execute();
        }
    }

    class SaveImage extends AsyncTask<Void, Void, Void> {


        protected void onPreExecute() {
            super.onPreExecute();


        }


        /**
         * The background step does no work. All capture work is in onPostExecute, which runs on
         * the UI thread, where view access is allowed.
         */
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @SuppressLint("WrongConstant")
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // The drawing cache is copied before it is disabled, because disabling the cache
            // releases the view's bitmap.
            mContainer.setDrawingCacheEnabled(true);
            bmp = mContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            mContainer.setDrawingCacheEnabled(false);

            // The grid is hidden once captured, and the first shape is drawn so the screen opens
            // with a shaped image.
            mContainer.setVisibility(View.GONE);
            draw(shapesList.get(0), shapesShadowList.get(0));

            // Dismissing here ends the progress dialog shown in onCreate.
            dialog.dismiss();

            findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

    class ContainerRunnable implements Runnable {

        public void run() {
            // Reads the laid-out size of the placeholder view, which is only available after
            // layout, one reason this runs on a delay.
            containerWidth = imageView.getWidth();
            containerHeight = imageView.getHeight();

            Log.d("qqq", "containerWidth:" + containerWidth);
            Log.d("qqq", "containerHeight:" + containerHeight);

            blurBuilder = new BlurBuilder();
            rs_color_filter = new RenderScriptLutColorFilter(getBaseContext());
            // Derives working copies, a greyscale copy and a LUT-filtered copy from result. It
            // throws if draw has not yet run, which is why this runs 200 ms after the capture.
            mainBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
            Log.e("ShapeOCreativeActivity", "result" + String.valueOf(result));

            tempBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            effectBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            gray = blurBuilder.grayImage(mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
            lut = BitmapFactory.decodeResource(getResources(), R.drawable.cre_lut_kdynamic);
            effectBitmap = rs_color_filter.renderImage(mainBitmap, lut);

            // Resizes the grid container to mainImage's current size and centres it in its parent.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainImage.getWidth(), mainImage.getHeight());
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mContainer.setLayoutParams(lp);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which this reports as
        // false.
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    class SaveDelayRunnable implements Runnable {

        @SuppressLint("WrongConstant")
        public void run() {
            // Captures the whole edit container, including the background colour or image behind
            // the shape. It hands the bitmap on through a static field, then opens the save
            // screen.
            mainContainer.setDrawingCacheEnabled(true);
            mainContainer.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);
            // The copy is taken because disabling the cache on the next line releases the cached
            // bitmap.
            Bitmap bm = mainContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
            mainContainer.setDrawingCacheEnabled(false);
            Util.finalSaveBitmap = bm;
            Log.e("ShapeOCreativeActivity", "is working");
            startActivity(new Intent(ShapeOCreativeActivity.this, SaveActivity.class));
        }
    }

    class BackDelayRunnable implements Runnable {

        /**
         * Runs the same logic as the system Back key, so the back button also closes an open
         * adjustment panel first.
         */
        public void run() {
            onBackPressed();
        }
    }

    /**
     * LUT images in the same order as thumblutArray. Entry 0 is a placeholder that the filter
     * branch never renders, since it requires a position above 0.
     */
    int[] lutArray = {
            R.mipmap.ic_launcher,
            R.drawable.beauty_filter_4,
            R.drawable.beauty_filter_5,
            R.drawable.beauty_filter_8,
            R.drawable.beauty_filter_13,
            R.drawable.beauty_filter_17,
            R.drawable.cre_lut_chest,
            R.drawable.cre_lut_cottoncandy,
            R.drawable.cre_lut_creamy,
            R.drawable.cre_lut_colorful,
            R.drawable.cre_lut_fall,
            R.drawable.cre_lut_food,
            R.drawable.cre_lut_highcarb,
            R.drawable.cre_lut_k1,
            R.drawable.cre_lut_kdynamic,
            R.drawable.cre_lut_lenin,
            R.drawable.cre_lut_pro400,
            R.drawable.cre_lut_summer
    };
    private int containerWidth, containerHeight;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    int[] thumblutArray = {

            R.drawable.cre_thumb_no_effect,
            R.drawable.cre_thumb_celsius,
            R.drawable.cre_thumb_chest,
            R.drawable.cre_thumb_classic,
            R.drawable.cre_thumb_cool,
            R.drawable.cre_thumb_cotton_candy,
            R.drawable.cre_thumb_creamy,
            R.drawable.cre_thumb_gysmo,
            R.drawable.cre_thumb_eighties,
            R.drawable.cre_thumb_elder,
            R.drawable.cre_thumb_evening,
            R.drawable.cre_thumb_fall,
            R.drawable.cre_thumb_fixie,
            R.drawable.cre_thumb_food,
            R.drawable.cre_thumb_fridge,
            R.drawable.cre_thumb_front,
            R.drawable.cre_thumb_glam,
            R.drawable.cre_thumb_gobblin
    };

    /**
     * Commits the current preview as the new base that every tool resets to, then returns to the
     * list view.
     */
    class DoneClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        public void onClick(View v) {

            done_btn.setVisibility(View.INVISIBLE);
            hscroll.setVisibility(View.INVISIBLE);
            next_btn.setVisibility(View.VISIBLE);
            hlv.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.INVISIBLE);

            // The view alpha set by the fade sliders is not part of tempbmp, so it is not carried
            // into the committed bitmap.
            defaultBitmap = tempbmp.copy(Bitmap.Config.ARGB_8888, true);

            mainImage.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
            mainImage2.setImageBitmap(defaultBitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    class SaveClickListener implements View.OnClickListener {

        public void onClick(View v) {
            // The capture is delayed 350 ms after the tap, and the back button uses the same
            // delay.
            new Handler().postDelayed(new SaveDelayRunnable(), 350);
        }
    }

    class BackClickListener implements View.OnClickListener {

        public void onClick(View v) {

            new Handler().postDelayed(new BackDelayRunnable(), 350);
        }
    }

}
