/*
 * A horizontal row of square item views that scrolls with a finger and reports taps. setAdapter
 * registers a data observer and builds one child per adapter item through fillChildren, which also
 * runs on every data change. onMeasure makes each child a square as high as the row's inner
 * height, and onLayout places the children side by side, shifted left by scrollOffset. The row
 * intercepts every touch: a move past the touch slop scrolls, and a release without a drag works
 * out the tapped item from the x position and the offset.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.otherclass;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list of the adapter's views in one row, each as wide as the row is high. A finger scrolls it
 * sideways; a tap calls the item click listener with the tapped item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels the row is shifted left. 0 puts the first item at the left padding; scrollBy keeps
     * the value between 0 and the last-item limit.
     */
    private int scrollOffset;
    /**
     * downX is where the finger went down and decides when a drag begins; lastX is the previous
     * move position, used for the scroll step.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;
    /**
     * Rebuilds every child whenever the adapter reports a change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A finger must move more than this many pixels from its down point before the touch
        // counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is detached so its changes no longer rebuild this row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // A new adapter starts scrolled to its first item.
        scrollOffset = 0;
        fillChildren();
    }

    private void fillChildren() {
        // Every child is dropped and each adapter view is asked for again with no recycled view,
        // so the cost grows with the item count.
        removeAllViewsInLayout();
        for (int position = 0; position < adapter.getCount(); position++) {
            addViewInLayout(adapter.getView(position, null, this), position, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private int itemSize() {
        // The side of each square item: the laid-out height less the vertical padding.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured as exact squares of the inner height, whatever size they ask for.
        int size = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(size, size);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset is clamped again because a new size or item count can move the scroll limit.
        scrollBy(0);
        int size = itemSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Example: padding 0, side 100, offset 150 puts child 2 at x = 50.
            int x = getPaddingLeft() + i * size - scrollOffset;
            getChildAt(i).layout(x, getPaddingTop(), x + size, getPaddingTop() + size);
        }
    }

    /** Moves the row by dx pixels, kept between its first and its last item. */
    private void scrollBy(int dx) {
        // Example: 5 items of 100, padding 0, width 300 gives max 200. A row narrower than its
        // view gives 0, so it does not scroll.
        int max = Math.max(0, getChildCount() * itemSize() + getPaddingLeft() + getPaddingRight() - getWidth());
        scrollOffset = Math.max(0, Math.min(max, scrollOffset + dx));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch goes to this row, so its children never receive touches; taps reach the
        // adapter only through performItemClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The offset moves opposite to the finger: dragging left by 20 pixels raises
                    // it by 20, which shows items further right.
                    scrollBy((int) (lastX - event.getX()));
                    lastX = event.getX();
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && itemSize() > 0) {
                    // The cast covers the whole sum before the integer division. Example: padding
                    // 0, side 100, offset 250, tap at x 30 gives 280 / 100 = item 2.
                    int position = (int) (event.getX() - getPaddingLeft() + scrollOffset) / itemSize();
                    if (position >= 0 && position < getChildCount()) {
                        performItemClick(getChildAt(position), position, adapter.getItemId(position));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
