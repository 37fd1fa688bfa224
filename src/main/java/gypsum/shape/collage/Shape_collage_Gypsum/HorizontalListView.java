/*
 * Lays out one child per adapter item, left to right at full height, shifted by the scroll amount
 * in scrollOffset. A data-set observer marks the children stale and requests a layout; onLayout
 * then rebuilds and measures them, clamps the offset and places them. Touch events go first to a
 * GestureDetector: its drags change the offset and request a layout, and its single taps are
 * matched against each child's hit rectangle and reported through performItemClick. Children are
 * rebuilt only when the data or the view's bounds change; scrolling alone only moves them.
 */
package gypsum.shape.collage.Shape_collage_Gypsum;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views side by side in a row, scrolls sideways when dragged, and turns a tap
 * on an entry into performItemClick for that entry.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int scrollOffset;
    /**
     * Starts true so that the first layout builds the children.
     */
    private boolean dataChanged = true;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Every tap is a tap: two quick ones must not be taken as a double tap.
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to the beginning and is rebuilt on the next layout.
        scrollOffset = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // changed is true when the view's bounds moved; that also rebuilds, because a tile's size
        // can depend on the list's height.
        if (dataChanged || changed) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // A fixed width is used exactly, while WRAP_CONTENT or MATCH_PARENT widths are
                // capped at the list's width; the height is always the list's full height.
                child.measure(params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            }
            dataChanged = false;
        }
        // Clamps to the range 0 to content width minus view width; max is applied last so a row
        // narrower than the view stays at 0. Example: ten 50 px tiles in a 300 px view allow
        // offsets from 0 to 200.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth() - getWidth()));
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int contentWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The non-short-circuit | lets the children still get every event after the detector has
        // seen it.
        return gestureDetector.onTouchEvent(event) | super.dispatchTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down is what lets the later moves and the up reach onScroll and
            // onSingleTapUp.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous x minus the new x, so dragging left raises the offset and
            // moves the content left; onLayout clamps the result.
            scrollOffset += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Rect bounds = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(bounds);
                if (bounds.contains((int) e.getX(), (int) e.getY())) {
                    // A child's index equals its adapter position because onLayout adds one child
                    // per item, in order.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }
}
