/*
 * Adapts a list of bitmaps to a GridView: each position yields one ImageView that centre-crops its
 * bitmap into a square cell, and each item id equals its position.
 */
package gypsum.shape.collage.Shape_collage_Gypsum.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/** Adapter of the collage's 9x9 grid: one square image cell per bitmap. */
public class CustomGrid extends BaseAdapter {
    private Context context;
    private ArrayList<Bitmap> images;

    public CustomGrid(Context context, ArrayList<Bitmap> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The adapter keeps the list it was given, so changes made to that list show once the grid
        // refreshes.
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        // A recycled cell already has its scale type, so only a new ImageView needs it set; the
        // bitmap and size are set on every call because the cell may have shown another position.
        if (cell == null) {
            cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // As tall as the grid's columns are wide, so each cell is square.
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ((GridView) parent).getColumnWidth()));
        cell.setImageBitmap(images.get(position));
        return cell;
    }
}
