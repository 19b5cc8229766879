/*
 * When attached, this layout manager wires in a PagerSnapHelper and registers itself for child
 * attach events. The first completed layout with children reports row 0 once. Each time scrolling
 * goes idle on a snap view, it reports that row. Every detached row is reported with the direction
 * of the last scroll step.
 */
package com.evralix.wpacgn.wp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear layout that snaps one row a page and tells its OnPageListener where the list came to
 * rest, once for row 0 when the first rows are laid out, and which rows left.
 */
public class WallpaperLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageListener listener;
    private boolean laidOut;
    private int restPosition;
    private int lastDy;

    public WallpaperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageListener(OnPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // laidOut makes this report fire once; if no listener is set yet, the report waits for a
        // later layout.
        if (!laidOut && getChildCount() > 0 && listener != null) {
            laidOut = true;
            listener.onPageSelected(0, false);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        View snapView = state == RecyclerView.SCROLL_STATE_IDLE ? snapHelper.findSnapView(this) : null;
        if (snapView != null && listener != null) {
            int position = getPosition(snapView);
            // restPosition starts at 0, so settling back on row 0 without having rested elsewhere
            // gives isTop true; resting on 0, then 1, then 0 gives false on the return.
            listener.onPageSelected(position, position == 0 && restPosition == 0);
            restPosition = position;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A negative last dy means the list was last moved toward its start, and the listener
        // receives that as isBottom.
        if (listener != null)
            listener.onPageRelease(lastDy < 0, getPosition(view));
    }
}
