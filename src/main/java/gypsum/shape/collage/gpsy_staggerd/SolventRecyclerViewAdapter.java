/*
 * Feeds a RecyclerView from a list of bitmaps. Each row is inflated from R.layout.solvent_list and
 * wrapped in SolventViewHolders, and binding puts the bitmap at that position into the holder's
 * photo view. The list is kept by reference, so later changes to it show only after the adapter is
 * notified.
 */
package gypsum.shape.collage.gpsy_staggerd;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gypsum.shape.collage.R;

import java.util.List;

public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {
    private List<Bitmap> itemList;
    private Context context;

    public SolventRecyclerViewAdapter(Context context, List<Bitmap> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.solvent_list, null);
        return new SolventViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(SolventViewHolders holder, int position) {
        holder.photo.setImageBitmap(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the list, so the list must not be null.
        return this.itemList.size();
    }
}
