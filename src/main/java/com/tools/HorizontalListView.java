/*
 * Lays adapter items out in one row and scrolls them by a pixel offset. A data change sets
 * mDataChanged and requests layout. onLayout then rebuilds the children from the adapter, measures
 * each one, clamps mScrollX and places the children left to right. Drag gestures only change
 * mScrollX and request layout again, so onLayout is the one place that applies the offset. Taps
 * are matched to children by x position.
 */
package com.tools;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: 子项从左到右排开, 手指左右拖动滚动; 点中一项时回调 OnItemClickListener, parent 为本控件.
 * 子项在布局时向 Adapter 取 (Adapter 按本控件的高度定子项大小).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter = null;
    private boolean mDataChanged = false;
    private int mScrollX = 0;
    private final GestureDetector mGesture;
    /**
     * An invalidation is handled as a change: every child is rebuilt from the adapter at the next
     * layout.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Consuming the down event is what makes GestureDetector deliver the following
                // scroll and tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the previous x minus the current x, so dragging the finger left gives a
                // positive dx and shows items further right. The range is not checked here,
                // because onLayout clamps the offset.
                mScrollX += (int) dx;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child index equals adapter position, because onLayout adds one child per item in
                // adapter order. Only x is tested, since every child spans the full height.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        return performItemClick(child, i, mAdapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        // The reset and the forced change also run with a null adapter, so the old children are
        // removed at the next layout.
        mScrollX = 0;
        mObserver.onChanged();
    }

    // 没有"选中项"的概念, 选中状态由 Adapter 的数据自己画
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        mScrollX = 0;
        // The offset becomes the left edge of child "position". With children 100 px wide,
        // position 3 gives 300. A position past the last child stops at the total width, and
        // onLayout clamps it.
        for (int i = 0; i < position && i < getChildCount(); i++) mScrollX += getChildAt(i).getWidth();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        if (mDataChanged || changed) {
            mDataChanged = false;
            // 旧的子项当作 convertView 交回 Adapter 复用
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
            removeAllViewsInLayout();
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            }
        }
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A positive width in the layout params is used as is. MATCH_PARENT and WRAP_CONTENT
            // are not positive, so those children become h by h squares.
            int w = child.getLayoutParams().width > 0 ? child.getLayoutParams().width : h;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            total += w;
        }
        // Keeps the last child at the right edge. With 500 px of children in a 300 px view, the
        // offset is limited to 0..200. If the content is narrower than the view, the bound is
        // negative and the offset becomes 0.
        mScrollX = Math.max(0, Math.min(mScrollX, total - (r - l)));
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), h);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
