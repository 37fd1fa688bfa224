/*
 * Lets the user adjust and colour-filter the bitmap handed in through Util.finalSaveBitmap, then
 * passes the edited result on to SaveActivity. Three copies of the input move through the screen.
 * result is the fixed source for every adjustment, currentBmp is the working preview, and
 * defaulimage is the last state committed by Done. The tool methods that take a View open a panel
 * or pick one adjustment mode, and the seekbar listener renders according to that mode: either a
 * new bitmap from result into currentBmp, or only a change to the image view's alpha. Save
 * captures the whole container view and puts it back into Util.finalSaveBitmap before starting
 * SaveActivity.
 */
package gypsum.shape.collage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import gypsum.shape.collage.API_MoreAps.SaveActivity;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.ColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Adapter.HLVAdapter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.RenderScriptLutColorFilter;
import gypsum.shape.collage.Shape_collage_Gypsum.Helper.Util;
import gypsum.shape.collage.Shape_collage_Gypsum.HorizontalListView;

import java.util.ArrayList;

public class gpsy_EditorActivity extends AppCompatActivity {
    /**
     * Built in onCreate from the application context; the filter-list listener gives it a source
     * bitmap and a LUT drawable, and it returns the filtered bitmap.
     */
    RenderScriptLutColorFilter rs_color_filter;
    /**
     * Thumbnails are decoded in thumblutArray order, so list position n shows thumbnail n and
     * applies lutArray[n].
     */
    ArrayList<Bitmap> filterList =new ArrayList<>();
    private ImageView mainImage;
    /**
     * defaulimage is what adjust_effect and callFilter reset the preview to, and Done replaces it.
     * result is copied once in onCreate and never reassigned, so each adjustment starts from the
     * incoming image rather than from earlier adjustments.
     */
    private Bitmap defaulimage,result;
    private HorizontalListView hlv;
    private HLVAdapter hlvAdapter;
    private LinearLayout back_btn,next_btn,done_btn,mainContainer;
    private HorizontalScrollView hscroll;
    private SeekBar seekBar;


      private Bitmap contrastBmp;
    /**
     * Each goto method sets exactly one of these and clears the rest, and the seekbar listener
     * acts on the first true flag in its if-chain. While all are false, as they are at start,
     * slider moves do nothing.
     */
    private boolean isConrastclick=false,isBrightnessClick=false,isSaturationClick=false,isHue=false,isAmbience=false,isShadow=false,isWarmth=false,isHighL=false;


    /**
     * warm_bmp and cool_bmp exist only after gotoW has run, and only the warmth branch of the
     * listener swaps them into currentBmp.
     */
    private Bitmap currentBmp,warm_bmp,cool_bmp;

    /**
     * Has the same length as thumblutArray (18 entries) and is indexed by list position. Entry 0
     * sits beside the no-effect thumbnail and is never read, because position 0 is skipped.
     */
    int[] lutArray = new int[]{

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
            R.drawable.cre_lut_summer};

    private Bitmap shadowBitmap=null;

    /**
     * Must stay in the same order and length as lutArray, because a click position indexes both
     * arrays.
     */
    int[] thumblutArray = new int[]{

            R.drawable.cre_thumb_no_effect,//no filter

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
            R.drawable.cre_thumb_gobblin,

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why the title and
        // fullscreen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.aeg_editor);
        hscroll=findViewById(R.id.h_scroll);

        mainImage = findViewById(R.id.mImage);
        // Util.finalSaveBitmap has to be set before this activity starts. The three mutable copies
        // below let the source, the committed state and the preview change independently.
        mainImage.setImageBitmap(Util.finalSaveBitmap);

        result = Util.finalSaveBitmap.copy(Bitmap.Config.ARGB_8888, true);
        seekBar = findViewById(R.id.seekBar);
        defaulimage = Util.finalSaveBitmap.copy(Bitmap.Config.ARGB_8888, true);
        currentBmp = Util.finalSaveBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainContainer=findViewById(R.id.container);

        done_btn=findViewById(R.id.done);

        rs_color_filter = new RenderScriptLutColorFilter(getApplicationContext());

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new BackClickListener());

        next_btn=findViewById(R.id.save);
        next_btn.setOnClickListener(new SaveClickListener());

        // Every thumbnail is decoded up front and stays in memory for as long as the adapter holds
        // filterList.
        for (int thumbId : thumblutArray) {
            filterList.add(BitmapFactory.decodeResource(getResources(), thumbId));
        }

        hlv = findViewById(R.id.hlv);
        hlvAdapter = new HLVAdapter(this, filterList);
        hlv.setAdapter(hlvAdapter);
        hlv.setOnItemClickListener(new FilterItemClickListener());

