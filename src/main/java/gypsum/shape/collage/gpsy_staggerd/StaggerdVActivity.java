package gypsum.shape.collage.gpsy_staggerd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import gypsum.shape.collage.R;

import java.util.ArrayList;

/** Shows the picked photos in a two-column staggered grid. */
public class StaggerdVActivity extends Activity {
    /** Filled by the launcher before this screen starts; the collage screen clears it. */
    public static ArrayList<Bitmap> gaggeredList = new ArrayList<Bitmap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asv_staggered);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new SolventRecyclerViewAdapter(this, gaggeredList));
    }
}
