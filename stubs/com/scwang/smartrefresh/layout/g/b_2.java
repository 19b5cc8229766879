package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.i;

/**
 * Stand-in for the pull-to-refresh library: the load-more listener.
 */
public interface b_2 {
    void a(i layout);
}
