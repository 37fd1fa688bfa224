/*
 * Shows a picture with a layer of words scattered over it. setImageBitmap must be called first,
 * after str is filled. It copies the picture, draws 301 random words from str onto a transparent
 * layer, and then draws the picture plus the word layer at partial alpha into mBitmap, which
 * onDraw paints. changeEffect, setBlend and setOpacity each rebuild mBitmap the same way. They
 * change the base picture, the word layer (temp_bmp) or the layer's alpha.
 */
package gypsum.shape.collage.Shape_collage_Gypsum.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class TypographView extends ImageView {
    /**
     * Must be non-null and non-empty before setImageBitmap, because the word index comes from
     * nextInt(str.length), which throws when the length is zero.
     */
    public String str[];

    /**
     * The random indexes are drawn with nextInt(6) and nextInt(12), which match these two array
     * lengths; resizing either array needs the bound changed with it.
     */
    int strokeSize[] = {8,3,9,5,6,7};
    int textSize[] = {48,120,35,100,30,35,90,50,65,60,65,70};

    Paint mPaint;
    Bitmap mBitmap;
    Canvas mCanvas;
    String label;
    Bitmap original_bmp;
    Bitmap temp_bmp;
    Paint zPaint, strokePaint;
    Bitmap zBitmap;
    Canvas zCanvas;

    public TypographView(Context context) {
        super(context);
        init();
    }
    public TypographView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public TypographView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        mPaint = new Paint();
        zPaint=new Paint();
        // Alpha 80 of 255 is the opacity of the word layer over the base, about 31%, until
        // setOpacity replaces it.
        mPaint.setAlpha(80);
        // zPaint draws each word first, 3 pixels wider than strokePaint's black outline, so a
        // green rim shows around it; with strokeSize 5 the green stroke is 8 wide and the black
        // one is 5 wide.
        zPaint.setStyle(Paint.Style.STROKE);
        zPaint.setColor(Color.GREEN);
        zPaint.setTextAlign(Paint.Align.CENTER);
        zPaint.setTypeface(Typeface.DEFAULT_BOLD);
        zPaint.setAntiAlias(true);
        zPaint.setDither(true);
        strokePaint=new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

    }
    @Override
    protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // mBitmap stays null until setImageBitmap runs, so only the plain ImageView drawing
            // happens before then.
            if (mBitmap != null) {
                canvas.drawColor(Color.WHITE);
                // Using the view's image matrix keeps the composite aligned with the scaling that
                // super.onDraw applied.
                canvas.drawBitmap(mBitmap, getImageMatrix(), null);
            }
    }
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // original_bmp sets the size for setBlend, original_bmp_copy is the base that changeEffect
        // replaces, and temp_bmp is overwritten with the word layer below.
        original_bmp = bm.copy(Bitmap.Config.ARGB_8888, true);
        original_bmp_copy = bm.copy(Bitmap.Config.ARGB_8888, true);
        temp_bmp = bm.copy(Bitmap.Config.ARGB_8888, true);
        mBitmap = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(), Bitmap.Config.ARGB_8888);
        zBitmap = Bitmap.createBitmap(bm.getWidth(),bm.getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        zCanvas = new Canvas(zBitmap);
        printTextRandomly(zCanvas,zPaint,strokePaint,bm.getWidth(),bm.getHeight());
        // This copy happens after the words are drawn, so temp_bmp holds the finished word layer,
        // while zBitmap is kept unchanged for setBlend.
        temp_bmp = zBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mCanvas.drawBitmap(original_bmp, 0, 0, null);
        mCanvas.drawBitmap(zBitmap, 0, 0, mPaint);
    }
    // Scatters words from str at random positions, sizes and stroke widths, outlined twice.
    private void printTextRandomly(Canvas zCanvas, Paint zPaint, Paint strokePaint, int width, int height) {
        Random rndm = new Random();

        // i runs from 0 through 300 inclusive, which gives 301 words.
        for (int i = 0; i <= 300; i++) {
            // Each point is a centred baseline, so words near the edges can be cut off.
            int rX = rndm.nextInt(width);
            int rY = rndm.nextInt(height);
            int rP = rndm.nextInt(str.length);
            int rStrkesize = rndm.nextInt(6);
            int rtextsize = rndm.nextInt(12);
            zPaint.setTextSize(textSize[rtextsize]);
            zPaint.setStrokeWidth(strokeSize[rStrkesize] + 3);
            strokePaint.setTextSize(textSize[rtextsize]);
            strokePaint.setStrokeWidth(strokeSize[rStrkesize]);
            zCanvas.drawText(str[rP], rX, rY, zPaint);
            zCanvas.drawText(str[rP], rX, rY, strokePaint);
        }
    }
    private Bitmap original_bmp_copy;
    public void changeEffect(Bitmap effectBmp){
        // Clearing first stops the old composite from showing through transparent parts of the new
        // base.
        mBitmap.eraseColor(Color.TRANSPARENT);

        // The new base is reused by setBlend and setOpacity and is drawn at the origin without
        // scaling.
        original_bmp_copy = effectBmp;

        mCanvas.drawBitmap(original_bmp_copy, 0, 0, null);
        mCanvas.drawBitmap(temp_bmp, 0, 0, mPaint);
        invalidate();
    }
    public Bitmap getResultBitmap(){
        return mBitmap;
    }

    public void setBlend(Bitmap bmp) {
        int widthNew = original_bmp.getWidth();
        int heightNew = original_bmp.getHeight();

        Bitmap b = Bitmap.createBitmap(widthNew, heightNew, Bitmap.Config.ARGB_8888);

        // bmp is scaled to the size of the original picture so it covers the whole word layer.
        Bitmap newBMP = Bitmap.createScaledBitmap(bmp,widthNew,heightNew,true);
        Paint p = new Paint();
        // With DARKEN, the darker channel wins where the words are drawn, and where the layer is
        // transparent bmp shows through as it is.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        Canvas c = new Canvas(b);
        // The blend starts from the untouched zBitmap, so repeated calls do not stack on one
        // another.
        c.drawBitmap(zBitmap,0,0,null);
        c.drawBitmap(newBMP, 0, 0, p);
        temp_bmp=b.copy(Bitmap.Config.ARGB_8888,true);

        mBitmap.eraseColor(Color.TRANSPARENT);
        mCanvas.drawBitmap(original_bmp_copy, 0, 0, null);
        mCanvas.drawBitmap(temp_bmp, 0, 0, mPaint);
        invalidate();
    }

    public void setOpacity(int progress)
    {
        mBitmap.eraseColor(Color.TRANSPARENT);
        // progress is used directly as alpha from 0 to 255; 128 draws the word layer at about half
        // opacity.
        mPaint.setAlpha(progress);
        mCanvas.drawBitmap(original_bmp_copy, 0, 0, null);
        mCanvas.drawBitmap(temp_bmp, 0, 0, mPaint);
        invalidate();

    }

}
