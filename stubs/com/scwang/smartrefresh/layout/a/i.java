package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for the pull-to-refresh library (not served by any registry here): the refresh layout
 * type its listeners receive.
 */
public interface i {
}
