/*
 * Binds the fragment's refresh layout and list from its inflated view by id, and releases both on
 * unbind(), which may run only once.
 */
package com.evralix.wpacgn.wp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evralix.wpacgn.R;

public class WallpaperPlayFragment_ViewBinding implements Unbinder {
  private WallpaperPlayFragment target;

  @UiThread
  public WallpaperPlayFragment_ViewBinding(WallpaperPlayFragment target, View source) {
    this.target = target;

    // A layout lacking either id, or holding a view of another class there, makes this constructor
    // throw rather than leave a null field for the fragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvWallpaper = Utils.findRequiredViewAsType(source, R.id.wallpaper_rv, "field 'rvWallpaper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvWallpaper = null;
  }
}
