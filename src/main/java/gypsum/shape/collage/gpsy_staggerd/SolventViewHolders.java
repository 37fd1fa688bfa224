package gypsum.shape.collage.gpsy_staggerd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import gypsum.shape.collage.R;

/** One photo of the staggered grid, from layout solvent_list. */
public class SolventViewHolders extends RecyclerView.ViewHolder {
    public ImageView photo;

    public SolventViewHolders(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.country_photo);
    }
}
