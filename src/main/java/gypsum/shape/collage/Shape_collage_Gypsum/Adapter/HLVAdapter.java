/*
 * Builds one square tile per thumbnail for a horizontal list, sized to the parent's height, and
 * lays a lock icon over later entries; the static defaultFree is shared by every instance.
 */
package gypsum.shape.collage.Shape_collage_Gypsum.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Thumbnails for the horizontal lists. Entries above defaultFree carry a lock until the rate and
 * invite flow raises it.
 */
public class HLVAdapter extends BaseAdapter {
    /**
     * Index of the last unlocked entry: with 5, positions 0 to 5 are free and 6 onward get a lock.
     */
    public static int defaultFree = 5;

    private Context context;
    private ArrayList<Bitmap> thumbs;

    public HLVAdapter(Context context, ArrayList<Bitmap> thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read on each call, so tiles follow the list's current height; a parent not yet laid out
        // gives a size of 0.
        int size = parent.getHeight();
        // A new frame is built on every call because convertView is ignored.
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        item.setPadding(4, 4, 4, 4);

        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumb.setImageBitmap(thumbs.get(position));
        item.addView(thumb);

        if (position > defaultFree) {
            ImageView lock = new ImageView(context);
            lock.setImageResource(android.R.drawable.ic_lock_lock);
            item.addView(lock, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.END | Gravity.BOTTOM));
        }
        return item;
    }
}
