/*
 * Holds two static bitmaps, a source image and a result image, that any code can set and read;
 * each setter stores the given reference, and the value stays until it is replaced.
 */
package gypsum.shape.collage.Shape_collage_Gypsum.utils;

import android.graphics.Bitmap;

public class ImageProcessingUtil {

	public static Bitmap mBitmap;

    public static Bitmap getmBitmap() {
        return mBitmap;
    }

    public static void setmBitmap(Bitmap mBitmap) {
        ImageProcessingUtil.mBitmap = mBitmap;
    }

    private static Bitmap resultBitmap;
	public static void setResultBitmap(Bitmap rBitmap){
		resultBitmap = rBitmap;
	}
	public static Bitmap getResultBitmap(){
		return resultBitmap;
	}
}
