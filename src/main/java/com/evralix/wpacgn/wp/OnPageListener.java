package com.evralix.wpacgn.wp;

/**
 * Told which row the paged list came to rest on, and which row left it.
 */
public interface OnPageListener {

    /** isTop: it came to rest on row 0 without leaving it (a pull at the top). */
    void onPageSelected(int position, boolean isTop);

    /**
     * isBottom is true when the last scroll moved toward the top of the list, so the released row
     * left by the bottom edge.
     */
    void onPageRelease(boolean isBottom, int position);
}
