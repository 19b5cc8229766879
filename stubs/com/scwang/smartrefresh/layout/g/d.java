package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.i;

/**
 * Stand-in for the pull-to-refresh library: the refresh listener.
 */
public interface d {
    void a_(i layout);
}