        done_btn.setOnClickListener(new DoneClickListener());
        seekBar.setOnSeekBarChangeListener(new EffectSeekBarListener());

    }

    /**
     * Throws away any uncommitted preview by going back to defaulimage, shows the adjustment strip
     * and Done, and hides Save and the filter list. The mode flags are left as they were, so the
     * last selected adjustment responds to the slider until another goto method runs.
     */
    public void adjust_effect(View view){

        mainImage.setImageBitmap(defaulimage);
        currentBmp=defaulimage.copy(Bitmap.Config.ARGB_8888, true);
        hscroll.setVisibility(View.VISIBLE);
        done_btn.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.GONE);
        hlv.setVisibility(View.INVISIBLE);

    }

    /**
     * Also throws away the uncommitted preview. A new adapter over the same filterList is attached
     * each time the list opens.
     */
    public void callFilter(View view){
        mainImage.setImageBitmap(defaulimage);
        currentBmp=defaulimage.copy(Bitmap.Config.ARGB_8888, true);
        done_btn.setVisibility(View.VISIBLE);
        hscroll.setVisibility(View.INVISIBLE);
        hlv.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.INVISIBLE);

        hlvAdapter = new HLVAdapter(this, filterList);
        hlv.setAdapter(hlvAdapter);

        hlvAdapter.notifyDataSetChanged();
    }
    /**
     * Contrast, saturation, brightness and hue leave the slider where it is instead of restoring
     * their stored progress.
     */
    public void gotocontrast(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=true;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=false;
        isAmbience=false;
        isShadow=false;
        isWarmth=false;
        isHighL=false;

    }

    public void gotoSaturation(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=true;
        isHue=false;
        isAmbience=false;
        isShadow=false;
        isWarmth=false;
        isHighL=false;
    }

    public void gotoBright(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=true;
        isSaturationClick=false;
        isHue=false;
        isAmbience=false;
        isShadow=false;
        isWarmth=false;
        isHighL=false;
    }

    public void gotoHue(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=true;
        isAmbience=false;
        isShadow=false;
        isWarmth=false;
        isHighL=false;
    }

    /**
     * These hold the last slider value of each mode. Ambience, shadow and highlight put the slider
     * back to their value when reselected.
     */
    private int ambienceprogress,shadowProgress,warmthProgrss,HighLProgress,HueProgress,brightProgrss,saturaProgress,contrastprogress;

    /**
     * Ambience works only through view alpha, so the preview bitmap is redisplayed unchanged. The
     * flag is set before setProgress, so if that call changes the value, the listener applies the
     * stored ambience fade.
     */
    public void gotoAmbi(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=false;
        isAmbience=true;
        isShadow=false;
        isWarmth=false;
        isHighL=false;
        seekBar.setProgress(ambienceprogress);

        mainImage.setImageBitmap(currentBmp);
    }

    public void gotoShadow(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=false;
        isAmbience=false;
        isShadow=true;
        isWarmth=false;
        isHighL=false;
        seekBar.setProgress(shadowProgress);

        // Composes a new base from result: the image is drawn, white is blended over it in OVERLAY
        // mode, and result is drawn again in MULTIPLY mode. This becomes currentBmp right away,
        // even at slider 0, and the slider then only fades the view over it.
        Bitmap bitmp=Bitmap.createBitmap(result.getWidth(),result.getHeight(),Bitmap.Config.ARGB_8888);

        Canvas c=new Canvas(bitmp);

        Paint p=new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        c.drawBitmap(result,0,0,null);
        c.drawColor(Color.WHITE,PorterDuff.Mode.OVERLAY);

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        c.drawBitmap(result,0,0,p);

        currentBmp=bitmp;
        mainImage.setImageBitmap(currentBmp);

    }

    /**
     * Warm and cool versions are built once here, so slider moves only swap bitmaps and change
     * alpha. The slider is set to 125 before warm_bmp exists. That is harmless because a callback
     * at 125 only sets alpha.
     */
    public void gotoW(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=false;
        isAmbience=false;
        isShadow=false;
        isWarmth=true;
        isHighL=false;
        seekBar.setProgress(125);

        warm_bmp=Bitmap.createBitmap(result.getWidth(),result.getHeight(),Bitmap.Config.ARGB_8888);
        cool_bmp=Bitmap.createBitmap(result.getWidth(),result.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(warm_bmp);

        Paint p=new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        c.drawBitmap(result,0,0,null);
        // Warm version: the tint is blended over result with OVERLAY, then result is multiplied
        // back on top through p.
        c.drawColor(Color.argb(255,254,238,152),PorterDuff.Mode.OVERLAY);

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        c.drawBitmap(result,0,0,p);

        // The cool copy takes the same passes with red and blue swapped.
        c=new Canvas(cool_bmp);
        c.drawBitmap(result,0,0,null);
        c.drawColor(Color.argb(255,152,238,254),PorterDuff.Mode.OVERLAY);
        c.drawBitmap(result,0,0,p);

        currentBmp=warm_bmp;
        mainImage.setImageBitmap(currentBmp);

    }

    public void gotoHigh(View view){
        seekBar.setVisibility(View.VISIBLE);
        isConrastclick=false;
        isBrightnessClick=false;
        isSaturationClick=false;
        isHue=false;
        isAmbience=false;
        isShadow=false;
        isWarmth=false;
        isHighL=true;
        // The brightened bitmap below does not depend on the slider. The restored HighLProgress
        // only drives the alpha fade in the listener.
        seekBar.setProgress(HighLProgress);

        // 2^0.4 ≈ 1.32. RGB is multiplied by this and alpha is left alone. It is baked into
        // currentBmp, so Done commits it.
        float scale=(float)Math.pow(2,0.4);

        ColorMatrixColorFilter filter=new ColorMatrixColorFilter(new ColorMatrix(new float[]{scale,0,0,0,0,
                0,scale,0,0,0,0,0,scale,0,0,0,0,0,1,0}));
        Paint p=new Paint();
        p.setColorFilter(filter);
        currentBmp=Bitmap.createBitmap(result.getWidth(),result.getHeight(),Bitmap.Config.ARGB_8888);
        new Canvas(currentBmp).drawBitmap(result,0,0,p);
        mainImage.setImageBitmap(currentBmp);
    }

    /**
     * Adds value - 127 to each of R, G and B and leaves alpha alone; ColorMatrix clamps the
     * results to 0..255. For example, 127 leaves the image unchanged, 200 adds 73, and 0 subtracts
     * 127.
     */
    public void SET_BRIGHTNESS(Bitmap srcBitmap, int value){
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        int brightness = value - 127;
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[] { 1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0 });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        currentBmp=bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(currentBmp);
        mainImage.bringToFront();
        mainImage.invalidate();
    }

    /**
     * Multiplies R, G and B by (value + 64) / 128 with no offset. Value 64 gives 1.0 (unchanged),
     * 0 gives 0.5 and 192 gives 2.0, and channels clamp at 255.
     */
    public void SET_CONTRAST(Bitmap srcBitmap, int value){
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        float contrast = (float) ((value + 64) / 128.0);
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[] { contrast, 0, 0, 0, 0,
                0, contrast, 0, 0, 0,
                0, 0, contrast, 0, 0,
                0, 0, 0, 1, 0 });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        // contrastBmp and currentBmp each get their own copy of the render.
        contrastBmp=bitmap.copy(Bitmap.Config.ARGB_8888, true);

        currentBmp=bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(currentBmp);
        mainImage.bringToFront();
        mainImage.invalidate();

    }

    /**
     * The saturation factor is saturationlevel / 200, so 200 keeps the original colours, 100
     * halves saturation and 0 gives greyscale. The work is synchronized on the source bitmap,
     * which from the listener is always result.
     */
    public void setSaturation(Bitmap bmp, int saturationlevel){
        Paint paint;
        Canvas canvas;
        synchronized (bmp) {
            ColorMatrix colorMatrix = new ColorMatrix();
            ColorMatrixColorFilter cmFilter = new ColorMatrixColorFilter(colorMatrix);

            paint = new Paint();
            paint.setColorFilter(cmFilter);

            Bitmap canvasBitmap  = Bitmap.createBitmap(bmp.getWidth(),bmp
                    .getHeight(),Bitmap.Config.ARGB_8888);
            colorMatrix.setSaturation(((float)saturationlevel)/200);

            canvas  = new Canvas(canvasBitmap);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            canvas.drawBitmap(bmp, 0,0,paint);

            currentBmp=canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mainImage.setImageBitmap(currentBmp);
            mainImage.bringToFront();
            mainImage.invalidate();

        }
    }

    class FilterItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

            // Position 0 is the no-effect thumbnail; clicking it does nothing and the preview
            // stays as it is.
            if(position != 0) {

                // The LUT is applied to Util.finalSaveBitmap rather than defaulimage, so
                // adjustments committed with Done are not part of the filtered output. The LUT
                // drawable is decoded again on every click.
                Bitmap bmpFilter = rs_color_filter.renderImage(Util.finalSaveBitmap, BitmapFactory
                        .decodeResource(getResources(), lutArray[position]));

                mainImage.setImageBitmap(bmpFilter);
                // currentBmp gets its own mutable copy so Done can commit the filtered image.
                currentBmp=bmpFilter.copy(Bitmap.Config.ARGB_8888, true);
                mainImage.invalidate();
            }

        }
    }


    class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Contrast, saturation, brightness and hue render a new bitmap from result on every
         * change. Ambience, shadow, warmth and highlight only change the image view's alpha, and
         * warmth also swaps between its two precomputed bitmaps.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            if(isConrastclick){
                contrastprogress=i;
                SET_CONTRAST(result,contrastprogress);
            } else if(isSaturationClick){
                saturaProgress=i;
                seekBar.setProgress(saturaProgress);
                setSaturation(result,saturaProgress);
            }
            else if(isBrightnessClick) {
                brightProgrss=i;
                seekBar.setProgress(brightProgrss);
                SET_BRIGHTNESS(result,brightProgrss);
            }
            else if(isHue){

                HueProgress=i;
                seekBar.setProgress(HueProgress);

                // Centres the slider on zero: progress 180 passes 0, 0 passes -180 and 360 passes
                // 180.
                currentBmp= ColorFilter.gethueBitmap(result,HueProgress-180);
                mainImage.setImageBitmap(currentBmp);
                mainImage.bringToFront();
                mainImage.invalidate();
            }
            else if(isAmbience){
                ambienceprogress=i;
                seekBar.setProgress(ambienceprogress);
                // Alpha is 1 - p/250: 0 is opaque, 125 gives 0.5 and 250 is fully transparent, so
                // whatever lies behind the image view shows through.
                mainImage.setAlpha((float)(1-(ambienceprogress/250.0)));
            }
            else if(isShadow){
                shadowProgress=i;
                seekBar.setProgress(shadowProgress);
                mainImage.setAlpha((float)(1-(shadowProgress/250.0)));

            }

            else if(isWarmth){
                warmthProgrss=i;

                // At the midpoint full alpha comes back, but whichever of the warm or cool bitmaps
                // was last shown stays displayed.
                if(i==125){
                    mainImage.setAlpha(1f);
                }
                else if(warmthProgrss>125){
                    currentBmp=warm_bmp;
                    mainImage.setImageBitmap(warm_bmp);
                    // Fades as the slider rises above the midpoint: 150 gives 1 - (300 - 250)/250
                    // = 0.8, and 250 gives 0.
                    mainImage.setAlpha((float)(1-(((warmthProgrss*2.0)-250)/250.0)));
                }
                else if(warmthProgrss<125){
                    currentBmp=cool_bmp;
                    mainImage.setImageBitmap(cool_bmp);
                    // Fades toward the low end: 100 gives 200/250 = 0.8, and 0 gives 0.
                    mainImage.setAlpha((float)(((warmthProgrss*2.0))/250.0));
                }


            }

            else if(isHighL){
                HighLProgress=i;
                // Alpha is 1 - p/200: 100 gives 0.5 and 200 gives 0.
                mainImage.setAlpha((float)(1-(HighLProgress/200.0)));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class DoneClickListener implements View.OnClickListener{
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // Commits the preview: defaulimage becomes a copy of currentBmp and the filter list
            // comes back. The view's alpha is not reset here, so a fade stays on screen after
            // Done.
            done_btn.setVisibility(View.GONE);
            hscroll.setVisibility(View.GONE);
            next_btn.setVisibility(View.VISIBLE);
            hlv.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
            defaulimage = currentBmp.copy(Bitmap.Config.ARGB_8888, true);
            // The view gets its own copy, separate from defaulimage.
            mainImage.setImageBitmap(defaulimage.copy(Bitmap.Config.ARGB_8888, true));



        }
    }

    class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Waits 350 ms before going back. The no-argument Handler posts to the looper of the
            // thread that creates it, here the UI thread.
            new Handler().postDelayed(new BackRunnable(), 350);
        }

        class BackRunnable implements Runnable{
            @Override
            public void run() {
                onBackPressed();
            }
        }
    }

    /** Captures the edited container as the bitmap to save and opens the save screen. */

    class SaveClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Waits 350 ms before capturing, using the same kind of UI-thread Handler as the back
            // button.
            new Handler().postDelayed(new SaveRunnable(), 350);
        }

        class SaveRunnable implements Runnable{

            @Override
            public void run() {
                // Captures the container as drawn, so the view alpha set on mainImage is included
                // in the saved bitmap.
                mainContainer.setDrawingCacheEnabled(true);
                mainContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The cached bitmap is copied before the cache is turned off, so the saved image
                // does not depend on the cache's lifetime.
                Bitmap saveBmp = mainContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                mainContainer.setDrawingCacheEnabled(false);
                // Replaces the shared field with the capture. The filter-list listener reads the
                // same field, so filters picked here later start from this capture.
                Util.finalSaveBitmap = saveBmp;
                Log.e("gpsy_EditorActivity","is working");
                startActivity(new Intent(gpsy_EditorActivity.this, SaveActivity.class));
            }

        }
    }


}
